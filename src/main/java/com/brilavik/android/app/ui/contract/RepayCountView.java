/*
 * Load-more list view that also reports its count and receives repayment rows as maps.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.LoadMoreView;

import java.util.List;
import java.util.Map;

public interface RepayCountView extends LoadMoreView {

    public int getCount();

    public void showCountList(List<Map<String, Object>> repayments);
}
