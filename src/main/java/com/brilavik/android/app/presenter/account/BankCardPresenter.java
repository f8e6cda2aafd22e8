package com.brilavik.android.app.presenter.account;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.api.account.AccountApi;
import com.brilavik.android.app.api.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.bankcard.BankCardListView;

import java.util.Map;

/**
 * 借款绑定自动还款银行卡：用户银行卡、已有卡绑定、新卡绑定
 */
public class BankCardPresenter extends BasePresenter<BankCardListView> {

    private AccountApi accountApi = new AccountApiImpl();

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String requestKey) {
        super.onResponse(status, message, result, requestKey);
        if (getView() == null) {
            return;
        }
        if ("/userAccount/getAccountMoreInfoListByUserId.json".equals(requestKey)) {
            if (status == 0) {
                getView().setUserBankCardList(AccountInfoPresenter.toBankCards(result));
            }
        } else if ("/copy/getCopyByCode.json".equals(requestKey)) {
            if (status == 0 && result != null) {
                getView().showMessage(ValueConverter.asString(result.get("copyText"), ""));
            }
        } else if ("/repaymentAutopayBind/addAutopayBind.json".equals(requestKey)
                || "/userAccount/createAccountForAutoPayOrder.json".equals(requestKey)) {
            getView().onResult(status, message);
        }
    }

    /** 用户已绑定的银行卡 */
    public void fetchBorrowList() {
        requestLegacyQuietly(accountApi.getAccountMoreInfoList());
    }

    public void getCopyByCode(String copyCode) {
        requestLegacyQuietly(accountApi.getCopyByCode(copyCode));
    }

    /** 用已有的卡绑定借款的自动还款 */
    public void fetchOwnAccounts(String borrowOrderId, String userAccountId) {
        sendRequest(accountApi.addAutopayBind(borrowOrderId, userAccountId));
    }

    /** 添加新卡并绑定借款的自动还款 */
    public void addAutopayBind(String bankAccount, String bankName, String borrowOrderId, String reservedMobile) {
        sendRequest(accountApi.createAccountForAutoPayOrder(bankAccount, bankName, borrowOrderId, reservedMobile));
    }
}
