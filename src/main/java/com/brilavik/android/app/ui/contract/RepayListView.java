/*
 * Load-more list that receives borrows as maps, one map per borrow.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.LoadMoreView;

import java.util.List;
import java.util.Map;

public interface RepayListView extends LoadMoreView {

    public void showList(List<Map<String, Object>> borrows);
}
