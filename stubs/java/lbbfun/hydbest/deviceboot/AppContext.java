// Stand-in for lbbfun.hydbest.deviceboot.AppContext (device-info SDK, not served): keeps the application context.
package lbbfun.hydbest.deviceboot;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
