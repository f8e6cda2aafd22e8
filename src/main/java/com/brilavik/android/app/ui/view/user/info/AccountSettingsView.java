/*
 * View contract that adds one callback taking a message string.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.ui.base.BaseView;

public interface AccountSettingsView extends BaseView {

    void showCallbackMessage(String msg);

}
