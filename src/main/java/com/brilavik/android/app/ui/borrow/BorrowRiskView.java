/*
 * Risk screen contract with one callback that carries a BorrowProduct.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.bean.borrow.BorrowProduct;
import com.brilavik.android.app.ui.base.BaseView;

public interface BorrowRiskView extends BaseView {

    /**
     * The product detail has arrived.
     */
    public void onDetailSuccess(BorrowProduct product);

}
