package com.brilavik.android.app.api.account;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.api.BaseApi;

/**
 * Builds requests for bank card accounts and autopay bindings. In AccountApiImpl every method
 * returns a new, unsent request, except getPlaceholderRequest, which returns null. Some order ids
 * are long and are sent as decimal text. Others are Strings and are sent as given, so callers
 * format those.
 */
public interface AccountApi extends BaseApi {

    /**
     * 无对应请求，返回 null
     */
    HttpRequest getPlaceholderRequest();

    /**
     * 用户添加银行卡
     */
    HttpRequest createAccount(String bankAccount, String bankName, String reservedMobile);

    /**
     * 用户删除银行卡
     */
    HttpRequest removeAccount(String userAccountId);

    /**
     * 检查是否自动还款绑定
     */
    HttpRequest isAutopayBind(long borrowOrderId);
    /**
     * 收银台用户手动还款
     *
     * @param borrowOrderId 借款ID
     */
    HttpRequest getManualRepayment(long borrowOrderId);


    /**
     * 获取借款此时订单的操作状态
     *
     * @param borrowOrderId 借款订单ID
     * @return
     */
    HttpRequest getBorrowOrderHoldStatus(long borrowOrderId);

    /**
     * 获取银行卡账户绑定的借款
     *
     * @param userAccountId
     * @return
     */
    HttpRequest getBorrowOrderByUserAccountId(String userAccountId);

    /**
     * 获取用户需要绑定自动还款的借款列表
     *
     * @return
     */
    HttpRequest getBorrowOrderToBindAutoPay();

    /**
     * 添加自动还款绑定
     */
    HttpRequest addAutopayBind(String borrowOrderId, String userAccountId);
    /**
     * 批量添加自动还款绑定
     *
     * @param borrowOrderIdUserAccountid
     * @return
     */
    HttpRequest batchAddAutopayBind(String borrowOrderIdUserAccountid);

    /**
     * 自动化绑卡银行绑定
     *
     * @param bankAccount
     * @param bankNamePrint
     * @param borrowOrderId
     * @param reservedMobile
     * @return
     */
    HttpRequest createAccountForAutoPayOrder(String bankAccount, String bankNamePrint, String borrowOrderId, String reservedMobile);

    /**
     * 删除单个自动还款绑定关系
     *
     * @param autoPayRelationId bindId
     * @return
     */
    HttpRequest removeAutopayBind(String autoPayRelationId);

    /**
     * 批量删除自动还款绑定关系
     *
     * @param autoPayRelationId
     * @return
     */
    HttpRequest batchRemoveAutopayBind(String autoPayRelationId);

    /**
     * 获取用户银行卡列表及借款信息
     *
     * @return
     */
    HttpRequest getAccountMoreInfoList();

    /**
     * 获取文案
     *
     * @param copyCode
     * @return
     */
    HttpRequest getCopyByCode(String copyCode);
}
