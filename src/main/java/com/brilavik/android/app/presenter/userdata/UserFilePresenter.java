/*
 * Fetches the user's ID-card photo records and hands them to a UserIdCardView. loadIdCardPhotos
 * checks connectivity through the view's context, then either starts a quiet request through the
 * AccountApi or shows the network-error toast. The base class later calls onResponse, which passes
 * the data map of the listUserFiles.json response to the view if one is still attached.
 */
package com.brilavik.android.app.presenter.userdata;

import cn.bratatro.sdk.common.util.NetworkUtil;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.info.UserIdCardView;

import java.util.Map;

public class UserFilePresenter extends BasePresenter<UserIdCardView> {

    private AccountApi userModel = new AccountApiImpl();

    @Override
    protected void onResponse(final int errcode, final String errmsg, final Map<String, Object> data, final String path) {
        super.onResponse(errcode, errmsg, data, path);

        if (path.equals("/user/userFile/listUserFiles.json")) {
            if (getView() != null) {
                getView().showUserFetchIDCardPhotoResult(data);
            }
        }
    }

    /**
     * 请求身份证照片信息接口
     */
    public void loadIdCardPhotos() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            super.requestLegacyQuietly(userModel.listUserFiles());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

}
