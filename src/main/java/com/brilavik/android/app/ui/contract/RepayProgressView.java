/*
 * Load-more progress list: sets an amount and a success count, exposes its progress state, and
 * takes repayment rows as maps.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.LoadMoreView;

import java.util.List;
import java.util.Map;

public interface RepayProgressView extends LoadMoreView {

    public void setAmount(double amount);

    public void setSuccessNum(int progress);

    public int getProgressState();

    public void showProgressList(List<Map<String, Object>> repayments);
}
