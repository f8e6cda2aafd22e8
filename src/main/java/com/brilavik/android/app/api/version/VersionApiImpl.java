/*
 * Builds the two version-related requests: the upgrade notice with no parameters, and the dialog
 * check carrying mobile and type exactly as given.
 */
package com.brilavik.android.app.api.version;

import cn.bratatro.sdk.conn.HttpRequest;

public class VersionApiImpl implements VersionApi {
    @Override
    public HttpRequest fetchUpgradeNotice() {
        HttpRequest request = new HttpRequest();

        // Nothing varies between calls, so each call yields an identical request.
        request.setUrl("/version/upgradedNotice.json");
        request.setApiPath("/version/upgradedNotice.json");

        return request;
    }

    @Override
    public HttpRequest fetchWhetherDialog(String mobile, String type) {
        HttpRequest request = new HttpRequest();

        request.setUrl("/webPage/whetherDialog.json");
        request.setApiPath("/webPage/whetherDialog.json");

        request.addParam("mobile", mobile);
        request.addParam("type",type);
        return request;
    }
}
