/*
 * Declares one call that builds a credit lookup request for a user.
 */
package com.brilavik.android.app.api.credit;

import cn.bratatro.sdk.conn.HttpRequest;

/**
 * 用户信用
 * <p>
 */

public interface UserCreditApi {

    HttpRequest fetchUserCredit(String userId);

}
