package com.brilavik.android.app.permission.support;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Intents of the screens where the user grants this app's permissions, by phone maker.
 */
public class PermissionSettingsIntents {

    public static final String MANUFACTURER_ONE = "Xiaomi";
    public static final String MANUFACTURER_TWO = "HUAWEI";
    public static final String MANUFACTURER_THREE = "OPPO";
    public static final String MANUFACTURER_FOUR = "vivo";
    public static final String MANUFACTURER_SPECIAL = "Meizu";

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /** The maker's own permission screen where it has one that resolves, else the app's details screen. */
    public static Intent createSettingsIntent(Context context) {
        String pkg = context.getPackageName();
        Intent intent = null;
        String maker = getManufacturer();
        if (maker.equalsIgnoreCase(MANUFACTURER_ONE)) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", pkg);
        } else if (maker.equalsIgnoreCase(MANUFACTURER_TWO)) {
            intent = new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (maker.equalsIgnoreCase(MANUFACTURER_THREE)) {
            intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.PermissionManagerActivity"));
        } else if (maker.equalsIgnoreCase(MANUFACTURER_FOUR)) {
            intent = new Intent().setComponent(new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")).putExtra("packagename", pkg);
        } else if (maker.equalsIgnoreCase(MANUFACTURER_SPECIAL)) {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", pkg);
        }
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = appDetailsIntent(context);
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void openPrimarySettings(Activity activity) {
        activity.startActivity(createSettingsIntent(activity));
    }

    public static void openFallbackSettings(Activity activity) {
        activity.startActivity(appDetailsIntent(activity));
    }

    private static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
