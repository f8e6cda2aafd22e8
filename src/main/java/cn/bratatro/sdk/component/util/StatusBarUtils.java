package cn.bratatro.sdk.component.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class StatusBarUtils {
    public static void adjustHeightForStatusBar(boolean translucentStatusBar, View toolbarContainer){
        if(translucentStatusBar){
            ViewGroup.LayoutParams layoutParams = toolbarContainer.getLayoutParams();
            // When the lookup fails getStatusBarHeight returns -1, which equals
            // LayoutParams.MATCH_PARENT, so the height is then left as it is. When
            // translucentStatusBar is false the height is not touched.
            int statusBarHeight = getStatusBarHeight(toolbarContainer.getContext());
            if(statusBarHeight >= 0){
                layoutParams.height = statusBarHeight;
            }
        }
    }

    public static int getStatusBarHeight(Context context){
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = -1;
        try{
            // Reads the platform's internal dimen id through reflection. On an exception the public
            // resource lookup is tried, and if that also fails the result stays at -1.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        }catch (Exception e){
            e.printStackTrace();
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(id > 0){
                statusBarHeight = context.getResources().getDimensionPixelSize(id);
            }
        }
        return statusBarHeight;
    }
}
