/*
 * Builds product index requests for the home page, product paging by type or category, and click
 * and registration records. Each method creates a new HttpRequest, sets a path and adds its string
 * arguments unchanged. Page numbers and sizes therefore arrive as whatever text the caller
 * formatted. listIndex and listIndex2 send the same parameters to the same url and differ only in
 * the api path they set.
 */
package com.brilavik.android.app.api.product;

import cn.bratatro.sdk.conn.HttpRequest;

public class ProductIndexApiImpl implements ProductIndexApi {
    /**
     * 获取用户类型
     */
    @Override
    public HttpRequest getUserType() {
        // Takes no arguments and sends only the path.
        String funcUrl = "/product/getUserType";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);

        return req;
    }

    /**
     * 获取首页产品列表
     */
    @Override
    public HttpRequest listIndex(String firstLogin ,String productType) {
        String funcUrl = "/product/listIndex";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        req.addParam("firstLogin", firstLogin);
        req.addParam("productType", productType);
        return req;
    }
    /**
     * 获取首页产品列表
     */
    @Override
    public HttpRequest listIndex2(String firstLogin ,String productType) {
        // The url stays /product/listIndex while the api path is set separately to
        // /product/listIndex2. The two values on this request therefore differ, unlike in every
        // other method here.
        String funcUrl = "/product/listIndex";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath("/product/listIndex2");
        req.addParam("firstLogin", firstLogin);
        req.addParam("productType", productType);
        return req;
    }

    /**
     * 按产品类型获取更多产品
     */
    @Override
    public HttpRequest getMoreByProductType(String firstLogin, String productType, String pageNumber,String pageSize) {
        String funcUrl = "/product/getMoreByProductType";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        // All four string parameters are sent unchanged. pageNumber and pageSize are not parsed,
        // so "1" and "20" go out exactly as written.
        req.addParam("firstLogin", firstLogin);
        req.addParam("productType", productType);
        req.addParam("pageNumber", pageNumber);
        req.addParam("pageSize", pageSize);
        return req;
    }

    /**
     * 黑户推荐列表
     *
     * @param ids
     */
    @Override
    public HttpRequest getRandomFiveBlack(String ids) {
        String funcUrl = "/product/getRandomFiveBlack";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        // ids is one string sent as is, so any joining of several ids is done by the caller.
        req.addParam("ids", ids);
        return req;
    }

    /**
     * 记录点击的产品
     *
     * @param productName
     * @param productSupermarketId
     */

    @Override
    public HttpRequest recordProductClick(String productName, String productSupermarketId) {

        String funcUrl = "/product/clickRecord";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        // Sends the same two keys as saveProductRegisterRecord, productName and
        // productSupermarketId, but to the click record path.
        req.addParam("productName", productName);
        req.addParam("productSupermarketId", productSupermarketId);
        return req;
    }

    @Override
    public HttpRequest listProductCategory() {
        String url = "/productCategory/list";
        HttpRequest req = new HttpRequest();
        req.setUrl(url);
        req.setApiPath(url);
        return req;
    }

    @Override
    public HttpRequest getMoreByCategory(String tagId, String pageNumber, String pageSize) {
        String url = "/product/getMoreByCategory";
        HttpRequest req = new HttpRequest();
        req.setUrl(url);
        req.setApiPath(url);
        // The tagId argument is sent under the key productCategoryId, and the paging values are
        // sent as given.
        req.addParam("productCategoryId", tagId);
        req.addParam("pageNumber", pageNumber);
        req.addParam("pageSize", pageSize);
        return req;
    }

    @Override
    public HttpRequest saveProductRegisterRecord(String productName, String productSupermarketId) {
        String url = "/productRegisterRecord/save";
        HttpRequest req = new HttpRequest();
        req.setUrl(url);
        req.setApiPath(url);
        req.addParam("productName", productName);
        req.addParam("productSupermarketId", productSupermarketId);
        return req;
    }

    @Override
    public HttpRequest getIsQualified(String productId) {
        String url = "/product/getIsQualified";
        HttpRequest req = new HttpRequest();
        req.setUrl(url);
        req.setApiPath(url);
        // The product id goes out under the short key id, the same key
        // BorrowOrderApiImpl.getProductDetail uses.
        req.addParam("id", productId);
        return req;
    }

    /**
    *获取首页栏目
    */
    @Override
    public HttpRequest getIndexColumn(String firstLogin) {
        String funcUrl = "/product/getIndexColumn";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        // Only firstLogin is sent, the same value listIndex and getMoreByProductType also carry.
        req.addParam("firstLogin", firstLogin);
        return req;
    }
}
