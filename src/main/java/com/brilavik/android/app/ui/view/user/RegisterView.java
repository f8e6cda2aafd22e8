/*
 * View contract for registration outcomes: success with two strings, failure with a string code,
 * error with an integer code and token, plus a key.
 */
package com.brilavik.android.app.ui.view.user;

import com.brilavik.android.app.ui.base.BaseView;

public interface RegisterView extends BaseView {

    void onRegisterSuccess(String preLoginCount,String token);

    void onRegisterFailed(String errorCode, String errorMsg);

    void onRegisterError(int errorCode,String errorMsg,String token);

    void keepEncryptEncodeKey(String key);

}
