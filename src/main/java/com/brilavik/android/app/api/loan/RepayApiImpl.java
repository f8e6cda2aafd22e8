/*
 * Builds the repayment requests: repayment details, an SMS code request in two card forms plus a
 * third form, confirmation with that code, the payment result, the loan's plan and the user's own
 * accounts. Every method creates a new HttpRequest, sets one path as both url and api path, and
 * adds its arguments as named parameters. The SMS, confirm and result requests each carry a
 * transactionNo supplied by the caller, and that shared value is what ties them together. Only
 * fetchOwnAccounts reads shared state; it takes the user id from the UserSession singleton when it
 * runs.
 */
package com.brilavik.android.app.api.loan;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.version.UserSession;

/**
 * 还款流程
 * <p>
 */

public class RepayApiImpl implements RepayApi {

    /**
     * 预还款信息
     *
     * @param code
     * @return
     */
    @Override
    public HttpRequest fetchRepayDetail(String code) {
        String fetchRepayDetailStr = "/repay/fetchM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(fetchRepayDetailStr);
        req.setApiPath(fetchRepayDetailStr);

        // The order code goes out under borrowOrderCode, while fetchBorrowOrderWithPlan sends its
        // code under borrowOrderId instead.
        req.addParam("borrowOrderCode" , code);

        return req;
    }

    /**
     * 预还款界面获取还款短信
     *
     * @param code
     * @param amt
     * @param paywallet
     * @param mobile
     * @param ip
     * @param tno
     * @return
     */
    @Override
    public HttpRequest fetchRepaySmsCode(String code, double amt, long paywallet, String mobile, String ip, String tno) {
        String fetchRepaySmsCodeStr = "/repay/fetchSmsCodeM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(fetchRepaySmsCodeStr);
        req.setApiPath(fetchRepaySmsCodeStr);

        req.addParam("borrowOrderCode" , code);
        // The double amount becomes text such as "200.5". The long paywallet is sent as the
        // userAccountId parameter, so 88L goes out as "88". ip is sent as terminalInfo and tno as
        // transactionNo.
        req.addParam("repayAmount" , String.valueOf(amt));
        req.addParam("userAccountId",String.valueOf(paywallet));
        req.addParam("reservedMobile" , mobile);
        req.addParam("terminalInfo" , ip);
        req.addParam("transactionNo" , tno);

        return req;
    }


    /**
     * 确认预还款之后推送还款
     */
    @Override
    public HttpRequest confirmRepay(String transactionNo, String repaySMSCode, String appvoucher) {
        String confirmRepayStr = "/repay/confirmM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(confirmRepayStr);
        req.setApiPath(confirmRepayStr);

        req.addParam("transactionNo" , transactionNo);
        // Parameter keys differ from the argument names here: repaySMSCode goes out as smsCode and
        // appvoucher as appvoucherId.
        req.addParam("smsCode" , repaySMSCode);
        req.addParam("appvoucherId" , appvoucher);

        return req;
    }

    /**
     * 查询借款订单的还款详情
     *
     * @return
     */
    @Override
    public HttpRequest fetchBorrowOrderWithPlan(String borrowOrderCode) {
        String fetchBorrowOrderWithPlanStr = "/repaymentPlan/fetchBorrowOrderWithPlan.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(fetchBorrowOrderWithPlanStr);
        req.setApiPath(fetchBorrowOrderWithPlanStr);

        // Despite the argument's name, the value is sent under the key borrowOrderId.
        req.addParam("borrowOrderId" , borrowOrderCode);

        return req;
    }


    /**
     * 获取当前已添加的账户
     *
     * @return
     */
    @Override
    public HttpRequest fetchOwnAccounts() {
        String fetchOwnAccounts = "/userAccount/fetchOwnAccounts.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(fetchOwnAccounts);
        req.setApiPath(fetchOwnAccounts);
        // The user id is read from UserSession when this method runs, so the request holds the id
        // current at build time. It keeps that value even if the session changes later.
        req.addParam("userId" , UserSession.getInstance().getUserId());
        return req;
    }


    @Override
    public HttpRequest fetchSmsCodeWithReapal(String bankAccount, String bankBranch, String bankChoiceType, String bankName, String borrowOrderId,
                                              String repayAmount, String reservedMobile, String transactionNo, String terminalInfo) {
        // Shares its path with fetchSmsCodeWithReapalAccount. This variant sends bankName and no
        // userAccountId, while the other sends userAccountId and no bankName. The amount here
        // arrives already as a string, so no number formatting happens.
        String requestCode = "/repay/fetchSmsCodeWithReapal.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestCode);
        req.setApiPath(requestCode);

        req.addParam("bankAccount",bankAccount);
        req.addParam("bankBranch",bankBranch);
        req.addParam("bankChoiceType",bankChoiceType);
        req.addParam("bankName",bankName);
        req.addParam("borrowOrderId", borrowOrderId);
        req.addParam("repayAmount", repayAmount);
        req.addParam("reservedMobile", reservedMobile);
        req.addParam("transactionNo", transactionNo);
        req.addParam("terminalInfo", terminalInfo);
        return req;
    }


    /**
     *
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
    @Override
    public HttpRequest fetchSmsCodeWithReapalAccount(String bankAccount, String bankBranch, String bankChoiceType, String borrowOrderId, String repayAmount,
                                              String reservedMobile, String transactionNo, String userAccountId, String terminalInfo) {
        String requestCode = "/repay/fetchSmsCodeWithReapal.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestCode);
        req.setApiPath(requestCode);

        req.addParam("bankAccount",bankAccount);
        req.addParam("bankBranch", bankBranch);
        req.addParam("bankChoiceType", bankChoiceType);
        req.addParam("borrowOrderId", borrowOrderId);
        req.addParam("repayAmount", repayAmount);
        req.addParam("reservedMobile", reservedMobile);
        req.addParam("transactionNo", transactionNo);
        req.addParam("userAccountId", userAccountId);
        req.addParam("terminalInfo",terminalInfo);
        return req;
    }

    /**
     * 查询支付结果
     *
     * @param transactionNo
     * @return
     */
    @Override
    public HttpRequest fetchPayResult(String transactionNo) {
        String funcUrl = "/repay/fetchPayResult.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);

        // Only the transaction number is sent, so the request identifies the payment by that
        // transactionNo alone.
        req.addParam("transactionNo" , transactionNo);
        return req;
    }
}
