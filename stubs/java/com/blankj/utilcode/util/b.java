// Stand-in for blankj utilcode's AppUtils under its obfuscated name (com.blankj.utilcode.util.b):
// dw() = version name, dx() = version code.
package com.blankj.utilcode.util;

public class b extends AppUtils {
    public static String dw() {
        return getAppVersionName();
    }

    public static int dx() {
        return getAppVersionCode();
    }
}
