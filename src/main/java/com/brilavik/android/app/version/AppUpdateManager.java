/*
 * Drives the in-app update flow for whichever activity was attached last. It shows an optional or
 * forced update popup, and on confirmation either installs an already finished APK from the update
 * cache or starts a download. startDownload hands the URL, a title and a temporary ".dtmp.apk"
 * path to AppUpdateDownloadService. Callbacks registered with GlobalCallbackRegistry feed progress
 * and total size into a DownloadDialog. A DownloadManager path also exists: its completion
 * broadcast renames the temporary file to the final ".apk" name and launches the installer. One
 * shared instance keeps the activity, popup, dialog and download flag across calls, so getInstance
 * must run with a live activity before any dialog method.
 */
package com.brilavik.android.app.version;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.bratatro.sdk.common.util.FileUtil2;
import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.component.custom.dialog.BasicDialog;

import com.blankj.utilcode.util.AppUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.wecash.VersionInfo;
import com.brilavik.android.app.dialog.DownloadDialog;
import com.brilavik.android.app.listener.GlobalCallbackRegistry;
import com.brilavik.android.app.listener.GlobalKey;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.widget.ConfirmPopup;

import java.io.File;
import java.net.URI;

public class AppUpdateManager{
    private String appName;
    /**
     * The popup currently or most recently shown. Each show method dismisses it if it is visible
     * before replacing it, so this manager never stacks two update popups.
     */
    private ConfirmPopup updatePopup;
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by the last DownloadManager enqueue, and stays -1 until one is made.
     */
    private long downloadId = -1;
    /**
     * Replaced on every getInstance or attachActivity call. All dialogs, toasts, services and
     * receivers use whichever activity was attached last.
     */
    private Activity activity;
    private DownloadDialog downloadDialog;
    /**
     * Only stored and returned here; nothing in this class calls onUpdateConfirmed.
     */
    private UpdateCallback listener;
    /**
     * Starts true and is cleared once a download is requested. It is never set back to true here,
     * so afterwards the application's isUpdateDownloading flag alone decides whether a new
     * download may start.
     */
    private boolean canDownload = true;
    private static boolean enabled = true;

    /**
     * Used only by the holder below. The instance has no activity, app name or DownloadManager
     * until attachActivity runs.
     */
    private AppUpdateManager() {
    }

    private AppUpdateManager(Activity activity) {
        this.activity = activity;
        this.downloadManager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Holder idiom: class initialization creates the single instance once, on first use of
     * InstanceHolder, without explicit locking.
     */
    private static final class InstanceHolder{
        private static final AppUpdateManager instance = new AppUpdateManager();
    }

    /**
     * Every call re-attaches the given activity to the shared instance. A call from another
     * activity therefore redirects all later popups and toasts to that activity.
     */
    public static AppUpdateManager getInstance(Activity activity){
        AppUpdateManager appUpdateManager = InstanceHolder.instance;
        appUpdateManager.attachActivity(activity);
        return appUpdateManager;
    }

    public void attachActivity(Activity activity){
        this.activity = activity;
        // appName comes from resources here and is later used in the download title.
        this.appName = activity.getString(R.string.app_name);
        // The DownloadManager is looked up again for the new activity, and handleDownloadStatus
        // queries through this reference.
        this.downloadManager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public interface UpdateCallback {
        void onUpdateConfirmed();
    }

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    public UpdateCallback getListener(){
        return listener;
    }

    /**
     * 显示升级对话框
     */
    public boolean showUpdateDialog(View root, View windowView, final VersionInfo.VersionBean uEntity){
        // Branches on whether the finished APK for this version is already in the update cache. If
        // it is, confirm installs it; otherwise confirm starts a download. For example, version
        // "2.1.0" looks for lbdfun_2.1.0_<channel>.apk, and a leftover .dtmp.apk from an
        // unfinished download does not count.
        if (hasApkFile("lbdfun", uEntity.getVersionName())){
            StringBuffer sb = new StringBuffer();
            sb.append("当前正使用的版本为" + AppUtils.getAppVersionName() + ", 最新版本为"
                    + uEntity.getVersionName() + "\n");
            if (uEntity.getVersionDesc() == null || uEntity.getVersionDesc().length() == 0)
                sb.append("\n是否现在就安装").append(appName + " " + uEntity.getVersionName())
                  .append("版的apk？");
            else
                sb.append(appName + " " + uEntity.getVersionName())
                  .append("版更新说明：\n").append(uEntity.getVersionDesc())
                  .append("\n是否现在就安装").append(appName + " " + uEntity.getVersionName())
                  .append("版的apk？");
            // Dismisses a popup left from an earlier call so two never overlap. Dismissing also
            // runs that popup's dismiss listener, which hides its overlay view.
            if (updatePopup != null && updatePopup.isShowing()) {
                updatePopup.dismiss();
            }
            // Non-forced popup: false and no created callback. Its body text is the raw version
            // description.
            updatePopup = new ConfirmPopup(activity, false, null, uEntity.getVersionDesc(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getApkFile rebuilds the same path that hasApkFile just checked, so this
                    // installs the cached finished APK.
                    installApk(getApkFile("lbdfun", uEntity.getVersionName()));
                    updatePopup.dismiss();
                    if (windowView != null) windowView.setVisibility(View.GONE);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePopup.dismiss();
                    if (windowView != null) windowView.setVisibility(View.GONE);
                }
            });

            // Hides the overlay view for dismissals that do not go through the two buttons, so it
            // never outlives the popup.
            updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (windowView != null && windowView.getVisibility() == View.VISIBLE) {
                        windowView.setVisibility(View.GONE);
                    }
                }
            });

