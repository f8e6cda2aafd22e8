/*
 * Callbacks through which a presenter hands a screen messages, coded results or errors, and
 * separate lists of borrow and repay order details to display.
 */
package com.brilavik.android.app.ui.bankcard;

import com.brilavik.android.app.bean.userinfo.BorrowOrderDetail;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface BorrowOrderView extends BaseView {
    void showMessage(String errmsg);

    void onResult(int errcode, String errmsg);

    void showBorrowOrders(List<BorrowOrderDetail> borrowOrderList);

    void onError(int errorcode, String errmsg);

    void showRepayOrders(List<BorrowOrderDetail> borrowOrderList);
}
