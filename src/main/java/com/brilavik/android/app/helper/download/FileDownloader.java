/*
 * A process-wide singleton that downloads a URL through OkHttp into a file named after the URL's
 * last path segment. It reports through DownloadListener2 on OkHttp's callback thread. If the
 * target file already exists and is an apk, it opens the package installer and reports the file as
 * finished without downloading. The listener, target path and url live in instance fields that are
 * set for each download and cleared by reset. The callbacks lock on the instance, so writes run
 * one at a time but share those fields.
 */
package com.brilavik.android.app.helper.download;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.brilavik.android.app.constant.FileConstant;
import com.brilavik.android.app.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.bratatro.sdk.config.Config;

public class FileDownloader {
    /**
     * One client is reused for every download.
     */
    private final OkHttpClient client;

    /**
     * Only onResponse stores this field, because writeResponse reads the field rather than a
     * parameter. onFailure uses the listener passed to download directly.
     */
    private DownloadListener2 listener;
    private String absolutePath;
    private String mUrl;
    private String savePath;

    private FileDownloader() {
        client = new OkHttpClient();
    }

    /**
     * The holder class defers creating the instance until the first getInstance call, and the JVM
     * makes class initialization thread-safe.
     */
    private static class InstanceHolder {
        private static final FileDownloader INSTANCE = new FileDownloader();
    }

    public static FileDownloader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * With needDir true, saveDir is a subdirectory name under
     * FileConstant.PRIVATE_EXTERNAL_FILE_DOWNLOAD and is created if missing. With needDir false,
     * it is used as a directory path as given. The request is queued, so the method returns before
     * any callback except the existing-apk case.
     */
    public void download(final String url, String saveDir, boolean needDir, final DownloadListener2 listener) {
        this.mUrl = url;
        if (needDir) {
            this.savePath = saveDir;
            saveDir = createDownloadDir(saveDir);
        }

        // For a URL ending in "a/b/app.apk", the file is saveDir/app.apk.
        File saveFile = new File(saveDir, getFileName(url));
        final String path = saveFile.getAbsolutePath();

        // An existing apk makes installApk start the installer and return true, and onFinished
        // then runs on the caller's thread. An existing file of any other type is downloaded again
        // and overwritten.
        if (saveFile.exists() && installApk(saveFile)) {
            if (listener != null) listener.onFinished(saveFile);
        } else {
            final Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    synchronized (FileDownloader.this) {
                        // The path is set under the lock so that cleanupFailedDownload deletes
                        // this download's file.
                        absolutePath = path;
                        cleanupFailedDownload();
                    }
                    if (null != listener) listener.onError(e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    synchronized (FileDownloader.this) {
                        // The listener and path are set inside the lock just before writeResponse
                        // reads them, so another download cannot swap them mid-write.
                        FileDownloader.this.listener = listener;
                        absolutePath = path;
                        writeResponse(response);
                    }
                }
            });
        }
    }

    private void writeResponse(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        if (response.isSuccessful()) {
            if (null != listener) listener.onStarted();

            File saveFile = new File(absolutePath);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }

            try {
                is = response.body().byteStream();
                // contentLength is -1 when the server sends no length, and the total > 0 check
                // below then suppresses progress callbacks.
                final long total = response.body().contentLength();
                long sum = 0;
                fos = new FileOutputStream(saveFile);

                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // This is a percentage of bytes read. For example, 1024 of 4096 bytes gives
                    // 25.
                    int progress = (int) ((float) sum * 1.0f / total * 100);

                    if (null != listener && total > 0) listener.onProgress(progress);
                }
                fos.flush();

                // onFinished runs before the finally block closes the streams.
                if (null != listener) listener.onFinished(saveFile);

                // reset clears the listener and paths only after a successful write. On failure,
                // cleanupFailedDownload does it.
                reset();
            } catch (Exception e) {
                e.printStackTrace();
                if (null != listener) listener.onError(e);

                cleanupFailedDownload();
            } finally {
                if (is != null) is.close();
                if (fos != null) fos.close();
            }
        } else {
            // The body is closed so the connection is released even though nothing is read.
            response.body().close();
            if (null != listener) {
                listener.onError(new NetworkErrorException("response is not successful."));
            }

            cleanupFailedDownload();
        }
    }

    private String createDownloadDir(String dir) {
        File saveDir = new File(FileConstant.PRIVATE_EXTERNAL_FILE_DOWNLOAD, dir);
        if (!saveDir.exists()) saveDir.mkdirs();

        return saveDir.getAbsolutePath();
    }

    @NonNull
    private String getFileName(String url) {
        // The text after the last '/' is kept, including any query string. A URL with no '/' is
        // used whole, because lastIndexOf returns -1.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private void cleanupFailedDownload() {
        // Delete the partially written file at the path chosen in download()
        if (absolutePath != null) {
            File saveFile = new File(absolutePath);
            if (saveFile.exists()) saveFile.delete();
        }

        // reset runs after the delete, because the delete needs absolutePath.
        reset();
    }

    /**
     * The check is for the exact lower-case extension "apk". On a match, this starts an
     * ACTION_VIEW intent with the package-archive MIME type and returns true. Otherwise it does
     * nothing and returns false.
     */
    private boolean installApk(File file) {
        boolean hasInstall = false;
        String extension = FileUtil.getExtension(file.getPath());
        if (extension.equals("apk")) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android N
                // From Android N on, file URIs cannot be shared, so a FileProvider content URI is
                // used. Its authority must match a provider declared in the app's manifest.
                Uri apkUri = FileProvider.getUriForFile(Config.getApplicationContext(),
                        Config.getApplicationContext().getPackageName() + ".android7.fileprovider", file);

                // The read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            Config.getApplicationContext().startActivity(intent);
            hasInstall = true;
        }

        return hasInstall;
    }

    /**
     * Clears the per-download state so the next download starts without a stale listener or path.
     */
    private void reset() {
        listener = null;
        savePath = null;
        mUrl = null;
        absolutePath = null;
    }
}
