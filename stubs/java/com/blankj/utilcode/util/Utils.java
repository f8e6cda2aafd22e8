// Stand-in for blankj utilcode's Utils (com.blankj.utilcode.util; only an AndroidX build is served): keeps the
// application the other utilities work with.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    static Application app;

    public static void init(Application application) {
        app = application;
    }
}
