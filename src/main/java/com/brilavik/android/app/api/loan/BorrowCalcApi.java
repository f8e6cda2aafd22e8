/*
 * Declares request builders for loan orders: creating an order, computing per-period amounts,
 * paging a user's orders and fetching service charge settings.
 */
package com.brilavik.android.app.api.loan;

import cn.bratatro.sdk.conn.HttpRequest;

public interface BorrowCalcApi {

    HttpRequest createBorrowOrder(String uid                , double apply , int period , String payPwd);

    HttpRequest calcPeriodAmount(double apply , int period);

    HttpRequest listBorrowOrdersByUserId(String uid , int offset , int count);

    HttpRequest fetchServiceChargeConfig();
}
