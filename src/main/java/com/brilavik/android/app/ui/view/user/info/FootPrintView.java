/*
 * Load-more view contract that receives a list of BorrowSuperMarketsProduct items to show.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProduct;
import com.brilavik.android.app.ui.base.LoadMoreView;

import java.util.List;

public interface FootPrintView extends LoadMoreView {

    void showProducts(List<BorrowSuperMarketsProduct> products);

}
