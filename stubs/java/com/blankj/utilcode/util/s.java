// Stand-in for blankj utilcode's KeyboardUtils under its obfuscated name (com.blankj.utilcode.util.s):
// u() hides the soft keyboard.
package com.blankj.utilcode.util;

import android.app.Activity;

public class s extends KeyboardUtils {
    public static void u(Activity activity) {
        hideSoftInput(activity);
    }
}
