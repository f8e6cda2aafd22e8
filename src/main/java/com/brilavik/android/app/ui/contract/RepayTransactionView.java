/*
 * One call that passes thirdTransaction, a bank code and a bank short name.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.BaseView;

public interface RepayTransactionView extends BaseView {

    public void submitTransaction(String thirdTransaction, String bankCode, String bankShortName);
}
