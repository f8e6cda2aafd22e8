/*
 * View contract whose callbacks each take one string: five carry a message named for a login step,
 * and the last a key to keep.
 */
package com.brilavik.android.app.ui.view.user;

import com.brilavik.android.app.ui.base.BaseView;

public interface LoginView2 extends BaseView {

    void onFetchVertifyCode(String msg);

    void onLoginByVertify(String msg);

    void onLoginByPassword(String msg);

    void onHasPassword(String errorMsg);

    void onSetupPassword(String errorMsg);

    void keepEncryptEncodeKey(String key);
}
