/*
 * Samples the device's total received and sent byte counters about once a second on the main
 * thread and reports to a single static listener. Each tick converts the change since the previous
 * sample into whole KB and counts the tick. A tick is counted as idle when both changes are zero.
 * The tick then schedules itself again one second later. start posts the first tick; stop cancels
 * the pending one and zeroes every counter.
 */
package com.brilavik.android.app.network;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

public class TrafficMonitor {

    public static interface Listener {
        void onSpeedUpdate(int rxSpeedKb, int txSpeedKb);

        void onUsageUpdate(int refreshTimes, int idleTimes);
    }

    /**
     * Static, so only one listener exists at a time for the whole app; setting another replaces
     * it.
     */
    private static Listener listener;
    private int refreshCount = 0;
    private int idleCount = 0;

    public static void setListener(Listener listener) {
        TrafficMonitor.listener = listener;
    }

    /**
     * A main-looper handler, so ticks and listener calls run on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private long lastRxBytes = 0;
    private long lastTxBytes = 0;
    private long currentRxBytes = 0;
    private long currentTxBytes = 0;

    // 距上次采样后接收的KB数
    public int getRxSpeedKb() {
        return (int) ((TrafficStats.getTotalRxBytes() - lastRxBytes) / 1024);
    }

    public int getRxKbSinceLastTx() {
        return (int) ((TrafficStats.getTotalRxBytes() - lastRxBytes) / 1024);
    }

    private static volatile TrafficMonitor instance = null;

    protected TrafficMonitor() {

    }


    public static synchronized TrafficMonitor getInstance() {
        if (instance == null) {
            synchronized (TrafficMonitor.class) {
                if (instance == null) {
                    instance = new TrafficMonitor();
                }
            }
        }
        return instance;
    }

    public void start() {
        handler.post(tickTask);
    }

    public void stop() {
        handler.removeCallbacks(tickTask);

        refreshCount = 0;
        idleCount = 0;

        lastRxBytes = 0;
        lastTxBytes = 0;

        currentRxBytes = 0;
        currentTxBytes = 0;
    }

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            currentRxBytes = TrafficStats.getTotalRxBytes();

            int rxSpeedKb = -1;
            // A zero last value means there is no earlier sample, so the first tick after start or
            // stop reports -1 instead of the whole counter. Such a tick is not counted as idle.
            // Example: 3,072,000 then 3,174,400 bytes gives 102,400 / 1024 = 100 KB.
            if (0 != lastRxBytes) {
                rxSpeedKb = (int) ((currentRxBytes - lastRxBytes) / 1024);
            }

            lastRxBytes = currentRxBytes;

            currentTxBytes = TrafficStats.getTotalTxBytes();

            int txSpeedKb = -1;
            if (0 != lastTxBytes) {
                txSpeedKb = (int) ((currentTxBytes - lastTxBytes) / 1024);
            }

            lastTxBytes = currentTxBytes;

            refreshCount++;

            if (rxSpeedKb == 0 && txSpeedKb == 0) {
                idleCount++;
            }

            if (null != listener) {
                listener.onSpeedUpdate(rxSpeedKb, txSpeedKb);
                listener.onUsageUpdate(refreshCount, idleCount);
            }

            // The task reposts itself, so ticks continue until stop removes the pending callback.
            handler.postDelayed(this, 1 * 1000);
        }
    };


}
