package com.brilavik.android.app.presenter.account;

import com.brilavik.android.app.api.account.AccountApi;
import com.brilavik.android.app.api.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.bankcard.ResultView;

import java.util.Map;

/**
 * 删除银行卡
 */
public class RemoveBankCardPresenter extends BasePresenter<ResultView> {

    private AccountApi accountApi = new AccountApiImpl();

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String requestKey) {
        super.onResponse(status, message, result, requestKey);
        if ("/userAccount/removeAccount.json".equals(requestKey) && getView() != null) {
            getView().onResult(status, message);
        }
    }

    public void removeAccount(String userAccountId) {
        sendRequest(accountApi.removeAccount(userAccountId));
    }
}
