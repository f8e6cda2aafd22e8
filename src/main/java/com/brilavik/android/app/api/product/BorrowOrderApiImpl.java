/*
 * Builds loan product and order requests: the product list and detail, order status, the order's
 * product detail, a repayment plan preview, order creation, loan eligibility and the purpose list.
 * Each method creates a new HttpRequest, sets one path as both url and api path, and adds its
 * arguments unchanged under fixed keys. No numbers are formatted here because every argument is
 * already a String. Some paths end in .json and some do not, and each one is used exactly as
 * written.
 */
package com.brilavik.android.app.api.product;

import cn.bratatro.sdk.conn.HttpRequest;

public class BorrowOrderApiImpl implements BorrowOrderApi {

    /**
     * 列出产品
     *
     * @return
     */
    @Override
    public HttpRequest listProducts() {
        String funcUrl = "/product/list.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        return req;
    }

    /**
     * 列出产品详情
     *
     * @param productId
     * @return
     */
    @Override
    public HttpRequest getProductDetail(String productId) {
        String funcUrl = "/product/detail";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        // The product id goes out under the short key id.
        req.addParam("id", productId);
        return req;
    }


    /**
     * 获取借款订单状态
     *
     * @return
     */
    @Override
    public HttpRequest getOrderStatus(String borrowOrderId) {
        // The order id is sent as borrowOrderId, the same key getBorrowOrderProductDetail uses.
        String requestUrl = "/borrowOrder/getOrderStatus.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        req.addParam("borrowOrderId", borrowOrderId);
        return req;
    }

    @Override
    public HttpRequest getHomeTips(String key) {

        String funcUrl = "/home/tips.json";

        HttpRequest req = new HttpRequest();

        req.setUrl(funcUrl);

        req.setApiPath(funcUrl);

        return req;

    }

    /**
     * 获取是否可以借款
     *
     * @return
     */
    @Override
    public HttpRequest isCanLoan() {
        String requestUrl = "/product/isCanLoan";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        return req;
    }

    /**
     * 获取借款订单对应的产品详情
     * @param borrowOrderId
     * @return
     */
    @Override
    public HttpRequest getBorrowOrderProductDetail(String borrowOrderId) {
        String requestUrl = "/borrowOrder/productDetail.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        req.addParam("borrowOrderId",borrowOrderId);
        return req;
    }

    /**
     * 额度测评试算结果
     * @param productCode
     * @param applyAmount
     * @param periodTotal
     * @return
     */
    @Override
    public HttpRequest getRepaymentPlanPreview(String productCode, String applyAmount, String periodTotal) {
        String requestUrl = "/repaymentPlan/repaymentPlanPreview";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        // applyAmount is sent under the key amount here, while saveBorrowOrder sends the same
        // value under applyAmount. A preview built with "5000" and "6" and then saved with those
        // same strings therefore reaches the two endpoints under different keys.
        req.addParam("amount",applyAmount);
        req.addParam("periodTotal",periodTotal);
        req.addParam("productCode",productCode);
        return req;
    }

    /**
     * 创建借款
     * @param productCode
     * @param applyAmount
     * @param periodTotal
     * @param userAccountId
     * @param loadReason
     * @return
     */
    @Override
    public HttpRequest saveBorrowOrder(String productCode, String applyAmount, String periodTotal, String userAccountId,String loadReason) {
        String requestUrl = "/borrowOrder/save";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        // Sends five parameters: amount, period, product code, account id and loadReason. The last
        // one goes out under the key loadReason, exactly as the argument is named.
        req.addParam("applyAmount",applyAmount);
        req.addParam("periodTotal",periodTotal);
        req.addParam("productCode",productCode);
        req.addParam("userAccountId",userAccountId);
        req.addParam("loadReason",loadReason);
        return req;
    }

    /**
     * 获取借款用途列表
     * @return
     */
    @Override
    public HttpRequest listPurpose() {
        // Takes no arguments and adds no parameters.
        String requestUrl = "/orderApply/listPurpose.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        return req;
    }
}
