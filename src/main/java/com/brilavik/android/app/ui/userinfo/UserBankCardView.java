/*
 * Same two callbacks as BorrowBankCardView: an error text or the user's bank-card list.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface UserBankCardView extends BaseView {

    public void showErrorMessage(String message);

    public void setUserBankCardList(List<BankCard> bankCard);
}
