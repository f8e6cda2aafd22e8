// Stand-in for Megvii's liveness util (com.megvii.livenesslib.util.a, obfuscated): the device id sent with licence requests.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.provider.Settings;

public class a {
    public static String getUUIDString(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
