package com.brilavik.android.app.api.product;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.api.BaseApi;

/**
 * Interface for product and borrow order requests. BorrowOrderApiImpl passes amount, period and id
 * Strings through unchanged, so callers format them. saveBorrowOrder and getRepaymentPlanPreview
 * take productCode first, before the amount.
 */
public interface BorrowOrderApi extends BaseApi {
    /**
     * 列出产品详情
     *
     * @param id
     * @return
     */
    HttpRequest getProductDetail(String id);

    /**
     * 获取借款订单状态
     *
     * @return
     */
    HttpRequest getOrderStatus(String borrowOrderId);


    /**
     * 提示要主要的信息
     */
    HttpRequest getHomeTips(String tips);

    /**
     * 获取借款订单对应的产品详情
     * @param borrowOrderId
     * @return
     */
    HttpRequest getBorrowOrderProductDetail(String borrowOrderId);

    /**
     * 创建借款
     * @param productCode
     * @param applyAmount
     * @param periodTotal
     * @param userAccountId
     * @param loadReason
     * @return
     */
    HttpRequest saveBorrowOrder(String productCode, String applyAmount, String periodTotal, String userAccountId,String loadReason);

    /**
     * 额度测评试算结果
     * @param productCode
     * @param applyAmount
     * @param periodTotal
     * @return
     */
    HttpRequest getRepaymentPlanPreview(String productCode, String applyAmount, String periodTotal);

    /**
     * 列出产品
     *
     * @return
     */
    HttpRequest listProducts();
    /**
     * 获取是否可以借款
     *
     * @return
     */
    HttpRequest isCanLoan();

    /**
     * 获取借款用途列表
     * @return
     */
    HttpRequest listPurpose();
}
