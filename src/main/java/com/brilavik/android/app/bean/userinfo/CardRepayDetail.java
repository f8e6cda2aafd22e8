/*
 * Holds interest, principal, voucher interest reduction and the array value all as Strings, so
 * callers parse them before any arithmetic.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

//还卡信息中的array数据解析数据
public class CardRepayDetail implements Serializable {

    public String shouldRepayInterest;
    public String shouldRepayPrincipal;
    public String voucherReduceInterest;
    public String array;
}
