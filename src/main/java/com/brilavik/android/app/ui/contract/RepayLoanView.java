package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.bean.userinfo.Borrow;
import com.brilavik.android.app.ui.base.BaseView;

public interface RepayLoanView extends BaseView {

    public void showErrorMessage(String message);

    /**
     * Three int callbacks: the order's hold (autopay) status, its autopay binding and its manual-repayment flag.
     */
    public void showAutoRepayBindCount(int code);

    public void showAutoPayOpenStatus(int code);

    public void showAutoRepayStatus(int code);

    public void showBorrow(Borrow borrow);
}
