package com.brilavik.android.app.presenter.user;

import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.userinfo.UserIdCardPhotoView;

import java.util.Map;

/**
 * The ID card photos of the identity step: shows those already stored, uploads new ones, and
 * uploads the phone book afterwards.
 */
public class IdCardPhotoPresenter extends BasePresenter<UserIdCardPhotoView> {

    private AccountApi userModel = new AccountApiImpl();

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String path) {
        super.onResponse(status, message, result, path);
        if ("/user/userFile/listUserFiles.json".equals(path) && status == 0 && getView() != null) {
            getView().showUserFetchIDCardPhotoResult(result);
        }
    }

    @Override
    protected void onStatusResponse(int status, String message, String body, String path) {
        super.onStatusResponse(status, message, body, path);
        if (getView() == null) {
            return;
        }
        if ("/user/userFile/uploadUserFiles.json".equals(path)) {
            getView().showUserIDCardPhotoResult(status, message);
        } else if ("/contactRecon/uploadUserContacts".equals(path)) {
            getView().showUserUploadContactsResult(status, message);
        }
    }

    public void loadIdCardPhotos() {
        requestLegacyQuietly(userModel.listUserFiles());
    }

    /**
     * @param photoPaths upload key (certFontPic, certBackPic, livingWithCertPic) to local path
     */
    public void submitUserInfo(Map<String, String> photoPaths) {
        requestLegacy(userModel.uploadUserFiles(photoPaths));
    }

    public void uploadContacts() {
        requestLegacy(userModel.uploadContacts(ContactPresenter.readPhoneBook(getView().getParentContext())));
    }
}
