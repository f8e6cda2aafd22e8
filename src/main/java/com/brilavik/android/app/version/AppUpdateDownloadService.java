/*
 * Started service that downloads an app update APK, reports progress through a notification and
 * registry callbacks, and then launches the installer. onStartCommand reads the URL, local path
 * and title from the extras, deletes any stale file at that path, and starts FileDownloadUtil. The
 * download listener drives everything after that. onStart reports the total size, onProgress
 * updates the percentage, and onFinish renames the temporary file, opens the installer, prunes old
 * files in the folder and stops the service. An application-wide updateDownloading flag is true
 * from the start of the download until onStop or onFinish.
 */
package com.brilavik.android.app.version;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.listener.GlobalCallbackRegistry;
import com.brilavik.android.app.listener.GlobalKey;
import com.brilavik.android.app.util.FileDownloadUtil;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public class AppUpdateDownloadService extends Service {

    public final static String APP_DOWNLOAD_PATH = "APP_DOWNLOAD_PATH";// 下载路径
    public final static String APP_LOCAL_PATH = "APP_LOCAL_PATH";// 保存到本地路径
    public final static String APP_DOWNLOAD_TITLE = "APP_DOWNLOAD_TITLE";// 下载标题

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private FileDownloadUtil downloader;
    /**
     * The last percentage shown. The notification is only re-posted when the integer percentage
     * changes, which caps updates at roughly one per percent.
     */
    private int lastPercent = 0;

    // 下载进度回调
    private GlobalCallbackRegistry.Callback2<Integer> downloadCallback;
    // 文件大小回调
    private GlobalCallbackRegistry.Callback2<Integer> sizeCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the download entirely.
        if (intent != null) {
            // Callers must attach extras, because getExtras() is dereferenced directly.
            String appDownloadPath = intent.getExtras().getString(APP_DOWNLOAD_PATH);
            String appLocalPath = intent.getExtras().getString(APP_LOCAL_PATH);
            String appDownloadTitle = intent.getExtras().getString(APP_DOWNLOAD_TITLE);
            // Callbacks are looked up on each start and may be null, so every use checks them
            // first.
            downloadCallback = GlobalCallbackRegistry.getInstance().getCallback(GlobalKey.DOWNLOAD_CALL);
            sizeCallback = GlobalCallbackRegistry.getInstance().getCallback(GlobalKey.DOWNLOAD_SIZE);
            // Both the URL and the local path are required. A missing title only leaves the
            // notification untitled.
            if (!TextUtils.isEmpty(appDownloadPath) && !TextUtils.isEmpty(appLocalPath)) {
                File oldFile = new File(appLocalPath);
                // Removes a file left by an earlier attempt, so the new download writes into an
                // empty path.
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                startDownload(appDownloadPath, appLocalPath, appDownloadTitle);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String appDownloadPath, final String appLocalPath, String appDownloadTitle) {
        LBDApplication.getInstance().setUpdateDownloading(true);
        // This builder is kept in a field because updateProgress and onFinish both keep editing
        // the same notification.
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle(appDownloadTitle).setSmallIcon(R.mipmap.ic_launcher);
        // Every counter starts at zero, and FileDownloadUtil fills them in as the download runs.
        NotifiHolder holder = new NotifiHolder();
        holder.setTotalByte(0);
        holder.setCurReadByte(0);
        holder.setCurProgress(0);
        holder.setCurDownloadSpeed(null);
        holder.setDownloadState(0);
        downloader = new FileDownloadUtil(this, holder);
        downloader.setOnDownLoadListener(new FileDownloadUtil.OnDownLoadListener() {

            @Override
            public void onStop(NotifiHolder holder1) {
                // A stopped download clears the flag and ends the service without changing the
                // notification.
                LBDApplication.getInstance().setUpdateDownloading(false);
                stopSelf();
            }

            @Override
            public void onStart(NotifiHolder holder1) {
                if (sizeCallback != null) {
                    // Reports the total byte count known at start to whoever registered the size
                    // callback.
                    sizeCallback.onResult(holder1.getTotalByte());
                }
            }

            @Override
            public void onSpeedChanged(NotifiHolder holder1) {

            }

            @Override
            public void onProgress(NotifiHolder holder1) {
                updateProgress(holder1);
            }

            @Override
            public void onFinish(NotifiHolder holder1) {
                if (downloadCallback != null) {
                    // Reports 100 directly, whatever percentage updateProgress last sent.
                    downloadCallback.onResult(100);
                }
                // curProgress holds a byte count, so setting it to totalByte marks the download
                // complete.
                holder1.setCurProgress(holder1.getTotalByte());
                holder1.setCurDownloadSpeed("0KB/s");
                // 去掉临时文件的后缀.dtmp
                File tempFile = new File(appLocalPath);
                File apkFile = null;
                if (tempFile != null && tempFile.exists()) {
                    // Every ".dtmp" in the file name is removed, so "update.apk.dtmp" becomes
                    // "update.apk". apkFile stays null if the temporary file is missing.
                    String apkPath = tempFile.getName().replace(".dtmp", "");
                    apkFile = new File(tempFile.getParent(), apkPath);
                    tempFile.renameTo(apkFile);
                }
                Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(getApplicationContext(),
                            AppUtils.getAppPackageName()
                                    + ".util.PermissionsFileProvider",
                            apkFile);
                    openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    openFileIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    openFileIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                // The request code comes from the holder's notification id. FLAG_UPDATE_CURRENT
                // refreshes an existing PendingIntent with the same code.
                PendingIntent contentItent = PendingIntent.getActivity(AppUpdateDownloadService.this,
                        holder1.getNotifiID(), openFileIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // setProgress(0, 0, false) removes the progress bar. Tapping the notification
                // reopens the installer.
                notificationBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);
                notificationBuilder.setContentIntent(contentItent);
                // Id 0 is the same id the progress updates use, so this replaces the progress
                // notification.
                notificationManager.notify(0, notificationBuilder.build());
                LBDApplication.getInstance().setUpdateDownloading(false);
                if (apkFile != null && apkFile.exists()) {
                    // The installer is also launched at once, without waiting for a tap on the
                    // notification.
                    installApk(apkFile);
                }

                if (apkFile != null) {
                    File fl = apkFile.getParentFile();
                    File[] files = fl.listFiles();
                    // 目录中文件达到5个时，只保留最新的一个
                    if (files != null && files.length >= 5) {
                        Arrays.sort(files, new ModifiedTimeComparator());
                        // After sorting oldest first, indexes 0 through length-2 are deleted. With
                        // 6 files, indexes 0 to 4 go and only the newest remains. With 4 files
                        // nothing is removed.
                        for (int i = 0; i <= files.length - 2; i++) {
                            File file = files[i];
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
                stopSelf();
            }

            @Override
            public void onPause(NotifiHolder holder1) {

            }
        });
        // Only starts the transfer. Every later step happens in the listener callbacks above.
        downloader.downloadFile(appDownloadPath, appLocalPath);
    }

    /**
     * 更新状态栏下载进度UI
     */
    private void updateProgress(NotifiHolder holder) {
        int totalByte = holder.getTotalByte();
        double curProgress = (double) holder.getCurProgress();
        // Example: 1,500,000 of 3,000,000 bytes gives 50. If totalByte is 0, the division yields
        // NaN (cast to 0) or infinity (cast to Integer.MAX_VALUE).
        int percent = (int) ((curProgress / totalByte) * 100);
        Log.i("updater", "percent    " + percent);
        if (percent != lastPercent) {
            notificationBuilder.setContentText(getString(R.string.download_progress, percent))
                    .setProgress(100, percent, false); // 这里的进度是一个百分比的值
            // Replaces any earlier content intent with one wrapping an empty Intent while the
            // download is still running.
            PendingIntent contentItent = PendingIntent.getActivity(this, 0, new Intent(),
                    PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(contentItent);
            notificationManager.notify(0, notificationBuilder.build());
            if (downloadCallback != null) {
                downloadCallback.onResult(percent);
            }
        }
        // Updated on every call, so the next call compares against the percentage just computed.
        lastPercent = percent;
    }

    /**
     * 下载完成后调用系统安装
     */
    private void installApk(File file) {
        // Starting an activity from a service requires FLAG_ACTIVITY_NEW_TASK, because there is no
        // calling task.
        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
        openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(),
                    AppUtils.getAppPackageName()
                            + ".util.PermissionsFileProvider",
                    file);
            openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            openFileIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            openFileIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(openFileIntent);
    }

    /**
     * 下载进度回调
     */
    interface DownloadCallback extends Serializable {
        void onProgress(int percent);
    }

    /**
     * 按时间排序的比较器
     */
    class ModifiedTimeComparator implements Comparator<File> {

        @Override
        public int compare(File f1, File f2) {
            // Returns the sign of the long difference rather than casting it to int, which could
            // overflow. Files are ordered oldest first.
            long diff = f1.lastModified() - f2.lastModified();
            if (diff > 0)
                return 1;
            else if (diff == 0)
                return 0;
            else
                return -1;
        }

        @Override
        public boolean equals(Object obj) {
            return true;
        }
    }
}
