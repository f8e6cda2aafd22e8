/*
 * Delivers an order's info map, and a list of order parts with an extra data map.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface BorrowOrderView extends BaseView {

    public void showOrderInfo(Map<String, Object> data);

    public void showOrders(List parts, Map<String, Object> extra);
}
