/*
 * Presenter for the borrow screen that sends two requests when the network is up and reacts to
 * their replies by request path. fetchOrderList posts the can-loan query and shows a network-error
 * toast when offline. fetchBorrowOrders quietly saves a product register record and does nothing
 * when offline. onResponse passes a '/product/isCanLoan' reply to the view. For a
 * '/borrowOrder/listBorrowOrderByUserId.json' reply it updates hasMore and appends the page to
 * borrowOrderList, which nothing here clears, so pages pile up across calls.
 */
package com.brilavik.android.app.presenter.borrow2;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.api.product.ProductIndexApi;
import com.brilavik.android.app.api.product.ProductIndexApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.superborrow.SuperBorrowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取订单列表
 */

public class OrderPresenter extends BasePresenter<SuperBorrowView> {

    //是否有下一页
    private boolean hasMore = true;
    private BorrowOrderApi orderModel;
    private ProductIndexApi orderRepository;
    //订单列表
    private List<Map<String, Object>> borrowOrderList = new ArrayList<>();

    public OrderPresenter() {
        orderModel = new BorrowOrderApiImpl();
        orderRepository = new ProductIndexApiImpl();
    }

    //获取借款订单
    public void fetchOrderList() {
        // getView() is dereferenced before the network check, so this must only be called while a
        // view is attached.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(orderModel.isCanLoan());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    public void fetchBorrowOrders(String pId, String uid) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // When offline this returns silently, unlike fetchOrderList, so the caller gets no
            // feedback.
            requestNewQuietly(orderRepository.saveProductRegisterRecord(pId, uid));
        }
    }

    @Override
    protected void onResponse(int status, String msg, Map<String, Object> rm, String q) {
        super.onResponse(status, msg, rm, q);
        // Replies are told apart by their request path q, which must be non-null here because
        // equals is called on it.
        if (q.equals("/borrowOrder/listBorrowOrderByUserId.json")) {
            if (rm != null) {
                // A missing toBeContinued falls back to false, so paging stops rather than asking
                // for more.
                hasMore = ValueConverter.asBoolean(rm.get("toBeContinued"), false);

                double successTotal = ValueConverter.asDouble(rm.get("successTotal"), 0.0);

                int successNum = ValueConverter.asInteger(rm.get("successNum"), 0);

                //订单列表
                List<Map<String, Object>> borrowOrderListMore = ValueConverter.asList(rm.get("borrowOrderList"), null);
                if (getView() != null) {
                }

                // A null list leaves the stored orders unchanged and shows the 'no more orders'
                // toast. An empty list appends nothing and shows no toast.
                if (null != borrowOrderListMore)
                    borrowOrderList.addAll(borrowOrderListMore);
                else
                    getView().showToast("暂无更多订单");
            }
            if (getView() != null) {
            }
        } else if (q.equals("/product/isCanLoan") && getView() != null) {
            // Status and message are passed through unchanged, and the view decides what a given
            // status means.
            getView().showSuperBorrowProductCanloan(status, msg);
        }
    }

    //新接口结果
    @Override
    protected void onNewResponse(String status, String code, Map<String, Object> rm, String q, String token) {
        super.onNewResponse(status, code, rm, q, token);
        if ("/productRegisterRecord/save".equals(q)) {
            if (status.equals(RESPONSE_STATUS_SUCCESS)) {

            }
        } else if ("/product/getIsQualified".equals(q)) {
            if (status.equals(RESPONSE_STATUS_SUCCESS)) {

            }
        }
    }
}
