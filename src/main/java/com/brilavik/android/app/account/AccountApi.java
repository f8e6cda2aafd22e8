package com.brilavik.android.app.account;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.api.BaseApi;

/**
 * Builds the user, login and password requests (and the few user-account ones the home and
 * withdraw screens use). Each method returns a new, unsent request.
 */
public interface AccountApi extends BaseApi {

    HttpRequest login(String mobile, String password);

    HttpRequest register(String mobile, String password, String channel);

    HttpRequest fetchPasswordKey();

    HttpRequest sendIdentifyingCode(String mobile);

    HttpRequest forgetPassword(String mobile, String password);

    HttpRequest updatePassword(String userId, String oldPassword, String newPassword);

    HttpRequest logout(String mobile);

    HttpRequest fetchTransactions(int offset, int pageSize, String userId);

    HttpRequest fetchSaltValue();

    HttpRequest createStatisticsInfoRequest();

    HttpRequest fetchBanners();

    HttpRequest fetchAccounts(String userId, int offset, int pageSize);

    HttpRequest withdraw(String userId, long borrowOrderId, long userAccountId, double amount);
}
