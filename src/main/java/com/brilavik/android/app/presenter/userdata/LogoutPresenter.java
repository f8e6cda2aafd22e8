package com.brilavik.android.app.presenter.userdata;

import cn.bratatro.sdk.conn.callback.HttpCallback;

import com.brilavik.android.app.R;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.info.AccountSettingsView;
import com.brilavik.android.app.version.UserSession;

/**
 * 退出登录. The raw reply goes to the view, which reads it with StatusConvert.
 */
public class LogoutPresenter extends BasePresenter<AccountSettingsView> {

    private AccountApi api = new AccountApiImpl();

    public void logout() {
        requestNewWithCallback(api.logout(UserSession.getInstance().getUserMobile()), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                    getView().showCallbackMessage(response);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                    getView().showToast(getView().getParentContext().getString(R.string.error_network));
                }
            }
        });
    }
}
