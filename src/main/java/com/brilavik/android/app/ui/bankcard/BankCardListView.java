/*
 * Callbacks a presenter uses to send a bank-card list screen messages, a coded result and the
 * loaded bank cards.
 */
package com.brilavik.android.app.ui.bankcard;

import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface BankCardListView extends BaseView {
    void showMessage(String errmsg);

    void onResult(int errcode, String errmsg);

    void setUserBankCardList(List<BankCard> list);
}
