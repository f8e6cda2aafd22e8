/*
 * Repayment state screen contract: an error text, a code with a message, an info map and a raw
 * state list, plus clear and reset calls.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface RepayStateView extends BaseView {

    public void showStateError(String message);

    public void showStateCode(String message, int code);

    public void showStateInfo(Map<String, Object> repay);

    public void showStates(List states);

    public void clearStates();

    public void resetStates();

    /**
     * Six setters follow, each taking true or false, for loan, code, card, pay, timer and
     * transaction.
     */
    public void setLoanEnabled(boolean f);

    public void setCodeEnabled(boolean f);

    public void setCardEnabled(boolean f);

    public void setPayEnabled(boolean f);

    public void setTimerEnabled(boolean f);

    public void setTransactionEnabled(boolean f);
}
