package com.brilavik.android.app.presenter.account;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.alibaba.fastjson.JSON;
import com.brilavik.android.app.api.account.AccountApi;
import com.brilavik.android.app.api.account.AccountApiImpl;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.bankcard.UserInfoIdentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 身份验证状态、银行卡列表及文案
 */
public class AccountInfoPresenter extends BasePresenter<UserInfoIdentView> {

    private AccountApi accountApi = new AccountApiImpl();
    private com.brilavik.android.app.api.user.AccountApi userApi = new com.brilavik.android.app.api.user.AccountApiImpl();

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String requestKey) {
        super.onResponse(status, message, result, requestKey);
        if (getView() == null || status != 0) {
            return;
        }
        if ("/userAccount/getAccountMoreInfoListByUserId.json".equals(requestKey)) {
            getView().setUserBankCardList(toBankCards(result));
        } else if ("/copy/getCopyByCode.json".equals(requestKey)) {
            getView().showMessage(result == null ? "" : ValueConverter.asString(result.get("copyText"), ""));
        } else if ("/user/getUserIntegrity.json".equals(requestKey)) {
            getView().showUserInfoIdent(result);
        }
    }

    /** The cards of a userAccountList result; none when the list is missing. */
    public static List<BankCard> toBankCards(Map<String, Object> result) {
        List<Map<String, Object>> accounts = result == null ? null : ValueConverter.asList(result.get("userAccountList"), null);
        return accounts == null ? new ArrayList<BankCard>() : JSON.parseArray(JSON.toJSONString(accounts), BankCard.class);
    }

    public void fetchUserIntegrity() {
        requestLegacyQuietly(userApi.fetchUserIntegrity());
    }

    public void fetchAccountMoreInfo() {
        requestLegacyQuietly(accountApi.getAccountMoreInfoList());
    }

    public void getCopyByCode(String copyCode) {
        requestLegacyQuietly(accountApi.getCopyByCode(copyCode));
    }
}
