/*
 * Base activity that adapts the screen to the current orientation before the activity is created
 * and again whenever a new intent arrives. It also shows any in-app card message keyed by the
 * screen's class name. tokenTimeout signs the user out of analytics and logs out the session.
 */
package com.brilavik.android.app.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.inapp.InAppMessageManager;
import com.brilavik.android.app.version.UserSession;

public class ScreenCompatActivity extends PermissionActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the adaptation is already in place when the window and
        // views are created.
        applyScreenOrientation();
        InAppMessageManager.getInstance(this).showCardMessage(this , this.getClass().getSimpleName(), null);
        super.onCreate(savedInstanceState);
    }

    private void applyScreenOrientation() {
        if (ScreenUtils.isPortrait()) {
            ScreenUtils.adaptScreen4VerticalSlide(this, 0x000001A4);
        } else {
            ScreenUtils.adaptScreen4HorizontalSlide(this, 0x000001A4);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeated for each new intent, since the orientation may have changed since onCreate.
        applyScreenOrientation();
        super.onNewIntent(intent);
    }

    public void tokenTimeout(){
        Log.i("app","tokenTimeout.........");
        MobclickAgent.onProfileSignOff();
        UserSession.getInstance().logout();
    }
}
