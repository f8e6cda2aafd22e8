package com.brilavik.android.app.api.loan;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.api.BaseApi;

/**
 * 还款计划
 * <p>
 */

public interface RepaymentPlanApi extends BaseApi {

    /** 获取还款计划的列表信息*/
    HttpRequest fetchRepaymentPlan(String code , int offset , int pageSize);

    /** 获取每一期还款详情*/
    HttpRequest fetchRepaymentDetail(String code , int period);

    /**
     * 从还款计划中进行还款, 获取还款金额等信息
     */
    HttpRequest repayConfirm(String code , double amount);

    /**
     * 从还款计划中进行还款, 提交还款
     */
    HttpRequest submitRepay(String uid , String code , String payWallet , double amt);



}
