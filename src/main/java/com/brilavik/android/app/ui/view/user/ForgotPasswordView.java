/*
 * View contract for a result code and message, code-send success or failure with a receipt string,
 * and a key to keep.
 */
package com.brilavik.android.app.ui.view.user;

import com.brilavik.android.app.ui.base.BaseView;

public interface ForgotPasswordView extends BaseView {

    void showLoginResult(String errorCode,String errorMsg);

    void onSendCodeSuccess(String receipt);

    void onSendCodeFailed(String receipt);

    void keepEncryptEncodeKey(String key);

}
