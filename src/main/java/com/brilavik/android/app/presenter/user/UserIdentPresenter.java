package com.brilavik.android.app.presenter.user;

import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.userinfo.UserIdentUploadView;

import java.util.Map;

/**
 * The checklist of the identity steps and the phone book upload.
 */
public class UserIdentPresenter extends BasePresenter<UserIdentUploadView> {

    private AccountApi userModel = new AccountApiImpl();

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String path) {
        super.onResponse(status, message, result, path);
        // Also on a failure, so the screen stops refreshing.
        if ("/user/getUserIntegrity.json".equals(path) && getView() != null) {
            getView().showUserInfoIdent(result);
        }
    }

    @Override
    protected void onStatusResponse(int status, String message, String body, String path) {
        super.onStatusResponse(status, message, body, path);
        if ("/contactRecon/uploadUserContacts".equals(path) && getView() != null) {
            getView().showUserUploadContactsResult(status, message);
        }
    }

    public void loadIntegrity() {
        requestLegacyQuietly(userModel.fetchUserIntegrity());
    }

    public void uploadContacts() {
        requestLegacy(userModel.uploadContacts(ContactPresenter.readPhoneBook(getView().getParentContext())));
    }
}
