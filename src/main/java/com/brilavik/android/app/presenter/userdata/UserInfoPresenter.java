/*
 * Loads a user's base, certification, organisation and account data and pushes each result to a
 * UserInfoView. The public methods only start requests through three API objects, and results come
 * back to the two overridden callbacks, which pick a handler by request path. onResponse receives
 * data already parsed into a map, while onStatusResponse receives the raw body and parses it with
 * fastjson. Every view call inside the callbacks is guarded against a detached view, so a late
 * response is dropped rather than delivered.
 */
package com.brilavik.android.app.presenter.userdata;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.R;
import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.api.misc.UserApi;
import com.brilavik.android.app.api.misc.UserApiImpl;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.info.UserInfoView;
import com.brilavik.android.app.util.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    private static final String TAG = "UserInfoWecashPresenter";

    private UserApi userInfoModel = new UserApiImpl();

    private AccountApi userModel = new AccountApiImpl();

    /**
     * Written fully qualified because a different AccountApi, from the user package, is already
     * imported as the type of userModel.
     */
    private com.brilavik.android.app.api.account.AccountApi borrowOrderModel = new com.brilavik.android.app.api.account.AccountApiImpl();

    @Override
    protected void onResponse(final int errcode, final String errmsg, final Map<String, Object> data, final String path) {
        super.onResponse(errcode, errmsg, data, path);

        if (path.equals("/userOrgInfo/getUserOrgInfo.json")) {
            if (getView() != null) {
                getView().showUserFetchBaseInfoResult(data);
            }
            return;
        }
        if (path.equals("/user/getUserCertInfo.json")) {
            if (getView() != null) {
                getView().showBaseInfoExtra(data);
            }
            return;
        }
        // Builds BankCard objects from the userAccountList array; a null entry is skipped and a
        // missing field falls back to 0 or an empty string. For example, [{id:5, bankName:"X"},
        // null] yields one card with id 5, bankName X, an empty account and zero bindCount and
        // cardType.
        if (path.equals("/userAccount/getAccountMoreInfoListByUserId.json")) {
            // When data is null the view is not called at all, whereas an absent or empty list
            // still sends the view an empty list.
            if (data != null) {
                List<BankCard> bankCardList = new ArrayList<>();
                List<Map<String, Object>> userAccountList = ValueConverter.asList(data.get("userAccountList"), (List) null);
                if (userAccountList != null && userAccountList.size() > 0) {
                    for (int i = 0; i < userAccountList.size(); i++) {
                        Map<String, Object> m = userAccountList.get(i);
                        if (m != null) {
                            BankCard bc = new BankCard();
                            bc.setId(ValueConverter.asLong(m.get("id"), Long.valueOf(0L)));
                            bc.setBankAccount(ValueConverter.asString(m.get("bankAccount"), ""));
                            bc.setBankName(ValueConverter.asString(m.get("bankName"), ""));
                            bc.setBindCount(ValueConverter.asInteger(m.get("bindCount"), Integer.valueOf(0)));
                            bc.setCardType(ValueConverter.asInteger(m.get("cardType"), Integer.valueOf(0)));
                            bankCardList.add(bc);
                        }
                    }
                }
                if (getView() != null) {
                    getView().setUserBankCardList(bankCardList);
                }
            }
        }
    }

    @Override
    protected void onStatusResponse(final int statusCode, final String statusMessage, final String respBody, final String path) {
        super.onStatusResponse(statusCode, statusMessage, respBody, path);
        AppLog.log(respBody);

        // Only a zero status with a non-empty body is handled here; anything else is left to the
        // base class.
        if (statusCode == 0) {
            if (respBody != null && !respBody.isEmpty()) {

                if ("/user/fetchUserInfo.json".equals(path)) {
                    // fastjson maps the JSON body onto UserInfo fields; a null result is ignored
                    // and the view is not called.
                    UserInfo userInfo = JSONObject.parseObject(respBody, UserInfo.class);
                    if (userInfo != null) {
                        if (getView() != null) {
                            getView().showUserInfoDetail(userInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the load methods below, these two use requestLegacy and do not check connectivity
     * first.
     */
    public void fetchUserBaseInfo(String userId) {
        requestLegacy(userInfoModel.fetchUserInfo(userId));
    }

    public void fetchUserCertInfo(String userId) {
        requestLegacy(userInfoModel.fetchCustomizedConfig(userId));
    }

    /**
     * 获取用户机构信息
     */
    public void loadUserOrgInfo() {
        // getView() is dereferenced here without a null check, so these load methods must be
        // called while a view is attached.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            super.requestLegacyQuietly(userModel.fetchOrgInfo());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    public void loadBankCards() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            super.requestLegacyQuietly(userModel.fetchCertInfo());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    public void loadBorrowOrders() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            super.requestLegacyQuietly(borrowOrderModel.getAccountMoreInfoList());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

}
