/*
 * Builds a configuration fetch request that sends the given code under the key configCategoryCode.
 * BorrowCalcApiImpl uses the same endpoint with a fixed code.
 */
package com.brilavik.android.app.api.config;

import cn.bratatro.sdk.conn.HttpRequest;

/**
 * 详细配置项
 * <p>
 */

public class ConfigDetailApiImpl implements ConfigDetailApi {

    @Override
    public HttpRequest fetchConfigDetail(String configCode) {
        String fetchWithCode = "/configDetail/fetchM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(fetchWithCode);
        req.setApiPath(fetchWithCode);
        req.addParam("configCategoryCode", configCode);
        return req;
    }
}
