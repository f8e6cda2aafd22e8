package com.brilavik.android.app.ui.base.main.wecash;

import android.content.Context;

import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.ui.base.BaseView;

/**
 * The mine tab (MineFragmentWecash): credit figures, update flag, verification and statistics.
 */
public interface MineView extends BaseView {

    void showUsedCredit(String usedCredit);

    void showTotalCredit(String totalCredit);

    void showAvailableCredit(String availableCredit);

    void setUpdateAvailable(boolean available);

    void onVerified(Context context, String result, UserInfo userInfo);

    void formatStatisticsData(String encodeSign);

    void clearStatisticsData();

    void fetchStatisticsEncodeSign();

    void updateStatisticsDataAgain(String encodeSign);

    void openUserInfo(UserInfo userInfo);
}
