/*
 * Receives fetched ID-card photo data as a map, and code-with-message results for the photo and
 * for the contact upload.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface UserIdCardPhotoView  extends BaseView {

    public void showUserFetchIDCardPhotoResult(Map<String, Object> data);

    public void showUserIDCardPhotoResult(int code, String message);

    public void showUserUploadContactsResult(int code, String message);
}
