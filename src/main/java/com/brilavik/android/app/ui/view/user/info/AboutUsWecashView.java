/*
 * View contract that adds one callback taking a string message.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.ui.base.BaseView;

public interface AboutUsWecashView extends BaseView {

    void onNewVersion(String errMsg);

}
