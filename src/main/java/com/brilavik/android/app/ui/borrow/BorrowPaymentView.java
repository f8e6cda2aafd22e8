/*
 * Payment screen contract: an error text, the bank-card list, a detail map, and a final result as
 * a code with a message.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface BorrowPaymentView extends BaseView {

    public void showErrorMessage(String message);

    public void setUserBankCardList(List<BankCard> bankCard);

    public void showDetail(Map<String, Object> detail);

    public void showResult(int code, String message);
}
