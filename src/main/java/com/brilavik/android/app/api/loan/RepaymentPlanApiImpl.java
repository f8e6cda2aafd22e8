/*
 * Builds repayment plan requests: paging through a plan, one period's detail, a repayment preview
 * and a repayment submission. Each method uses a new HttpRequest with one path as both url and api
 * path, and formats numbers with String.valueOf.
 */
package com.brilavik.android.app.api.loan;

import cn.bratatro.sdk.conn.HttpRequest;

/**
 * 还款计划
 * <p>
 */

public class RepaymentPlanApiImpl implements RepaymentPlanApi {

    /**
     * 获取还款计划的列表信息
     */
    @Override
    public HttpRequest fetchRepaymentPlan(String code, int offset, int pageSize) {
        String paymentPlanStr = "/repaymentPlan/fetchM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(paymentPlanStr);
        req.setApiPath(paymentPlanStr);

        // offset and pageSize are sent as given, so an offset of 20 with a pageSize of 10 goes out
        // as "20" and "10". No range check happens here, so a negative offset is sent as well.
        req.addParam("offset", String.valueOf(offset));
        req.addParam("pageSize", String.valueOf(pageSize));
        req.addParam("borrowOrderCode" , code);
        return req;
    }

    /**
     * 获取每一期还款详情
     *
     * @param code
     * @param period
     * @return
     */
    @Override
    public HttpRequest fetchRepaymentDetail(String code, int period) {
        String paymentPlanStr = "/repaymentPlan/fetchDetailM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(paymentPlanStr);
        req.setApiPath(paymentPlanStr);

        req.addParam("borrowOrderCode", code);
        // The period number is sent as periodSeq, so period 3 becomes "3".
        req.addParam("periodSeq", String.valueOf(period));

        return req;
    }


    /**
     * 从还款计划中进行还款, 获取还款金额等信息
     *
     * @param code
     * @param amount
     * @return
     */
    @Override
    public HttpRequest repayConfirm(String code, double amount) {
        String paymentPlanStr = "/repaymentPlan/repayConfirm.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(paymentPlanStr);
        req.setApiPath(paymentPlanStr);

        // code is sent under borrowOrderId, and the amount is sent as the double's text, so 99.9
        // becomes "99.9".
        req.addParam("borrowOrderId", code);
        req.addParam("repayAmount" , String.valueOf(amount));

        return req;
    }

    /**
     * 从还款计划中进行还款, 提交还款
     *  @param uid
     * @param code
     * @param payWallet
     * @param amt
     * @return
     */
    @Override
    public HttpRequest submitRepay(String uid, String code, String payWallet, double amt) {
        String paymentPlanStr = "/repaymentPlan/submitRepay.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(paymentPlanStr);
        req.setApiPath(paymentPlanStr);

        req.addParam("userId", uid);
        req.addParam("borrowOrderId" , code);
        // payWallet is sent as userAccountId, next to the user id.
        req.addParam("userAccountId" , payWallet);
        req.addParam("repayAmount" , String.valueOf(amt));
        return req;
    }

}
