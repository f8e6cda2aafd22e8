/*
 * Builds one request for a user's credit record: a new HttpRequest on the credit fetch path, with
 * the user id sent as userId.
 */
package com.brilavik.android.app.api.credit;

import cn.bratatro.sdk.conn.HttpRequest;

/**
 * 用户信用
 * <p>
 */

public class UserCreditApiImpl implements UserCreditApi {

    @Override
    public HttpRequest fetchUserCredit(String userId) {
        String fetchWithCode = "/userCredit/fetchM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(fetchWithCode);
        req.setApiPath(fetchWithCode);
        req.addParam("userId", userId);
        return req;
    }
}
