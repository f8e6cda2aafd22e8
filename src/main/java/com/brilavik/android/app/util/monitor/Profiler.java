package com.brilavik.android.app.util.monitor;

import android.os.StrictMode;

/** Debug builds: reports slow disk or network work on the main thread and leaked objects to the log. */
public class Profiler {
    public static void start() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}
