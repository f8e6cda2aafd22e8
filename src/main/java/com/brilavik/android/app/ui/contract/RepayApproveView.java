/*
 * Approve screen contract: an amount, the list of approve records as maps, an error text, and a
 * finish call.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface RepayApproveView extends BaseView {

    public void setApproveAmount(double amount);

    public void showApproveList(List<Map<String, Object>> approves);

    public void showApproveError(String message);

    public void finish();
}
