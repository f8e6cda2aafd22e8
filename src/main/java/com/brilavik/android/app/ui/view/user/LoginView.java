package com.brilavik.android.app.ui.view.user;

import com.brilavik.android.app.ui.base.BaseView;

/**
 * Login screen callbacks: the password-set and login results, and a key handed to the screen to keep.
 */
public interface LoginView extends BaseView {

    void onPasswordSet(String invitedCode,String rewardCredits);

    void keepEncryptEncodeKey(String key);

    void onLoginResult(String code, String msg);

}
