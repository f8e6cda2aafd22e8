package com.brilavik.android.app.presenter.user;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.bean.userinfo.UserOrgIdent;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.userinfo.UserOrgIdentView;

import java.util.Map;

/**
 * Uploads the scanned ID card images and has them recognised.
 */
public class UserOrgIdentPresenter extends BasePresenter<UserOrgIdentView> {

    private AccountApi userModel = new AccountApiImpl();

    @Override
    protected void onStatusResponse(int status, String message, String body, String path) {
        super.onStatusResponse(status, message, body, path);
        if (status != 0 || body == null || getView() == null) {
            return;
        }
        if ("/user/userFile/uploadUserFiles.json".equals(path)) {
            getView().showOrgIdent(JSONObject.parseObject(body, UserOrgIdent.class));
        } else if ("/user/userFile/compareFaces.json".equals(path)) {
            getView().showOrgIdentFetched(ValueConverter.parseMap(body));
        }
    }

    /**
     * @param images upload key (certFontPic, certBackPic, idCardImage) to local path
     */
    public void submitOrgInfo(Map<String, String> images) {
        requestLegacy(userModel.uploadUserFiles(images));
    }

    public void submitOrgIdentPhotos(Map<String, String> images, String delta, String type) {
        requestLegacy(userModel.compareFaces(images, delta, type));
    }
}
