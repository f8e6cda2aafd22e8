package com.brilavik.android.app.account;

import cn.bratatro.sdk.conn.HttpRequest;

/**
 * Builds user and login requests. Each method makes a new HttpRequest, sets the url and api path
 * to the same relative path, adds form params and returns it without sending it.
 */
public class AccountApiImpl implements AccountApi {

    private static HttpRequest request(String funcUrl) {
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        return req;
    }

    /**
     * 密码登录，密码为加密后的密文
     */
    @Override
    public HttpRequest login(String mobile, String password) {
        HttpRequest req = request("/userLogin/appUserLogin");
        req.addParam("mobile", mobile);
        req.addParam("password", password);
        return req;
    }

    /**
     * 注册
     */
    @Override
    public HttpRequest register(String mobile, String password, String channel) {
        HttpRequest req = request("/userLogin/appUserRegister");
        req.addParam("mobile", mobile);
        req.addParam("password", password);
        req.addParam("channel", channel);
        return req;
    }

    /**
     * 获取密码加密key
     */
    @Override
    public HttpRequest fetchPasswordKey() {
        return request("/userLogin/getPasswordKey");
    }

    /**
     * 注册验证码
     */
    @Override
    public HttpRequest sendIdentifyingCode(String mobile) {
        HttpRequest req = request("/util/identifyingCode.json");
        req.addParam("mobile", mobile);
        return req;
    }

    /**
     * 重置密码
     */
    @Override
    public HttpRequest forgetPassword(String mobile, String password) {
        HttpRequest req = request("/userLogin/forgetUserPassword");
        req.addParam("mobile", mobile);
        req.addParam("password", password);
        return req;
    }

    /**
     * 修改登录密码
     */
    @Override
    public HttpRequest updatePassword(String userId, String oldPassword, String newPassword) {
        HttpRequest req = request("/user/updatePassword.json");
        req.addParam("userId", userId);
        req.addParam("oldPassword", oldPassword);
        req.addParam("newPassword", newPassword);
        return req;
    }

    /**
     * 退出登录
     */
    @Override
    public HttpRequest logout(String mobile) {
        HttpRequest req = request("/userLogin/logout");
        req.addParam("mobile", mobile);
        return req;
    }

    /**
     * 交易记录
     */
    @Override
    public HttpRequest fetchTransactions(int offset, int pageSize, String userId) {
        HttpRequest req = request("/transaction/fetchM.json");
        req.addParam("offset", String.valueOf(offset));
        req.addParam("pageSize", String.valueOf(pageSize));
        req.addParam("userId", userId);
        return req;
    }

    /**
     * 统计用的盐值
     */
    @Override
    public HttpRequest fetchSaltValue() {
        return request("/buriedPoint/getLastSaltValue.json");
    }

    @Override
    public HttpRequest createStatisticsInfoRequest() {
        return fetchSaltValue();
    }

    /**
     * 广告banner
     */
    @Override
    public HttpRequest fetchBanners() {
        return request("/banner/getByPosition");
    }

    /**
     * 用户银行账户
     */
    @Override
    public HttpRequest fetchAccounts(String userId, int offset, int pageSize) {
        HttpRequest req = request("/userAccount/fetchM.json");
        req.addParam("userId", userId);
        req.addParam("offset", String.valueOf(offset));
        req.addParam("pageSize", String.valueOf(pageSize));
        return req;
    }

    /**
     * 提现
     */
    @Override
    public HttpRequest withdraw(String userId, long borrowOrderId, long userAccountId, double amount) {
        HttpRequest req = request("/transaction/withdraw.json");
        req.addParam("userId", userId);
        req.addParam("borrowOrderId", String.valueOf(borrowOrderId));
        req.addParam("userAccountId", String.valueOf(userAccountId));
        req.addParam("amount", String.valueOf(amount));
        return req;
    }
}
