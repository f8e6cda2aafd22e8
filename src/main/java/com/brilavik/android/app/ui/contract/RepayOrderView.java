/*
 * Gets either a list of BorrowOrder objects or an error text for the order list.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.bean.userinfo.BorrowOrder;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface RepayOrderView extends BaseView {

    public void showOrders(List<BorrowOrder> orders);

    public void showOrderError(String message);
}
