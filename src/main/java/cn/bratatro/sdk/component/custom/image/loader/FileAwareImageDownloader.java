/*
 * Image downloader that serves local file paths straight from disk and hands every other source to
 * the base downloader.
 */
package cn.bratatro.sdk.component.custom.image.loader;

import android.content.Context;

import cn.bratatro.sdk.common.util.PathValidator;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileAwareImageDownloader extends BaseImageDownloader {

    public FileAwareImageDownloader(Context context) {
        super(context);
    }

    public FileAwareImageDownloader(Context context,
                                    int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        // Reached for URIs whose scheme the base downloader does not handle. A path that
        // PathValidator accepts as local is opened as a file with an 8 KB buffer.
        if (PathValidator.isLocalFile(imageUri)) {
            return new BufferedInputStream(new FileInputStream(imageUri), 8192);
        } else {
            return super.getStreamFromOtherSource(imageUri, extra);
        }
    }
}
