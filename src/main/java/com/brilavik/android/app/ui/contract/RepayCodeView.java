package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface RepayCodeView extends BaseView {

    public void showCodeError(String message);

    /**
     * Same handleStatusCode signature as RepayLoanView, so one class can implement both.
     */
    public void handleStatusCode(int code);

    public void showCodeInfo(Map<String, Object> repay);
}
