/*
 * Adds to BaseView callbacks that deliver a message, the user data as a raw map, and the user's
 * bank cards for display.
 */
package com.brilavik.android.app.ui.bankcard;

import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface UserInfoIdentView extends BaseView {
    void showMessage(String errmsg);

    void showUserInfoIdent(Map<String, Object> userData);

    void setUserBankCardList(List<BankCard> bankCardList);
}
