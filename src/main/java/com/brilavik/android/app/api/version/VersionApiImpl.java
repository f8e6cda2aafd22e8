package com.brilavik.android.app.api.version;

import cn.bratatro.sdk.conn.e;

public class VersionApiImpl implements VersionApi {
    @Override
    public e fetchUpgradeNotice() {
        // Only the path is set here, and no fields are added.
        e request = new e();

        request.aC("/version/upgradedNotice.json");
        request.aD("/version/upgradedNotice.json");

        return request;
    }

    @Override
    public e fetchWhetherDialog(String mobile, String type) {
        e request = new e();

        // mobile and type are passed on unchecked, exactly as received.
        request.aC("/webPage/whetherDialog.json");
        request.aD("/webPage/whetherDialog.json");

        request.o("mobile", mobile);
        request.o("type",type);
        return request;
    }
}
