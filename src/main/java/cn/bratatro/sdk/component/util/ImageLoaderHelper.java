/*
 * Loads an image from a URL into an ImageView found by id under a container, through Universal
 * Image Loader. The shorter overloads fill in defaults (no placeholder resource, isFillet false,
 * no callback) and end in the seven-argument displayImage. That method sets the fail and empty-URI
 * images on one shared static options builder and shows the placeholder at once. It then starts
 * the load with an ImageDisplayListener.
 */
package cn.bratatro.sdk.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import cn.bratatro.sdk.component.custom.image.loader.BitmapLoadCallback;
import cn.bratatro.sdk.component.custom.image.loader.ImageDisplayListener;

/**
 * 图片加载帮助类
 *
 */
public class ImageLoaderHelper {


    /**
     * 0 means no placeholder; the overloads without a defaultImageRes parameter pass this value.
     */
    private static int defaultImageRes = 0;
    /**
     * One builder shared by every call and changed on each one before build(); memory and disc
     * caching are on, and EXACTLY scaling with RGB_565 (two bytes per pixel, no alpha) keeps
     * decoded bitmaps small.
     */
    private static DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder()
    		.cacheInMemory()
    		.cacheOnDisc()
    		.imageScaleType(ImageScaleType.EXACTLY)
    		.bitmapConfig(Bitmap.Config.RGB_565);

    @SuppressWarnings("unchecked")
    private static <T extends View> T findView(final View resourceView, final int resId){
        return (T)resourceView.findViewById(resId);
    }

    /**
     * @param context
     * @param resourceView
     * @param resId
     * @param url
     */
    public static void displayImage(Context context,final View resourceView, final int resId, final String url) {
    	displayImage(context,resourceView, resId, url,defaultImageRes,false,null);
    }

    /**
     * @param context
     * @param resourceView
     * @param resId
     * @param url
     * @param isFillet
     */
    public static void displayImage(Context context,final View resourceView, final int resId, final String url, boolean isFillet) {
    	displayImage(context,resourceView, resId, url,defaultImageRes,isFillet,null);
    }

    /**
     * @param context
     * @param resourceView
     * @param resId
     * @param url
     * @param callback
     */
    public static void displayImage(Context context,final View resourceView, final int resId, final String url,BitmapLoadCallback callback) {
    	displayImage(context,resourceView, resId, url,defaultImageRes,false,callback);
    }


    /**
     * @param context
     * @param resourceView
     * @param resId
     * @param url
     * @param defaultImageRes
     */
    public static void displayImage(Context context,final View resourceView, final int resId, final String url,int defaultImageRes) {
    	displayImage(context,resourceView, resId, url,defaultImageRes,false,null);
    }

    /**
     * @param context
     * @param resourceView
     * @param resId
     * @param url
     * @param defaultImageRes
     * @param isFillet
     */
    public static void displayImage(Context context,final View resourceView, final int resId, final String url,int defaultImageRes, boolean isFillet) {
    	displayImage(context,resourceView, resId, url,defaultImageRes, isFillet,null);
    }

    /**
     * @param context
     * @param resourceView
     * @param resId
     * @param url
     * @param defaultImageRes
     * @param callback
     */
    public static void displayImage(Context context,final View resourceView, final int resId, final String url,int defaultImageRes,BitmapLoadCallback callback) {
    	displayImage(context,resourceView, resId, url,defaultImageRes,false,callback);
    }

    /**
     * @param context
     * @param resourceView
     * @param resId
     * @param url
     * @param defaultImageRes
     * @param isFillet
     * @param callback
     */
    public static void displayImage(Context context,final View resourceView, final int resId, final String url,int defaultImageRes, boolean isFillet, BitmapLoadCallback callback) {

    	ImageView imageView = findView(resourceView, resId);
    	// Returns without loading when no view has resId or context is null, so the callback is
    	// not handed on in that case.
    	if(imageView == null || context == null) return;

    	// Both branches set the fail and empty-URI images to the given id, which overwrites values
    	// left on the shared builder by an earlier call; only a nonzero id is also set on the view
    	// right away, so it shows while the URL loads.
    	if(defaultImageRes != 0) {
    		imageOptionsBuilder.showImageOnFail(defaultImageRes)
    		.showImageForEmptyUri(defaultImageRes);
			Drawable defaultDrawable = context.getResources().getDrawable(defaultImageRes);
			if(defaultDrawable != null) {
				((ImageView)imageView).setImageDrawable(defaultDrawable);
			}
		}else {
			imageOptionsBuilder.showImageOnFail(defaultImageRes)
    		.showImageForEmptyUri(defaultImageRes);
		}


		// The four-argument listener is used when no callback is given.
		ImageDisplayListener il = callback == null? new ImageDisplayListener(context,imageView,isFillet):
												                        new ImageDisplayListener(context,imageView,isFillet,callback);
		// The options are built from the shared builder as it stands after the steps above.
		ImageLoader.getInstance().displayImage(url, (ImageView)imageView ,imageOptionsBuilder.build(),il);
    }

}
