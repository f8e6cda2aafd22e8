/*
 * Builds product listing requests. getBrowseRecords also reads the phone number from the
 * UserSession singleton at the moment it is called, so the session must already hold the user
 * before the request is built.
 */
package com.brilavik.android.app.api.loan;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.version.UserSession;

public class ProductBrowseApiImpl implements ProductBrowseApi {
    @Override
    public HttpRequest getIndexProductList() {
        String funcUrl = "/product/index/list";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        // The position parameter is always the text "1".
        req.addParam("position", String.valueOf(1));
        return req;
    }

    @Override
    public HttpRequest getBrowseRecords(int pageSize, int page) {
        String funcUrl = "/product/getBrowseRecords";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        req.addParam("pageSize", String.valueOf(pageSize));
        // The page argument goes out under the key pageNumber.
        req.addParam("pageNumber", String.valueOf(page));
        req.addParam("phone", UserSession.getInstance().getUserMobile());
        return req;
    }
}
