/*
 * Shows a small overlay panel in the bottom-right corner of the screen with live network figures
 * while the service runs. onCreate builds the window parameters, inflates the panel, adds it to
 * the window manager, and registers a listener with the TrafficMonitor singleton before starting
 * it. onDestroy removes the panel, stops the monitor and clears the listener. The monitor delivers
 * its ticks on the main looper, so the listener can set the TextViews directly.
 */
package com.brilavik.android.app.network;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilavik.android.app.R;

import java.text.DecimalFormat;

public class NetworkDetectionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    private View panelView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private TextView sendingSpeedTv;
    private TextView receivingSpeedTv;
    private TextView totalTimeTv;
    private TextView idleTimeTv;
    private TextView networkUseRatioTv;

    @Override
    public void onCreate() {
        super.onCreate();

        layoutParams = new WindowManager.LayoutParams();
        // TYPE_PHONE makes the panel a system-level window shown above application windows.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The panel takes neither focus nor touches, so input passes through to whatever is
        // beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Uses the application context, so the window manager is not tied to any activity.
        windowManager = (WindowManager) getApplicationContext().getSystemService(getApplicationContext().WINDOW_SERVICE);

        panelView = View.inflate(this, R.layout.panel, null);

        sendingSpeedTv = (TextView) panelView.findViewById(R.id.panel_sending_speed_tv);
        receivingSpeedTv = (TextView) panelView.findViewById(R.id.panel_receiving_speed_tv);
        totalTimeTv = (TextView) panelView.findViewById(R.id.panel_total_time_tv);
        idleTimeTv = (TextView) panelView.findViewById(R.id.panel_idle_time_tv);
        networkUseRatioTv = (TextView) panelView.findViewById(R.id.panel_network_use_ratio_tv);

        windowManager.addView(panelView, layoutParams);

        // Ratios are shown with exactly two decimals, e.g. 70 becomes 70.00.
        final DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);


        TrafficMonitor.getInstance();
        TrafficMonitor.setListener(new TrafficMonitor.Listener() {
            @Override
            public void onSpeedUpdate(int rxSpeedKb, int txSpeedKb) {
                receivingSpeedTv.setText(Integer.toString(rxSpeedKb));
                sendingSpeedTv.setText(Integer.toString(txSpeedKb));
            }

            @Override
            public void onUsageUpdate(int refreshTimes, int idleTimes) {
                totalTimeTv.setText(Integer.toString(refreshTimes));
                idleTimeTv.setText(Integer.toString(idleTimes));

                // refreshTimes is never zero here, because the monitor counts a tick before
                // reporting it. Example: 10 ticks with 3 idle gives (10 - 3) * 100.0 / 10 = 70.0,
                // shown as 70.00.
                String percent = decimalFormat.format((refreshTimes - idleTimes) * 100.0 / refreshTimes);
                networkUseRatioTv.setText(percent);
            }
        });
        TrafficMonitor.getInstance().start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (windowManager != null && panelView != null) {
            windowManager.removeView(panelView);
        }

        // Stopping resets the monitor's counters, so a later start begins from zero. Clearing the
        // static listener stops it from holding this service's views.
        TrafficMonitor.getInstance().stop();
        TrafficMonitor.setListener(null);
    }


}
