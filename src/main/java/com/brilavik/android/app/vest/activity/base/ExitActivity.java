/*
 * Makes a screen need two back presses within 1200 ms to finish, showing a toast after the first
 * press; with the flag off, key handling is left to the superclass.
 */
package com.brilavik.android.app.vest.activity.base;

import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.brilavik.android.app.R;
import com.brilavik.android.app.util.error.ToastUtil;

public class ExitActivity extends AppCompatActivity {

    /**
     * 点击退出
     */
    protected boolean doubleBackExit = false;

    /**
     * 退出间隔
     */
    private static final int EXIT_INTERVAL = 1200;

    private long lastBackPressTime;

    /**
     * 点击退出
     */
    @Override
    public boolean onKeyDown ( final int keyCode, final KeyEvent event ) {
        if ( doubleBackExit && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
            // Example: a press at t=5000 when the last was at t=3000 is 2000 ms apart, so it
            // records 5000, shows the toast and consumes the key. A second press at t=5800 is 800
            // ms later, so finish is called and the key still goes on to the superclass.
            if ( System.currentTimeMillis() - lastBackPressTime > EXIT_INTERVAL ) {
                lastBackPressTime = System.currentTimeMillis();

                ToastUtil.showShort( "双击退出" + getString( R.string.app_name ) );

                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown( keyCode, event );
    }

    /**
     * 是否为双击退出
     *
     * @param doubleBackExit 参数
     */
    protected void setDoubleBackExit ( final boolean doubleBackExit ) {
        this.doubleBackExit = doubleBackExit;
    }
}
