package com.brilavik.android.app.api.misc;

import cn.bratatro.sdk.conn.e;

import com.brilavik.android.app.version.UserSession;

public class  PushApiImpl implements PushApi
{
    @Override
    public e fetchThreeMsgList()
    {

        e request = new e();

        request.aC("/pushMsg/threeMsglist.json");
        request.aD("/pushMsg/threeMsglist.json");

        // The mobile is read from UserSession when the request is built, so a later session change
        // does not alter this request.
        request.o("mobile",UserSession.getInstance().getUserMobile());

        return request;
    }

}
