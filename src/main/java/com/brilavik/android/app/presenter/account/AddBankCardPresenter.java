package com.brilavik.android.app.presenter.account;

import com.brilavik.android.app.api.account.AccountApi;
import com.brilavik.android.app.api.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.bankcard.AddBankCardView;

import java.util.Map;

/**
 * 添加银行卡
 */
public class AddBankCardPresenter extends BasePresenter<AddBankCardView> {

    private AccountApi accountApi = new AccountApiImpl();

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String requestKey) {
        super.onResponse(status, message, result, requestKey);
        if ("/userAccount/createAccount.json".equals(requestKey) && getView() != null) {
            getView().receiveAddUserBankCard(status, message);
        }
    }

    public void createAccount(String bankAccount, String bankName, String reservedMobile) {
        sendRequest(accountApi.createAccount(bankAccount, bankName, reservedMobile));
    }
}
