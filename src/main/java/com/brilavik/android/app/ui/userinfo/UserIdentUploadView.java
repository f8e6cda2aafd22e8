/*
 * Identity data as a map, plus the contact-upload result as a code and a message.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface UserIdentUploadView extends BaseView {

    public void showUserInfoIdent(Map<String, Object> data);
    public void showUserUploadContactsResult(int code, String message);

}
