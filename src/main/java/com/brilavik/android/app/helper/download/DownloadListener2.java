/*
 * Callbacks from FileDownloader: start, integer percent progress, the finished file, or the error.
 */
package com.brilavik.android.app.helper.download;

import java.io.File;

public interface DownloadListener2 {
    void onStarted();

    void onProgress(int progress);

    void onFinished(File file);

    void onError(Exception e);
}
