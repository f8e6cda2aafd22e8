/*
 * Declares one call that builds a configuration lookup request from a code.
 */
package com.brilavik.android.app.api.config;

import cn.bratatro.sdk.conn.HttpRequest;

/**
 * 详细配置项
 *
 */

public interface ConfigDetailApi {

    HttpRequest fetchConfigDetail(String params);

}
