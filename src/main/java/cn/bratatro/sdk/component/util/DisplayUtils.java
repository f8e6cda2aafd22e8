package cn.bratatro.sdk.component.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 显示工具类
 *
 */
public class DisplayUtils {

    /**
     * Resolved once when the class loads and never read again, so the application must exist
     * before DisplayUtils is first used.
     */
    private static final Context appContext = ContextHolder.getApplicationContext();

    private DisplayUtils(){}

    /**
     * 将像素转换成density
     *
     * @param n 像素
     * @return 转换后的density
     */
    public static String toDpString(float n){
        return toDpString(n, false);
    }

    /**
     * 将像素转换成density
     *
     * @param n 像素
     * @param withUnit 是否带上dp的标记
     * @return 转换后的density
     */
    public static String toDpString(float n, boolean withUnit){
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input. For
        // example, 10 px at density 3.0 gives 3.33 + 0.5, so the result is "3", or "3dp" with the
        // unit.
        return new StringBuilder()
                .append((int)(n / dm.density + 0.5f))
                .append(withUnit?"dp":"")
                .toString();
    }

    /**
     * Transform dip to pixel
     *
     * @param dip
     * @return The result pixel.
     */
    public static int dip2px(float dip){
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();

        // Same rounding: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dip * dm.density + 0.5f);
    }

    /**
     * 将sp转换成 px
     *
     * @param sp
     * @return 转换后的px数值
     */
    public static int sp2px(float sp){
        // The cast truncates the float from applyDimension instead of rounding it, unlike dip2px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, appContext.getResources().getDisplayMetrics());
    }

     /**
     * Transform pixel to sp
     *
     * @param pixel
     * @return The formatted result string.
     */
    public static String px2sp(float pixel){
        final float scale = appContext.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the result depends on the user's font size setting as well as on
        // screen density.
        return String.valueOf((int)(pixel / scale + 0.5f));
    }

    /**
     * @return The width of screen.
     */
    public static int getScreenWidth(){
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();

        return dm.widthPixels;
    }

    /**
     * @return The height of screen.
     */
    public static int getScreenHeight(){
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();

        return dm.heightPixels;
    }

    /**
     * @return 状态栏高度，取不到时返回0
     */
    public static int getStatusBarHeight(){
        Resources resources = appContext.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which is why only positive ids
        // are used.
        if(resourceId > 0){
            return resources.getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    /**
     * Clazz for holding the context.
     */
    static class ContextHolder{
        private static Context appContext;

        private ContextHolder(){}

        public static Context getApplicationContext(){
            if(appContext != null){
                return appContext;
            }

            // Gets the current Application through reflection. Any failure leaves appContext null,
            // and the next call tries again.
            try{
                Class<?> actThreadCls = Class.forName("android.app.ActivityThread");
                appContext = (Context)actThreadCls.getMethod("currentApplication").invoke(null);
            }catch(Exception ex){
                // ignore any exceptions.
            }

            return appContext;
        }
    }
}
