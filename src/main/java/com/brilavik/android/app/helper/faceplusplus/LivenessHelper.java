package com.brilavik.android.app.helper.faceplusplus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import cn.bratatro.sdk.config.Config;

import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.brilavik.android.app.dialog.SettingDialogHelper;
import com.brilavik.android.app.permission.DeniedCallback;
import com.brilavik.android.app.permission.PermissionBuilder;
import com.brilavik.android.app.permission.SuccessCallback;
import com.brilavik.android.app.permission.support.PermissionSettingsIntents;
import com.brilavik.android.app.manager.threadPool.ThreadPoolManager;

public class LivenessHelper {

    /**
     * Same flow as the ID card check, but it reports LIVE_NETWORK_SUCCESS or LIVE_NETWORK_FAILURE.
     * These codes don't overlap the ID card ones, so one handler can serve both.
     */
    public static void checkLivenessLicense(final Handler handler) {
        // Taken on the calling thread; the worker only reads the application context.
        final String uuid = com.megvii.livenesslib.util.a.getUUIDString(Config.getApplicationContext());

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                com.megvii.a.b checkLicense = new com.megvii.a.b(Config.getApplicationContext());
                LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(Config
                        .getApplicationContext());
                checkLicense.a(livenessLicenseManager);
                checkLicense.ee(uuid);

                if (livenessLicenseManager.ma() > 0) {
                    handler.sendEmptyMessage(Constant.LIVE_NETWORK_SUCCESS);
                } else {
                    handler.sendEmptyMessage(Constant.LIVE_NETWORK_FAILURE);
                }
            }
        });
    }

    public static void startLiveness(final Activity activity) {
        // On API 23 and later only the camera is requested. A denial opens the settings dialog
        // instead of the liveness screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionBuilder.with(activity).addPermissions(Manifest.permission.CAMERA).settingsRequestCode
                    (0).requestCode(0).onSuccess(new
                    SuccessCallback() {
                @Override
                public void onSuccess() {
                    launchLiveness(activity);
                }
            }).onDenied(new DeniedCallback() {
                @Override
                public void onDenied() {
                    Intent intent = PermissionSettingsIntents.createSettingsIntent(activity);
                    SettingDialogHelper.showSettingDialog(activity, intent, "无法拍摄，请开启您的相机以及存储卡访问权限~");
                }
            }).start();
        } else {
            launchLiveness(activity);
        }
    }

    /**
     * The result comes back under PAGE_INTO_LIVENESS.
     */
    private static void launchLiveness(final Activity activity) {
        Intent intent = new Intent(activity, LivenessActivity.class);
        activity.startActivityForResult(intent, Constant.PAGE_INTO_LIVENESS);
    }
}
