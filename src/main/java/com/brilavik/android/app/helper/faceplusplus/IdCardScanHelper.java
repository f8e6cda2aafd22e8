package com.brilavik.android.app.helper.faceplusplus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import cn.bratatro.sdk.config.Config;

import com.megvii.idcardlib.IDCardScanActivity;
import com.brilavik.android.app.dialog.SettingDialogHelper;
import com.brilavik.android.app.permission.DeniedCallback;
import com.brilavik.android.app.permission.PermissionBuilder;
import com.brilavik.android.app.permission.SuccessCallback;
import com.brilavik.android.app.permission.support.PermissionSettingsIntents;
import com.brilavik.android.app.manager.threadPool.ThreadPoolManager;

public class IdCardScanHelper {

    /**
     * Runs the license check on a pool thread. The outcome reaches the caller only as an empty
     * message on handler: IDCARD_NETWORK_SUCCESS when ma() is positive, otherwise
     * IDCARD_NETWORK_FAILURE.
     */
    public static void checkIdCardQuality(final Handler handler) {
        final Context context = Config.getApplicationContext();
        // Read on the calling thread, before the work is queued.
        final String uuid = com.megvii.livenesslib.util.a.getUUIDString(context);

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                com.megvii.a.b checkLicense = new com.megvii.a.b(context);
                com.megvii.idcardquality.a idCardQuality = new com.megvii.idcardquality.a(
                        context);
                checkLicense.a(idCardQuality);

                checkLicense.ee(uuid);

                if (idCardQuality.ma() > 0) {
                    handler.sendEmptyMessage(Constant.IDCARD_NETWORK_SUCCESS);
                } else {
                    handler.sendEmptyMessage(Constant.IDCARD_NETWORK_FAILURE);
                }
            }
        });
    }

    /**
     * On API 23 and later, camera and storage must be granted at run time first. A denial shows a
     * dialog that links to the app's settings instead of scanning.
     */
    public static void startIdCardScan(final Activity activity, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionBuilder.with(activity).addPermissions(Manifest.permission.CAMERA, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE).requestCode(0).settingsRequestCode(0)
                    .onSuccess(new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            startIdCardScanDirect(activity, requestCode);
                        }
                    }).onDenied(new DeniedCallback() {
                @Override
                public void onDenied() {
                    Intent intent = PermissionSettingsIntents.createSettingsIntent(activity);
                    SettingDialogHelper.showSettingDialog(activity, intent, "无法拍摄，请开启您的相机以及存储卡访问权限~");
                }
            }).start();
        } else {
            startIdCardScanDirect(activity, requestCode);
        }
    }

    private static void startIdCardScanDirect(Activity activity, int requestCode) {
        launchIdCardScan(activity, requestCode, Constant.ISVERTICAL);
    }

    /**
     * requestCode becomes the "side" extra, so pass IDCARD_SIDE_FRONT or IDCARD_SIDE_BACK. The
     * result always comes back under INTO_IDCARDSCAN_PAGE, not under requestCode.
     */
    private static void launchIdCardScan(Activity activity, int requestCode, boolean isVertical) {
        Intent intentInfo = new Intent(activity, IDCardScanActivity.class);
        intentInfo.putExtra("side", requestCode);
        intentInfo.putExtra("isvertical", isVertical);
        activity.startActivityForResult(intentInfo, Constant.INTO_IDCARDSCAN_PAGE);
    }
}
