// Stand-in for blankj utilcode's ScreenUtils under its obfuscated name (com.blankj.utilcode.util.aa):
// K() undoes the adaptation, e()/f() adapt for vertical/horizontal slide.
package com.blankj.utilcode.util;

import android.app.Activity;

public class aa extends ScreenUtils {
    public static void K(Activity activity) {
        cancelAdaptScreen(activity);
    }

    public static void e(Activity activity, int designWidth) {
        adaptScreen4VerticalSlide(activity, designWidth);
    }

    public static void f(Activity activity, int designHeight) {
        adaptScreen4HorizontalSlide(activity, designHeight);
    }
}
