/*
 * Card-selection contract with the same two callbacks as BorrowBankCardView: an error text or the
 * bank-card list.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface BorrowCardSelectView extends BaseView {

    public void showErrorMessage(String message);

    public void setUserBankCardList(List<BankCard> bankCard);
}
