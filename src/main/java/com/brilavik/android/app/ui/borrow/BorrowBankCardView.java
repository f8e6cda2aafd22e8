/*
 * Contract for a borrow screen that gets either an error text or the user's list of bank cards.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface BorrowBankCardView extends BaseView {

    public void showErrorMessage(String message);

    public void setUserBankCardList(List<BankCard> bankCard);
}
