package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface RepayCodeView extends BaseView {

    public void showCodeError(String message);

    /**
     * The period number of the plan shown.
     */
    public void handleCodeDi(int code);

    public void showCodeInfo(Map<String, Object> repay);
}
