/*
 * Pages through the repayment plans of the order held in VersionDataCache's config map and shows
 * them in a RepayCountView list whose first row is that order itself. refresh and loadMore refuse
 * to run while the other is active, and both go through fetchPlans. fetchPlans sends a page
 * request, or just stops the indicators when the order lacks a code or periods. onResponse appends
 * each page to planList, updates hasMore and redraws the whole list.
 */
package com.brilavik.android.app.presenter.finance;

import android.content.Intent;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.loan.RepaymentPlanApi;
import com.brilavik.android.app.api.loan.RepaymentPlanApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.activity.order.RepaymentPlanDetailActivity;
import com.brilavik.android.app.ui.contract.RepayCountView;
import com.brilavik.android.app.version.VersionDataCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepaymentPlanPresenter extends BasePresenter<RepayCountView> {

    private RepaymentPlanApi repaymentPlanApi;
    /**
     * Collects the rows shown by the view across pages; only a refresh clears it.
     */
    private List<Map<String, Object>> planList;
    /**
     * Fetched once from the cache in the constructor and reused for every request and detail link.
     */
    private Map<String, Object> currentPlan;
    /**
     * Starts true so that the first loadMore is allowed; after that it is set from toBeContinued
     * on each reply that carries data.
     */
    private boolean hasMore = true;

    public RepaymentPlanPresenter() {
        repaymentPlanApi = new RepaymentPlanApiImpl();
        planList = new ArrayList<>();
        currentPlan = VersionDataCache.getInstance().getConfig();
    }

    /**
     * 下拉刷新
     */
    @SuppressWarnings("Duplicates")
    public void refresh() {
        // A refresh is refused while a load-more is running, so the two never add to planList at
        // the same time.
        if (getView().isLoadingMore()) {
            getView().setRefresh(false);
        } else {
            getView().setRefresh(true);
            fetchPlans(true, 0, 10);
        }
    }

    /**
     * 上拉加载
     */
    @SuppressWarnings("Duplicates")
    public void loadMore() {
        if (getView().isRefreshing() || !hasMore) {
            getView().setLoadMore(false);
            return;
        }
        getView().setLoadMore(true);
        // The next page starts at the view's current item count. For example, 11 items shown asks
        // for skip 11, limit 10.
        fetchPlans(false, getView().getCount(), 10);
    }

    /**
     * 加载还款列表
     *
     * @param isRefresh 是否是 刷新
     */
    private void fetchPlans(boolean isRefresh, int skip, int limit) {
        if (isRefresh) {
            planList.clear();
            // The order itself is re-inserted as row 0 before any plans arrive.
            planList.add(currentPlan);
        }
        if (currentPlan != null) {
            String borrowOrderCode = ValueConverter.asString(currentPlan.get("code"), "");// 订单号
            int periodTotal = ValueConverter.asInteger(currentPlan.get("periodTotal"), 0);// 期数
            if (!TextUtils.isEmpty(borrowOrderCode) && periodTotal > 0) {
                HttpRequest request = repaymentPlanApi.fetchRepaymentPlan(borrowOrderCode, skip, limit);
                requestLegacyQuietly(request);
                return;
            }
        }
        // This is reached only when no request was sent, so both indicators are reset here instead
        // of in onResponse.
        getView().setRefresh(false);
        getView().setLoadMore(false);
    }

    /**
     * 根据请求响应处理状态
     *
     * @param isSuccess 请求状态，0 表示成功
     * @param errorMsg  错误消息
     * @param datas     返回得数据[真实数据]
     * @param url       对应接口
     */
    @SuppressWarnings("Duplicates")
    @Override
    protected void onResponse(int isSuccess, String errorMsg, Map<String, Object> datas, String url) {
        super.onResponse(isSuccess, errorMsg, datas, url);
        if (url.equals("/repaymentPlan/fetchM.json")) {
            if (datas != null) {
                List<Map<String, Object>> tempList = ValueConverter.asList(datas.get("repaymentPlanList"), null);
                if (tempList != null) {
                    planList.addAll(tempList);
                    if (getView() != null) {
                        String date_str = String.format(getView().getParentContext().getString(R.string.swipe_load_date_size),
                                tempList.size());
                        getView().showToast(date_str);
                    }
                } else {
                    if (getView() != null) {
                        getView().showToast("暂无更多还款计划");
                    }
                }
                // A reply without toBeContinued sets hasMore to false, which blocks loadMore until
                // a later reply sets it back to true.
                hasMore = ValueConverter.asBoolean(datas.get("toBeContinued"), false);
            }
            // For every reply to this endpoint, whatever its status, the indicators are cleared
            // and the full list is redrawn.
            if (getView() != null) {
                getView().setRefresh(false);
                getView().setLoadMore(false);
                getView().showCountList(planList);
            }
        }
    }

    /**
     * 打开还款计划详情
     */
    public void openPlanDetail(Map<String, Object> planMap) {
        if (planMap != null && currentPlan != null) {
            String borrowOrderCode = ValueConverter.asString(currentPlan.get("code"), "");
            // A plan without periodSeq gives 0, which passes the check below.
            int periodSeq = ValueConverter.asInteger(planMap.get("periodSeq"), 0);
            if (!TextUtils.isEmpty(borrowOrderCode) && periodSeq >= 0) {
                Intent intent = new Intent(getView().getParentContext(), RepaymentPlanDetailActivity.class);
                intent.putExtra("borrowOrderCode", borrowOrderCode);
                intent.putExtra("periodSeq", periodSeq);
                getView().getParentContext().startActivity(intent);
            }
        }
    }
}
