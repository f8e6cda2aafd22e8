/*
 * Declares the upgrade-notice request and a dialog check keyed by mobile and type.
 */
package com.brilavik.android.app.api.version;

import cn.bratatro.sdk.conn.HttpRequest;

public interface VersionApi {
    /*
    * 版本更新
    */
    HttpRequest fetchUpgradeNotice();

    /*
    * 查询页面是否有其他提示界面
    */
    HttpRequest fetchWhetherDialog(String mobile, String type);

}
