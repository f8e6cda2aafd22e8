package com.brilavik.android.app.api.loan;

import cn.bratatro.sdk.conn.HttpRequest;

/**
 * Interface for product browsing requests. pageSize comes before page.
 */
public interface ProductBrowseApi {
    /**
     * 产品首页产品列表
     */
    HttpRequest getIndexProductList();


    /**
     * 浏览记录
     *
     * @param pageSize
     * @param page
     * @return
     */
    HttpRequest getBrowseRecords(int pageSize, int page);

}
