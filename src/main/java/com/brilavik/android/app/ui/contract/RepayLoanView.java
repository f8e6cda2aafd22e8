package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.bean.userinfo.Borrow;
import com.brilavik.android.app.ui.base.BaseView;

public interface RepayLoanView extends BaseView {

    public void showErrorMessage(String message);

    /**
     * Three separate int callbacks for result, status and state codes, each handled on its own.
     */
    public void handleResultCode(int code);

    public void handleStatusCode(int code);

    public void handleStateCode(int code);

    public void showBorrow(Borrow borrow);
}
