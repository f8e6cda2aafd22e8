/*
 * Tells the screen to switch to vest or normal mode, or reports a new version string.
 */
package com.brilavik.android.app.ui.home.stats;

import com.brilavik.android.app.ui.base.BaseView;

public interface HomeModeView extends BaseView {

    public void onVestMode();

    public void onNormalMode();

    public void onNewVersion(String version);
}