            // Shows the popup 2000 ms later through a Handler bound to the calling thread's
            // Looper. This method must therefore run on a thread with a Looper, normally the main
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Gives up if the activity is finishing or root is no longer attached to a
                    // window, because showAtLocation needs root's window token.
                    if (activity.isFinishing() || root.getWindowToken() == null) return;
                    updatePopup.showAtLocation(root, Gravity.CENTER, 0, 0);
                    if (windowView != null)
                        windowView.setVisibility(View.VISIBLE);
                }
            }, 2000);

        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("当前正使用的版本为" + AppUtils.getAppVersionName() + ", 最新版本为"
                    + uEntity.getVersionName() + "\n");
            if (uEntity.getVersionDesc() == null || uEntity.getVersionDesc().length() == 0)
                sb.append("\n是否现在就下载").append(appName + " " + uEntity.getVersionName())
                    .append("版的apk？");
            else
                sb.append(appName + " " + uEntity.getVersionName())
                    .append("版更新说明：\n").append(uEntity.getVersionDesc())
                    .append("\n是否现在就下载").append(appName + " " + uEntity.getVersionName())
                    .append("版的apk？");

            if (updatePopup != null && updatePopup.isShowing()) {
                updatePopup.dismiss();
            }

            // Download confirm handler. What happens depends on the state returned by
            // NetworkUtil.getNetworkState, and the popup is dismissed afterwards whatever the
            // state.
            updatePopup = new ConfirmPopup(activity,false, null, uEntity.getVersionDesc(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (NetworkUtil.getNetworkState(activity)) {
                        // State 0 only shows a not-connected toast; no download starts.
                        case 0: {
                            Toast toast = Toast.makeText(activity, "网络未连接，请检查网络", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            break;
                        }
                        // State 1 first asks in a BasicDialog with the isMobileNetworkTips
                        // message. Cancel just closes the dialog; confirm applies the download
                        // guard below.
                        case 1: {
                            BasicDialog.BasicDialogBuilder dialogBuilder = new BasicDialog.BasicDialogBuilder(activity);
                            dialogBuilder.setTitle("提示");
                            dialogBuilder.setMessage(activity.getString(R.string.isMobileNetworkTips));
                            dialogBuilder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialogBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Starts the download if this manager has not yet started one,
                                    // or if the application reports no update download running.
                                    // Otherwise a toast says a download is already in progress.
                                    if(canDownload || !LBDApplication.getInstance().isUpdateDownloading()){
                                        startDownload(appName,String.valueOf(uEntity.getVersionCode()),
                                                uEntity.getVersionName(),uEntity.getUri());
                                        canDownload = false;
                                    }
                                    else{
                                        Toast toast = Toast.makeText(activity, "正在下载中，请大人耐心等待~", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialogBuilder.create().show();
                            break;
                        }
                        // State 2 starts the download right away, with the same guard as the state
                        // 1 confirm button.
                        case 2: {
                            if(canDownload || !LBDApplication.getInstance().isUpdateDownloading()){
                                startDownload(appName, String.valueOf(uEntity.getVersionCode()),
                                        uEntity.getVersionName(),uEntity.getUri());
                                canDownload = false;
                            }
                            else{
                                Toast toast = Toast.makeText(activity, "正在下载中，请大人耐心等待~", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            break;
                        }
                    }
                    // Runs for every state, including state 1, where the BasicDialog stays open
                    // after the popup closes.
                    updatePopup.dismiss();
                    if (windowView != null) windowView.setVisibility(View.GONE);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePopup.dismiss();
                    if (windowView != null) windowView.setVisibility(View.GONE);
                }
            });

            updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (windowView != null && windowView.getVisibility() == View.VISIBLE) {
                        windowView.setVisibility(View.GONE);
                    }
                }
            });

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing() || root.getWindowToken() == null) return;
                    updatePopup.showAtLocation(root, Gravity.CENTER, 0, 0);
                    if (windowView != null)
                        windowView.setVisibility(View.VISIBLE);
                }
            }, 2000);

        }

        // Always returns true, so callers cannot tell from the result which branch ran.
        return true;
    }

    /**
     * 显示强制安装对话框
     */
    public boolean showForceUpdateDialog(ConfirmPopup.ConfirmCreatedCallback callback, View root, View windowView,
                                         final VersionInfo.VersionBean uEntity){
        // Forced variant. It shows a toast at once, and decides between install and download only
        // when confirm is clicked, so an APK finished while the popup is open is picked up.
        Toast toast = Toast.makeText(activity, "禀告大人~发现更好的版本,请立即更新~", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        if (updatePopup != null && updatePopup.isShowing()) {
            updatePopup.dismiss();
        }

        // Passes true and the caller's created callback to ConfirmPopup. The confirm handler
        // itself never dismisses the popup: it stays open after an install or a not-connected
        // toast, until startDownload or the cancel button closes it.
        updatePopup = new ConfirmPopup(activity, true, callback, uEntity.getVersionDesc(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time rather than when the popup is built.
                if (hasApkFile("lbdfun",uEntity.getVersionName())){
                    installApk(getApkFile("lbdfun", uEntity.getVersionName()));
                }else {
                    switch (NetworkUtil.getNetworkState(activity)) {
                        case 0: {
                            Toast toast = Toast.makeText(activity, "网络未连接，请检查网络", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            break;
                        }
                        case 1: {
                            BasicDialog.BasicDialogBuilder dialogBuilder = new BasicDialog.BasicDialogBuilder(activity);
                            dialogBuilder.setTitle("提示");
                            dialogBuilder.setMessage(activity.getString(R.string.isMobileNetworkTips));
                            dialogBuilder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialogBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(canDownload || !LBDApplication.getInstance().isUpdateDownloading()){
                                        startDownload(appName, String.valueOf(uEntity.getVersionCode()),
                                                uEntity.getVersionName(),uEntity.getUri());
                                        canDownload = false;
                                    }
                                    else{
                                        Toast toast = Toast.makeText(activity, "正在下载中，请大人耐心等待~", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialogBuilder.create().show();
                            break;
                        }
                        case 2: {
                            if(canDownload || !LBDApplication.getInstance().isUpdateDownloading()){
                                startDownload(appName, String.valueOf(uEntity.getVersionCode()),
                                        uEntity.getVersionName(),uEntity.getUri());
                                canDownload = false;
                            }
                            else{
                                Toast toast = Toast.makeText(activity, "正在下载中，请大人耐心等待~", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            break;
                        }
                    }
                }
            }
        }, new View.OnClickListener() {
            // Cancel closes the popup and hides the overlay view, the same as in the optional
            // variant.
            @Override
            public void onClick(View v) {
                updatePopup.dismiss();
                if (windowView != null) windowView.setVisibility(View.GONE);
            }
        });

        updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (windowView != null && windowView.getVisibility() == View.VISIBLE) {
                    windowView.setVisibility(View.GONE);
                }
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same delayed, guarded show as in showUpdateDialog.
                if (activity.isFinishing() || root.getWindowToken() == null) return;
                updatePopup.showAtLocation(root, Gravity.CENTER,
                        0, 0);
                if (windowView != null)
                    windowView.setVisibility(View.VISIBLE);
            }
        }, 2000);

        return true;
    }

    /**
     * 下载新版本
     */
    public void startDownload(String appName,String versionCode, String versionName, String uri){
        // Clears any update popup and any visible download dialog, then shows a fresh
        // DownloadDialog. The progress and size callbacks below write into this new dialog.
        if (updatePopup != null && updatePopup.isShowing()){
            updatePopup.dismiss();
        }
        if (downloadDialog != null && downloadDialog.isVisible()){
            downloadDialog.dismiss();
        }
        downloadDialog = new DownloadDialog();
        downloadDialog.show(activity.getFragmentManager(),downloadDialog.getClass().getName());

        // A null or empty versionName falls back to a fixed label in the title. The temporary path
        // still uses versionName as given, so null yields lbdfun_null_<channel>.dtmp.apk.
        String displayVersion = TextUtils.isEmpty(versionName) ? "最新版" : versionName;

        Toast toast = Toast.makeText(activity, "开始下载新版本,请大人稍后~", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // For example, appName "App" with versionName "2.1.0" gives the title "App 2.1.0".
        String title = appName + " " + displayVersion;

        /*显示下载进度*/
        GlobalCallbackRegistry.getInstance()
                .setCallback(GlobalKey.DOWNLOAD_CALL, new GlobalCallbackRegistry.Callback2() {
                    @Override
                    public void onResult(Object obj) {
                        // Whatever is posted under DOWNLOAD_CALL is cast to Integer, so any other
                        // type throws ClassCastException.
                        handleProgress((Integer) obj);
                    }
                    public void handleProgress(Integer progress) {
                        if(downloadDialog != null && downloadDialog.isVisible()){
                            downloadDialog.setProgress(progress);
                            // Progress of exactly 100 closes the dialog. Updates that arrive while
                            // the dialog is not visible are dropped.
                            if(progress == 100){
                                downloadDialog.dismiss();
                            }
                        }
                    }
                });

        /*获取下载的App头size*/
        GlobalCallbackRegistry.getInstance()
                .setCallback(GlobalKey.DOWNLOAD_SIZE, new GlobalCallbackRegistry.Callback2() {
                    @Override
                    public void onResult(Object obj) {
                        // Same Integer cast as for progress; a size arriving after the dialog
                        // closes is only logged.
                        handleSize((Integer) obj);
                    }
                    public void handleSize(Integer size){
                        AppLog.logInfo("size:" + size);
                        if(downloadDialog != null && downloadDialog.isVisible()){
                            downloadDialog.showTotalSize(size);
                        }
                    }
                });

        /*下载新版本Apk*/
        startDownloadService(uri,title,getApkPath("lbdfun",versionName));
    }

    /**
     * Starts AppUpdateDownloadService with an explicit intent. The local path it receives is the
     * temporary .dtmp.apk path from getApkPath, not the final name that hasApkFile checks.
     */
    private void startDownloadService(String downloadPath,String title,String localPath){
        Intent intent = new Intent(activity, AppUpdateDownloadService.class);
        // The component is already set by class, so this action string is carried along but does
        // not choose the service.
        intent.setAction(AppUtils.getAppPackageName() + ".version.AppUpdateDownloadService");
        intent.putExtra("APP_DOWNLOAD_PATH",downloadPath);
        intent.putExtra("APP_DOWNLOAD_TITLE",title);
        intent.putExtra("APP_LOCAL_PATH",localPath);
        activity.startService(intent);
    }

    /**
     * Queues the download with the system DownloadManager, writing to destination. It also
     * registers a receiver for DOWNLOAD_COMPLETE, which handleDownloadStatus unregisters after the
     * first broadcast it handles.
     */
    private void enqueueDownload(String url, Uri destination) {
        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(0x3);
        request.setAllowedOverRoaming(false);
        // The MIME type is guessed from the URL's file extension; a URL without a known extension
        // gives null.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        request.setVisibleInDownloadsUi(false);
        /*设置下载文件存放路径*/
        request.setDestinationUri(destination);
        request.setTitle("程序下载中...");
        // enqueue returns the id stored in downloadId.
        downloadId = downloadManager.enqueue(request);
        activity.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // The row queried is chosen by the id carried in the broadcast, defaulting to 0,
                // not by the downloadId field.
                handleDownloadStatus(intent.getLongExtra("extra_download_id", 0L), this);
            }
        }, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }

    private File getApkFile(String appName, String versionName){
        // Final APK name in the update cache: appName, versionName and analytics channel joined by
        // underscores. For example, channel C gives lbdfun_2.1.0_C.apk.
        return new File(getCacheDir(), File.separator + appName + "_" + versionName + "_" + AnalyticsConfig.getChannel(activity) + ".apk");
    }

    private File getCacheDir(){
        // Every update file lives in the AppUpdateCache subdirectory returned by
        // FileUtil2.getCoreSubDir.
        return FileUtil2.getCoreSubDir(activity, "AppUpdateCache");
    }

    private boolean hasApkFile(String appName, String versionName){
        // Only the final .apk counts; the temporary .dtmp.apk does not.
        return getApkFile(appName, versionName).exists();
    }

    private String getApkPath(String appName, String versionName) {
        return getTempApkFile(appName, versionName).getPath();
    }

    private Uri getApkUri(String appName, String versionName) {
        return Uri.fromFile(getTempApkFile(appName, versionName));
    }

    /**
     * 临时apk文件
     */
    private File getTempApkFile(String appName, String versionName){
        // Same name as getApkFile but with ".dtmp.apk" instead of ".apk". handleDownloadStatus
        // relies on this suffix to derive the final name.
        return new File(getCacheDir(), File.separator + appName + "_" + versionName + "_" + AnalyticsConfig.getChannel(activity) + ".dtmp.apk");
    }
    /**
     * Reads the finished download's row by id. On success it renames the temporary file to its
     * final name and installs it; on failure it deletes the temporary file and removes the
     * download. The receiver is unregistered whatever the status, even when no row matches.
     */
    private void handleDownloadStatus(long downloadId, BroadcastReceiver broadcastReceiver) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(new long[]{downloadId});
        Cursor cursor = this.downloadManager.query(query);
        if (cursor.moveToFirst()) {
            // Statuses other than success and failure leave the files untouched.
            switch (cursor.getInt(cursor.getColumnIndex("status"))) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (downloadDialog != null)
                        downloadDialog.dismiss();
                    /*下载成功且完整，安装*/
                    String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                    try {
                        File oldFile = new File(URI.create(localUri));
                        // replaceAll takes a regular expression, in which each dot matches any
                        // character. A usual path ending "_C.dtmp.apk" becomes one ending
                        // "_C.apk", the name hasApkFile looks for.
                        String pathString = localUri.replaceAll(".dtmp.apk", ".apk");
                        File newFile = new File(URI.create(pathString));
                        oldFile.renameTo(newFile);
                        // Deletes the temporary file only if it still exists after renameTo.
                        if(oldFile.exists())
                            oldFile.delete();
                        // Any exception on this path, such as URI.create on a null local_uri, is
                        // printed and the install is skipped.
                        installApk(newFile);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (downloadDialog != null)
                        downloadDialog.dismiss();
                    /*下载失败，删除掉Temp文件*/
                    localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                    try {
                        // A null local_uri makes URI.create throw; the exception is caught and
                        // printed, and the toast still shows.
                        File file = new File(URI.create(localUri));
                        if(file.exists())
                            file.delete();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    Toast toast = Toast.makeText(activity, "下载失败！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Also drops the entry from DownloadManager's own records.
                    downloadManager.remove(downloadId);
                    break;
                default:
                    break;
            }
        }
        // Unregisters on every path, so each receiver registered in enqueueDownload handles one
        // broadcast.
        activity.unregisterReceiver(broadcastReceiver);
    }

    private void installApk(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(268435456);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(activity, AppUtils.getAppPackageName() + ".util.PermissionsFileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        // If no app handles the intent, startActivity throws ActivityNotFoundException, which is
        // not caught here.
        activity.startActivity(intent);

    }

}
