// Stand-in for blankj utilcode's ScreenUtils (com.blankj.utilcode.util): orientation, and scaling an activity's
// density so the screen is designSize dp wide (vertical slide) or high (horizontal slide), and undoing that.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static boolean isPortrait() {
        return Utils.app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void adaptScreen4VerticalSlide(Activity activity, int designWidth) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        setDensity(activity, dm.widthPixels / (float) designWidth);
    }

    public static void adaptScreen4HorizontalSlide(Activity activity, int designHeight) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        setDensity(activity, dm.heightPixels / (float) designHeight);
    }

    public static void cancelAdaptScreen(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        setDensity(activity, system.density);
    }

    private static void setDensity(Activity activity, float density) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        for (DisplayMetrics dm : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                Utils.app.getResources().getDisplayMetrics()}) {
            dm.density = density;
            dm.scaledDensity = density * (system.scaledDensity / system.density);
            dm.densityDpi = (int) (160 * density);
        }
    }
}
