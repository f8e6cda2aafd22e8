/*
 * Drives a paged list of the signed-in user's borrow orders for a RepayProgressView. refresh and
 * loadMore use the view's refreshing and loading flags so the two never overlap, then call
 * loadBorrowOrders. On reset, loadBorrowOrders empties the shared borrowOrderList, then sends a
 * quiet request. onResponse appends each returned page, updates hasMore and the success totals,
 * and redraws the whole accumulated list while switching both indicators off. Without a user id no
 * request is sent and the current list is shown straight away.
 */
package com.brilavik.android.app.presenter.finance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.loan.BorrowCalcApi;
import com.brilavik.android.app.api.loan.BorrowCalcApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayProgressView;
import com.brilavik.android.app.version.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 待成交订单界面的PRESENTER
 */
public class BorrowOrderPagePresenter extends BasePresenter<RepayProgressView> {

    private BorrowCalcApi borrowOrderApi;
    private List<Map<String, Object>> borrowOrderList;
    /**
     * Only a result with this request code and RESULT_OK makes onActivityResult call refresh.
     */
    private final int REQUEST_REFRESH = 104;
    /**
     * Starts true so the first loadMore can run; each list reply overwrites it from toBeContinued,
     * which falls back to false when missing.
     */
    private boolean hasMore = true;

    public BorrowOrderPagePresenter() {
        borrowOrderApi = new BorrowCalcApiImpl();
        borrowOrderList = new ArrayList<Map<String, Object>>();
    }

    public void refresh() {
        // A refresh is refused while a load-more is showing; the refresh indicator is switched off
        // so it does not spin with no request behind it.
        if (!getView().isLoadingMore()) {
            getView().setRefresh(true);
            // Reset with offset 0 and page size 10 empties the list and asks for the first page
            // again.
            loadBorrowOrders(true, 0, 10);
        } else {
            getView().setRefresh(false);
        }
    }

    public void loadMore() {
        // Needs both no refresh in progress and hasMore; the page offset comes from
        // getProgressState on the view, not from a counter kept here.
        if (!getView().isRefreshing() && hasMore) {
            getView().setLoadMore(true);
            loadBorrowOrders(false, getView().getProgressState(), 10);
        } else {
            getView().setLoadMore(false);
        }
    }

    /**
     * 加载所有待成交的orders信息
     */
    public void loadBorrowOrders(boolean reset, int pageOffset, int pageSize) {
        // The list is emptied before the request goes out, so the next reply starts from an empty
        // list.
        if (reset) {
            borrowOrderList.clear();
        }
        String userId = UserSession.getInstance().getUserId();
        // With no user id the indicators are stopped and the current list, possibly just cleared,
        // is shown, so the screen does not wait for a reply that never comes.
        if (!TextUtils.isEmpty(userId)) {
            requestLegacyQuietly(borrowOrderApi.listBorrowOrdersByUserId(userId, pageOffset, pageSize));
        } else if (getView() != null) {
            getView().setRefresh(false);
            getView().setLoadMore(false);
            getView().showProgressList(borrowOrderList);
        }
    }

    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResponse(int code, String message, Map<String, Object> response, String path) {
        super.onResponse(code, message, response, path);

        if (path.equals("/borrowOrder/listBorrowOrderByUserId.json")) {
            if (response != null) {
                // 获取数据
                hasMore = ValueConverter.asBoolean(response.get("toBeContinued"), false);
                // The totals are clamped at 91 and 92 before display, so a reported -5.0 shows as
                // 0.
                double successTotl = ValueConverter.asDouble(response.get("successTotal"), 0.0);
                int successNum = ValueConverter.asInteger(response.get("successNum"), 0);
                List<Map<String, Object>> currentList = ValueConverter.asList(response.get("borrowOrderList"), null);

                if (getView() != null) {
                    getView().setAmount(Math.max(0, successTotl));
                    getView().setSuccessNum(Math.max(0, successNum));
                }

                if (currentList != null) {
                    // Pages are appended, never replaced, so only the reset in loadBorrowOrders
                    // removes earlier rows.
                    borrowOrderList.addAll(currentList);

                    if (getView() != null) {
                        // The toast counts only the rows in this page, not the whole list.
                        String swipeMessgage = String.format(getView().getParentContext().getString(R.string.swipe_load_date_size), currentList.size());
                        getView().showToast(swipeMessgage);
                    }
                } else if (getView() != null) {
                    // currentList数据为零了,提示用户刷新更多了
                    getView().showToast("暂无更多订单");
                }
            }

            // Runs even when the response is null, so both indicators are always switched off
            // after a list reply.
            if (getView() != null) {
                getView().setRefresh(false);
                getView().setLoadMore(false);
                getView().showProgressList(borrowOrderList);
            }
        }

    }
}
