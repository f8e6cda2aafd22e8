/*
 * View contract that receives a UserInfo detail and a list of bank cards. It also takes two
 * string-keyed maps, one from a base-info fetch and one with extra base info.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface UserInfoView extends BaseView {


    void showUserInfoDetail(UserInfo userInfo);

    void setUserBankCardList(List<BankCard> bankCards);

    void showUserFetchBaseInfoResult(Map<String, Object> result);

    void showBaseInfoExtra(Map<String, Object> resultMap);
}
