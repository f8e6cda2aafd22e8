// Stand-in for blankj utilcode's DeviceUtils under its obfuscated name (com.blankj.utilcode.util.k):
// eg() = the device's Android id ("" when it has none).
package com.blankj.utilcode.util;

import android.provider.Settings;

public class k {
    public static String eg() {
        String id = Settings.Secure.getString(Utils.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
