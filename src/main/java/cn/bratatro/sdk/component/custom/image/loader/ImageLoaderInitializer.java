/*
 * Sets up the global image loader once. init passes no custom configuration, and initLoader
 * returns early for a null context or an already initialised loader. Otherwise it uses the given
 * configuration or builds one, falling back to the library default. The built configuration
 * combines an LRU memory cache, an unlimited disk cache, the file-aware downloader and default
 * display options.
 */
package cn.bratatro.sdk.component.custom.image.loader;

import android.app.ActivityManager;
import android.content.Context;

import cn.bratatro.sdk.common.util.FileUtil2;
import cn.bratatro.sdk.component.R;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 * 类描述： 对图片加载的usingimageloader 进行初始化
 */
public class ImageLoaderInitializer {

    /**
     * 默认初始化加载器，传null
     */
    public void init(Context context) {
        initLoader(context, null);
    }

    /**
     * 初始化加载器，未传配置时使用默认配置
     */
    public void initLoader(Context context, ImageLoaderConfiguration customConfig) {
        if (context == null) {
            return;
        }

        // A later call returns here, so a custom configuration passed after the loader is running
        // is not applied.
        if (isInitialized()) {
            return;
        }

        ImageLoaderConfiguration config = null;
        if (customConfig == null) {
            config = buildConfiguration(context);
            if (config == null) {
                config = ImageLoaderConfiguration.createDefault(context);
            }
        } else {
            config = customConfig;
        }

        ImageLoader.getInstance().init(config);
    }

    /**
     * 创建图片加载对象 内部代码，定义缓存大小，缓存位置，
     */
    private ImageLoaderConfiguration buildConfiguration(Context context) {
        File cacheDir = FileUtil2.getCoreSubDir(context, "imageloader");

        // Empty URIs show the launcher icon. Images are cached on disk and in memory and decoded
        // with an integer sample size.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_launcher).cacheOnDisc()
                .cacheInMemory().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        ActivityManager am = ((ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE));
        int memoryClass = am.getMemoryClass();

        // The memory cache is a quarter of the app's memory class, converted from MB to bytes: a
        // memoryClass of 64 gives 1024 * 1024 * 64 / 4 = 16777216.
        int memoryCacheSize = 1024 * 1024 * memoryClass / 4;

        // Five minimum-priority threads take the newest request first (LIFO). Timeouts are 5 s to
        // connect and 20 s to read, and only one size per image is kept in memory.
        return new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .threadPriority(Thread.MIN_PRIORITY)
                .memoryCacheSize(memoryCacheSize)
                .discCache(new UnlimitedDiscCache(cacheDir, new Md5FileNameGenerator()))
                .imageDownloader(new FileAwareImageDownloader(context, 5 * 1000, 20 * 1000))
                .enableLogging()
                .threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(displayImageOptions)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
    }

    /**
     * 判断是否已初始化
     */
    public boolean isInitialized() {
        return ImageLoader.getInstance().isInited();
    }

}
