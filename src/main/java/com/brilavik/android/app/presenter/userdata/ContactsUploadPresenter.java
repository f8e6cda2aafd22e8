package com.brilavik.android.app.presenter.userdata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.api.profile.ContactApi;
import com.brilavik.android.app.api.profile.ContactApiImpl;
import com.brilavik.android.app.bean.userinfo.ConfigDetail;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.info.ContactsView;

/**
 * The option lists of the contact forms: relations for the user's org type and contact jobs.
 */
public class ContactsUploadPresenter extends BasePresenter<ContactsView> {

    private ContactApi contactModel = new ContactApiImpl();

    @Override
    protected void onStatusResponse(int status, String message, String body, String path) {
        super.onStatusResponse(status, message, body, path);
        if (status == 0 && !TextUtils.isEmpty(body) && getView() != null) {
            getView().showConfigOptions(JSONObject.parseObject(body, ConfigDetail.class).configDetailList);
        }
    }

    /**
     * @param orgType the user's org type, "1" school or "2" work
     */
    public void fetchContactDetail(String orgType) {
        requestLegacy(contactModel.fetchCustomizedConfig(orgType));
    }

    public void fetchConfigs() {
        requestLegacy(contactModel.fetchJobTypeConfig());
    }
}
