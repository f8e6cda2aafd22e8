/*
 * Base activity that can be closed from outside and can require a second back press before
 * leaving. An intent delivered with the exit extra set to true finishes the activity. When
 * exitConfirmEnabled is set, the first back press shows a toast and is consumed, and a second
 * press within the interval finishes the activity.
 */
package com.brilavik.android.app.ui.activity.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.brilavik.android.app.R;
import com.brilavik.android.app.util.error.ToastUtil;

public class ExitActivity extends AppCompatActivity {

    protected boolean exitConfirmEnabled = false;
    private long lastBackPressTime;
    private static final int EXIT_INTERVAL_MS = 1200; // 毫秒

    public static final String TAG_EXIT = "exit";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // Delivering an intent with TAG_EXIT set to true to an instance that is already
            // running closes it.
            boolean isExit = intent.getBooleanExtra(TAG_EXIT, false);
            if (isExit) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(exitConfirmEnabled && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // lastBackPressTime starts at 0, so the first press always shows the toast. Example:
            // two presses 800 ms apart finish the activity, while presses 1500 ms apart only show
            // the toast again.
            if(System.currentTimeMillis() - lastBackPressTime > EXIT_INTERVAL_MS){
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showShort("双击退出" + getString(R.string.app_name));
                return true;
            }else{
                // After finish, the event still falls through to super.onKeyDown.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void setExitConfirmEnabled(boolean exitConfirmEnabled) {
        this.exitConfirmEnabled = exitConfirmEnabled;
    }
}
