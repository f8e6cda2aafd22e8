package com.brilavik.android.app.presenter.user;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.userinfo.UserFetchInfoView;

import java.util.Map;

/**
 * Sends the liveness images and delta to be compared with the ID card.
 */
public class PhotoComparePresenter extends BasePresenter<UserFetchInfoView> {

    private AccountApi userModel = new AccountApiImpl();

    @Override
    protected void onStatusResponse(int status, String message, String body, String path) {
        super.onStatusResponse(status, message, body, path);
        if ("/user/userFile/compareFaces.json".equals(path) && status == 0 && body != null && getView() != null) {
            getView().showUserInfoFetched(ValueConverter.parseMap(body));
        }
    }

    /**
     * @param images upload key (imageBest, imageEnv, imageAction1..3) to local path
     * @param type   "2" for liveness
     */
    public void uploadLivenessResult(Map<String, String> images, String delta, String type) {
        requestLegacy(userModel.compareFaces(images, delta, type));
    }
}
