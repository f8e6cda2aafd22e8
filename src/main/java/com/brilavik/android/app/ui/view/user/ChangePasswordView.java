/*
 * View contract that adds one callback for an integer error code and its message.
 */
package com.brilavik.android.app.ui.view.user;

import com.brilavik.android.app.ui.base.BaseView;

public interface ChangePasswordView extends BaseView {
    void showErrorCode(int errorCode, String errorMsg);
}
