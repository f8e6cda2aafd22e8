/*
 * View contract that receives config details to show. It finishes either with a ContactInfo or
 * with a plain result, and takes an upload outcome as an integer code plus a message.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.bean.userinfo.ConfigDetail;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface ContactsView extends BaseView {

    void showConfigOptions(List<ConfigDetail.ConfigDetailInfo> listInfos);

    void finishWithContact(ContactInfo info);

    void finishWithResult();

    void showUserUploadContactsResult(int errorCode, String errorMSg);

}
