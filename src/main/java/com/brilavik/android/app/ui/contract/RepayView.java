/*
 * Repay screen contract: the result of fetching a code, the bank-card list, a transaction number,
 * and confirmation as waiting, failure or success.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface RepayView extends BaseView {

    public void setFetchCodeSuccess();

    public void setFetchCodeFailure(String message);

    public void setUserBankCardList(List<BankCard> items);

    public void setTransactionNo(String transactionNo);

    public void confirmRepayWaiting();

    public void confirmRepayFailure(String message);

    /**
     * Success carries the product id as an int.
     */
    public void confirmRepaySuccess(int productId);
}
