package com.brilavik.android.app.util.timing;

import android.os.SystemClock;

import com.brilavik.android.app.util.AppLog;

import java.util.HashMap;
import java.util.Map;

/** Named stopwatches: stopTimer logs and returns the milliseconds since startTimer with that name (-1 if none). */
public class TimeTracer {
    private static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void startTimer(String name) {
        starts.put(name, SystemClock.elapsedRealtime());
    }

    public static synchronized long stopTimer(String name) {
        Long start = starts.remove(name);
        if (start == null) return -1;
        long elapsed = SystemClock.elapsedRealtime() - start;
        AppLog.logDebug(name + ": " + elapsed + " ms");
        return elapsed;
    }
}
