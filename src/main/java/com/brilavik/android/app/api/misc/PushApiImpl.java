/*
 * Builds the three-message-list request, taking its mobile parameter from the UserSession
 * singleton instead of from an argument.
 */
package com.brilavik.android.app.api.misc;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.version.UserSession;

public class  PushApiImpl implements PushApi
{
    @Override
    public HttpRequest fetchThreeMsgList()
    {

        HttpRequest request = new HttpRequest();

        request.setUrl("/pushMsg/threeMsglist.json");
        request.setApiPath("/pushMsg/threeMsglist.json");

        // The mobile is read when the method runs, not when the request is sent.
        request.addParam("mobile",UserSession.getInstance().getUserMobile());

        return request;
    }

}
