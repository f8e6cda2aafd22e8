/*
 * Callbacks for a more-products screen: the product info list, and the outcome of saving a product
 * click with that product's id.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProductInfoList;
import com.brilavik.android.app.ui.base.BaseView;

public interface BorrowMoreProductsView extends BaseView {

    public void showBorrowMoreProductsInfo(BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList);

    public void showSaveProductClickRecord(String info, String productId);
}
