/*
 * Declares the single message-list request that PushApiImpl builds.
 */
package com.brilavik.android.app.api.misc;

import com.brilavik.android.app.api.BaseApi;

import cn.bratatro.sdk.conn.HttpRequest;

public interface PushApi extends BaseApi {

    /**
     * 消息模块
     */
    HttpRequest fetchThreeMsgList();

}
