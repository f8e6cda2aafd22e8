package com.brilavik.android.app.presenter.user;

import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.userinfo.UserSaveView;

import java.util.Map;

/**
 * Loads and saves the ID card data typed in by hand.
 */
public class UserCertPresenter extends BasePresenter<UserSaveView> {

    private AccountApi userModel = new AccountApiImpl();

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String path) {
        super.onResponse(status, message, result, path);
        if ("/user/getUserCertInfo.json".equals(path) && status == 0 && getView() != null) {
            getView().showSaveInfo(result);
        }
    }

    @Override
    protected void onStatusResponse(int status, String message, String body, String path) {
        super.onStatusResponse(status, message, body, path);
        if ("/user/saveUserCertInfo.json".equals(path) && getView() != null) {
            getView().showSaveResult(status, message);
        }
    }

    public void loadCertInfo() {
        requestLegacyQuietly(userModel.fetchCertInfo());
    }

    /**
     * @param info name, idcard, sex (1/2), idcardAddress, issueOrgan, certTermStart, certTermEnd (ms)
     */
    public void submitCertInfo(Map<String, String> info) {
        requestLegacy(userModel.saveCertInfo(info));
    }
}
