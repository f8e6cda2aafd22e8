/*
 * Single callback that hands the screen a list of borrow products to show.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.bean.borrow.BorrowProduct;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface BorrowProductListView extends BaseView {

    public void showProducts(List<BorrowProduct> items);
}
