/*
 * Queries a borrow order's status and its product details for a BorrowOrderView. Each request
 * method checks connectivity and toasts a network error otherwise. The replies come back through
 * onResponse, which calls the base handler and then picks the branch by subUrl.
 */
package com.brilavik.android.app.presenter.borrow;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.borrow.BorrowOrderView;

import java.util.List;
import java.util.Map;

/**
 * 查询借款订单状态
 */
public class BorrowOrderStatusPresenter extends BasePresenter<BorrowOrderView> {

    private static final int INITIAL_PAGE = 0;

    /**
     * 产品列表相关
     */
    private BorrowOrderApi productModel = new BorrowOrderApiImpl();


    @Override
    protected void onResponse(int responseCode, String responseMessage, Map<String, Object> map, String subUrl) {
        super.onResponse(responseCode, responseMessage, map, subUrl);
        if (subUrl.equals("/borrowOrder/getOrderStatus.json")) {
            // A null map skips the view call; otherwise a missing list or product reaches
            // showOrders as null, so the view must handle each being absent.
            if (map != null) {
                // orderlist
                List<Map<String, Object>> orderlist = ValueConverter.asList(map.get("list"), null);
                Map<String, Object> product = ValueConverter.asMap(map.get("product"), null);

                if (getView() != null) {
                    getView().showOrders(orderlist, product);
                }
            }
        } else if (subUrl.equals("/borrowOrder/productDetail.json")) {
            if (getView() != null) {
                // Unlike the status branch, this one forwards the map even when it is null.
                getView().showOrderInfo(map);
            }
        }
    }


    // -------- Http Request -------------------

    /**
     * 查询订单
     */
    public void loadOrderStatus(String id) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Needs an attached view, and the id goes to getOrderStatus unchanged.
            requestLegacyQuietly(productModel.getOrderStatus(id));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 查询订单信息
     */
    public void loadOrderProduct(String productId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(productModel.getBorrowOrderProductDetail(productId));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }
}
