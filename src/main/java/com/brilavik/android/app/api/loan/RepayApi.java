package com.brilavik.android.app.api.loan;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.api.BaseApi;

/**
 * 还款流程
 * <p>
 */

public interface RepayApi extends BaseApi {

    /**
     * 预还款信息
     *
     * @param code
     * @return
     */
    HttpRequest fetchRepayDetail(String code);


    /**
     * 预还款界面获取还款短信
     * <p>
     * 1. 这个请求是，在预还款界面获取还款短信验证码的请求
     * 2. 这里的UserAccountId是借款订单对应的userAccountId
     *
     * @param code
     * @param amt
     * @param paywallet
     * @param mobile
     * @param ip
     * @param tno
     * @return
     */
    HttpRequest fetchRepaySmsCode(String code, double amt, long paywallet,
                                  String mobile, String ip, String tno);

    /**
     * 获取当前已添加的账户
     * @return
     */
    HttpRequest fetchOwnAccounts();

    /**
     * 获取预还款短信, 用borrowOrderId
     * @param bankAccount
     * @param bankBranch
     * @param bankChoiceType
     * @param bankName
     * @param borrowOrderId
     * @param repayAmount
     * @param reservedMobile
     * @param transactionNo
     * @param terminalInfo
     * @return
     */
    HttpRequest fetchSmsCodeWithReapal(String bankAccount, String bankBranch, String bankChoiceType,
                                       String bankName, String borrowOrderId, String repayAmount, String reservedMobile,String transactionNo, String terminalInfo);

    /**
     * 获取预还款短信, 用userAccountId
     * @param bankAccount
     * @param bankBranch
     * @param bankChoiceType
     * @param borrowOrderId
     * @param repayAmount
     * @param reservedMobile
     * @param transactionNo
     * @param userAccountId
     * @param terminalInfo
     * @return
     */
    HttpRequest fetchSmsCodeWithReapalAccount(String bankAccount, String bankBranch, String bankChoiceType,
                                       String borrowOrderId, String repayAmount, String reservedMobile,String transactionNo, String userAccountId, String terminalInfo);
    /**
     * 确认预还款之后推送还款
     */
    HttpRequest confirmRepay(String transactionNo, String repaySMSCode, String appvoucher);

    /**
     * 查询支付结果
     *
     * @return
     */
    HttpRequest fetchPayResult(String transactionNo);

    /**
     * 查询借款订单的还款详情
     *
     * @return
     */

    HttpRequest fetchBorrowOrderWithPlan(String borrowOrderCode);

}
