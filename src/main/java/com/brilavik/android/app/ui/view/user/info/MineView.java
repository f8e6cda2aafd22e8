/*
 * View contract that receives a phone number and UserInfo to save, enables and shows info, and
 * takes four separate error-message callbacks. It also hides loading and handles fetching and
 * updating a statistics encode sign.
 */
package com.brilavik.android.app.ui.view.user.info;

import android.content.Context;

import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.ui.base.BaseView;

public interface MineView extends BaseView {

    void saveUserInfo(Context context, String userPhoneNumber, UserInfo userInfo);

    void setInfoEnabled(boolean enable);

    void showUserInfo(UserInfo userInfo);

    void fetchStatisticsEncodeSign();

    void showInfoErrorE(String errorMsg);

    void showInfoErrorF(String errorMsg);

    void showInfoErrorG(String errorMsg);

    void showInfoErrorH(String errorMsg);

    void hideInfoLoading();

    void updateStatisticsDataAgain(String newEncodeSign);
}
