/*
 * Loads the user's borrow orders page by page for a BorrowQualifiedView, checks whether a product
 * can be borrowed against, and records product registration clicks. borrowOrderList and hasMore
 * are state shared across calls. loadBorrowOrders optionally clears the list and requests a page,
 * and the order-list branch of onResponse appends the returned page and updates hasMore. The
 * registration-record and qualification replies are dispatched on subUrl in onNewResponse.
 */
package com.brilavik.android.app.presenter.borrow;

import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.product.ProductIndexApi;
import com.brilavik.android.app.api.product.ProductIndexApiImpl;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.api.loan.BorrowCalcApi;
import com.brilavik.android.app.api.loan.BorrowCalcApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.borrow.BorrowQualifiedView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.version.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取借款记录
 */
public class BorrowOrderListPresenter extends BasePresenter<BorrowQualifiedView> {

    /**
     * Accumulates every page returned since the last refresh; it is created once in the
     * constructor and cleared only by loadBorrowOrders with initial set to true.
     */
    private List<Map<String, Object>> borrowOrderList;

    // 用户借款模块
    private BorrowCalcApi borrowOrderModel = new BorrowCalcApiImpl();

    /**
     * Starts true before any reply and is overwritten by each order-list reply with toBeContinued,
     * which defaults to false when absent.
     */
    private boolean hasMore = true;

    /**
     * 产品列表相关
     */
    private BorrowOrderApi productModel = new BorrowOrderApiImpl();
    // 点击流记录请求
    private ProductIndexApi clickModel = new ProductIndexApiImpl();


    public BorrowOrderListPresenter() {
        super();

        borrowOrderList = new ArrayList<Map<String, Object>>();
    }


    @Override
    protected void onResponse(int responseCode, String responseMessage, Map<String, Object> map, String subUrl) {
        super.onResponse(responseCode, responseMessage, map, subUrl);
        if (subUrl.equals("/borrowOrder/listBorrowOrderByUserId.json")) {

            if (map != null) {
                AppLog.debug("" + map);


                hasMore = ValueConverter.asBoolean(map.get("toBeContinued"), false);

                // successTotal
                double successTotal = ValueConverter.asDouble(map.get("successTotal"), 0d);

                // successNum
                int successNum = ValueConverter.asInteger(map.get("successNum"), 0);

                // A missing borrowOrderList leaves the accumulated pages as they are and shows a
                // toast saying there are no more orders, while a present but empty list adds
                // nothing and shows no toast.
                List<Map<String, Object>> result = ValueConverter.asList(map.get("borrowOrderList"), null);

                if (getView() != null) {
                }

                if (result != null) {
                    // Appending rather than replacing lets consecutive pages build one list; for
                    // example, two pages of 10 give 20 entries until the next refresh.
                    borrowOrderList.addAll(result);
                } else if (getView() != null) {
                    getView().showToast("暂无更多订单");
                }
            }

            if (getView() != null) {
            }
        } else if (subUrl.equals("/product/isCanLoan")) {
            if (getView() != null) {
                // Passes the raw code and message, so the view decides how to treat a failed
                // check.
                getView().showSuperBorrowProductCanloan(responseCode, responseMessage);
            }
        }
    }

    @Override
    protected void onNewResponse(String code, String message, Map<String, Object> data, String subUrl, String className) {
        super.onNewResponse(code, message, data, subUrl, className);
        if ("/productRegisterRecord/save".equals(subUrl)) {
            if (code.equals(RESPONSE_STATUS_SUCCESS)) {
                // Only success codes reach showSaveProductRegisterRecord, and a missing view
                // simply ends the handler.
                if (getView() == null) {
                    return;
                }

                getView().showSaveProductRegisterRecord(code, message);
            }
        } else if ("/product/getIsQualified".equals(subUrl)) {
            if (code.equals(RESPONSE_STATUS_SUCCESS)) {
                if (getView() != null) {
                    // On success the data map is forwarded unchanged.
                    getView().showProductUserIsQualified(data);
                }
            }
        }
    }

    // -------- Http Request -------------------

    /**
     * 查询借款订单列表
     */
    public void loadBorrowOrders(boolean initial, int page, int pageSize) {
        // Clearing happens before the user check, so a refresh with no user still empties the list
        // and sends no request.
        if (initial) { // 如果是刷新的话 清空数据
            borrowOrderList.clear();
        }

        String userId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) { // 如果用户ID为空 返回
            return;
        }


        // No connectivity check is made here, and page and pageSize go to listBorrowOrdersByUserId
        // unchanged.
        requestLegacyQuietly(borrowOrderModel.listBorrowOrdersByUserId(userId, page, pageSize));
    }

    /**
     * 查询借款订单产品数量
     */
    public void loadOrderCount() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Issues isCanLoan, whose handling in onResponse forwards the code and message to
            // showSuperBorrowProductCanloan; this needs an attached view and toasts the network
            // error when offline.
            requestLegacyQuietly(productModel.isCanLoan());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 保存产品注册流程点击信息
     */
    public void saveRegisterRecord(String id, String type) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Sent quietly and only when online; offline the click is not recorded and nothing is
            // shown.
            requestNewQuietly(clickModel.saveProductRegisterRecord(id, type));
        }
    }
}
