/*
 * Builds request objects for bank card and autopay binding calls. Each method makes a new
 * HttpRequest, gives the same endpoint path to both setUrl and setApiPath, and adds its arguments
 * as named string parameters. No state is kept between calls, so the methods can be called in any
 * order and each returned request stands alone. Long ids are turned into text with String.valueOf
 * before they are added. String arguments are passed through unchanged, so a null argument reaches
 * addParam as null. The methods only build and return a request; nothing here sends it.
 */
package com.brilavik.android.app.api.account;

import cn.bratatro.sdk.conn.HttpRequest;

public class AccountApiImpl implements AccountApi {

    /**
     * 无对应请求，返回 null
     */
    @Override
    public HttpRequest getPlaceholderRequest() {
        // Returns null rather than a request, so any caller that sends the result has to check for
        // null first.
        return null;
    }

    /**
     * 用户添加银行卡
     */
    @Override
    public HttpRequest createAccount(String bankAccount, String bankName, String reservedMobile) {
        // Card creation sends three parameters, and each goes out under the same name as its
        // argument: bankAccount, bankName and reservedMobile.
        String funcUrl = "/userAccount/createAccount.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        req.addParam("bankAccount", bankAccount);
        req.addParam("bankName", bankName);
        req.addParam("reservedMobile", reservedMobile);
        return req;
    }

    /**
     * 用户删除银行卡
     */
    @Override
    public HttpRequest removeAccount(String userAccountId) {
        String funcUrl = "/userAccount/removeAccount.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        req.addParam("userAccountId", userAccountId);
        return req;
    }

    /**
     * 检查是否自动还款绑定
     */
    @Override
    public HttpRequest isAutopayBind(long borrowOrderId) {
        // The long id is converted with String.valueOf, so 1024L is sent as the text "1024".
        // getManualRepayment and getBorrowOrderHoldStatus convert their ids the same way.
        String funcUrl = "/repaymentAutopayBind/isAutopayBind.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        req.addParam("borrowOrderId", String.valueOf(borrowOrderId));
        return req;
    }

    /**
     * 收银台用户手动还款
     *
     * @param borrowOrderId 借款ID
     */
    @Override
    public HttpRequest getManualRepayment(long borrowOrderId) {
        String funcUrl = "/borrowOrder/getManualRepayment.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        req.addParam("borrowOrderId", String.valueOf(borrowOrderId));
        return req;
    }


    /**
     * 获取借款此时订单的操作状态
     *
     * @param borrowOrderId 借款订单ID
     * @return
     */
    @Override
    public HttpRequest getBorrowOrderHoldStatus(long borrowOrderId) {
        String funcUrl = "/borrowOrder/getBorrowOrderHoldStatus.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        req.addParam("borrowOrderId", String.valueOf(borrowOrderId));
        return req;
    }

    /**
     * 获取银行卡账户绑定的借款
     *
     * @param userAccountId
     * @return
     */
    @Override
    public HttpRequest getBorrowOrderByUserAccountId(String userAccountId) {
        String requestUrl = "/repaymentAutopayBind/getBorrowOrderByUserAccountId.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        req.addParam("userAccountId", userAccountId);
        return req;
    }

    /**
     * 获取用户需要绑定自动还款的借款列表
     *
     * @return
     */
    @Override
    public HttpRequest getBorrowOrderToBindAutoPay() {
        // Takes no arguments and adds no parameters, so the request carries only the path.
        String funcUrl = "/borrowOrder/getborrowOrderToBindAutoPay.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        return req;
    }

    /**
     * 添加自动还款绑定
     */
    @Override
    public HttpRequest addAutopayBind(String borrowOrderId, String userAccountId) {
        // Sends one borrowOrderId and one userAccountId as separate keys. batchAddAutopayBind
        // instead takes a single string built by the caller and sends it under one key.
        String funcUrl = "/repaymentAutopayBind/addAutopayBind.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(funcUrl);
        req.setApiPath(funcUrl);
        req.addParam("borrowOrderId", borrowOrderId);
        req.addParam("userAccountId", userAccountId);
        return req;
    }

    /**
     * 批量添加自动还款绑定
     *
     * @param borrowOrderIdUserAccountid
     * @return
     */
    @Override
    public HttpRequest batchAddAutopayBind(String borrowOrderIdUserAccountid) {
        String requestUrl = "/repaymentAutopayBind/batchAddAutopayBind.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        // The key keeps the lowercase "id" at its end exactly as the argument is named. Changing
        // its case changes the parameter name the request carries.
        req.addParam("borrowOrderIdUserAccountid", borrowOrderIdUserAccountid);
        return req;
    }

    /**
     * 自动化绑卡银行绑定
     *
     * @param bankAccount
     * @param bankNamePrint
     * @param borrowOrderId
     * @param reservedMobile
     * @return
     */
    @Override
    public HttpRequest createAccountForAutoPayOrder(String bankAccount, String bankNamePrint, String borrowOrderId, String reservedMobile) {
        String requestUrl = "/userAccount/createAccountForAutoPayOrder.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        req.addParam("bankAccount", bankAccount);
        // The bankNamePrint argument is sent under the key "bankName", the same key createAccount
        // uses. borrowOrderId is sent alongside it as a fourth parameter.
        req.addParam("bankName", bankNamePrint);
        req.addParam("borrowOrderId", borrowOrderId);
        req.addParam("reservedMobile", reservedMobile);
        return req;
    }

    /**
     * 删除单个自动还款绑定关系
     *
     * @param autoPayRelationId bindId
     * @return
     */
    @Override
    public HttpRequest removeAutopayBind(String autoPayRelationId) {
        // Sends a single autoPayRelationId under the singular key. The batch form below sends all
        // of its ids in one string under the plural key.
        String getAutopBindRelationList = "/repaymentAutopayBind/removeAutopayBind.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(getAutopBindRelationList);
        req.setApiPath(getAutopBindRelationList);
        req.addParam("autoPayRelationId", autoPayRelationId);
        return req;
    }

    /**
     * 批量删除自动还款绑定关系
     *
     * @param autoPayRelationIds
     * @return
     */
    @Override
    public HttpRequest batchRemoveAutopayBind(String autoPayRelationIds) {
        // The interface names this argument autoPayRelationId, but the key sent here is the plural
        // autoPayRelationIds. Callers pass all of the ids in that one string.
        String requestUrl = "/repaymentAutopayBind/batchRemoveAutopayBind.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        req.addParam("autoPayRelationIds", autoPayRelationIds);
        return req;
    }

    @Override
    public HttpRequest getAccountMoreInfoList() {
        String requestUrl = "/userAccount/getAccountMoreInfoListByUserId.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        return req;
    }

    @Override
    public HttpRequest getCopyByCode(String copyCode) {
        // Sends the copy code under the key copyCode. Any string the caller passes, including an
        // empty one, is forwarded unchanged.
        String requestUrl = "/copy/getCopyByCode.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(requestUrl);
        req.setApiPath(requestUrl);
        req.addParam("copyCode", copyCode);
        return req;
    }
}
