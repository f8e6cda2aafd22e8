package com.brilavik.android.app.presenter.userdata;

import com.alibaba.fastjson.JSON;
import com.brilavik.android.app.api.loan.ProductBrowseApi;
import com.brilavik.android.app.api.loan.ProductBrowseApiImpl;
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProduct;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.info.FootPrintView;

/**
 * The products the user looked at, newest first, page by page (pages count from 1).
 */
public class BrowseRecordsPresenter extends BasePresenter<FootPrintView> {

    private static final int PAGE_SIZE = 10;

    private ProductBrowseApi browseModel = new ProductBrowseApiImpl();

    @Override
    protected void onNewResponseWithCode(String status, String message, String result, String path, String code) {
        super.onNewResponseWithCode(status, message, result, path, code);
        if (RESPONSE_STATUS_SUCCESS.equals(status) && getView() != null) {
            getView().showProducts(JSON.parseArray(result, BorrowSuperMarketsProduct.class));
        }
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadPage(int page) {
        requestNew(browseModel.getBrowseRecords(PAGE_SIZE, page));
    }
}
