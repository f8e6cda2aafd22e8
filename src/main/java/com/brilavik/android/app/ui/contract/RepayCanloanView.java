/*
 * One callback with a can-loan code and its message.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.BaseView;

public interface RepayCanloanView extends BaseView {

    public void showSuperBorrowProductCanloan(int code, String message);
}
