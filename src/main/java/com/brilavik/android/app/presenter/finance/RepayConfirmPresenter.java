/*
 * Confirms a repayment for the order held in VersionDataCache's config map, then shows that order
 * together with its repayment plan. confirmRepayment takes the amount from the incoming Intent and
 * the order id from the config, and sends the request only when both are usable. The reply arrives
 * in onResponse, which rebuilds the list for RepayListView. openPlanDetail starts
 * RepaymentPlanDetailActivity with the order's code and a period number, the same extras that
 * RepaymentPlanPresenter writes.
 */
package com.brilavik.android.app.presenter.finance;

import android.content.Intent;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.loan.RepaymentPlanApi;
import com.brilavik.android.app.api.loan.RepaymentPlanApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.activity.order.RepaymentPlanDetailActivity;
import com.brilavik.android.app.ui.contract.RepayListView;
import com.brilavik.android.app.version.VersionDataCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepayConfirmPresenter extends BasePresenter<RepayListView> {

    private RepaymentPlanApi repaymentPlanApi;

    public RepayConfirmPresenter() {
        repaymentPlanApi = new RepaymentPlanApiImpl();
    }

    /**
     * 确认还款
     */
    public void confirmRepayment(Intent data) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            Map<String, Object> currentMap = VersionDataCache.getInstance().getConfig();
            // A null Intent or a missing repayAmount extra gives 0.00, which the check below
            // treats as nothing to confirm.
            double repayAmount = (data == null ? 0.00 : data.getDoubleExtra("repayAmount", 0.00));// 当前应还款总额
            // The order is identified here by the config's "id" value, whereas openPlanDetail
            // reads its "code" value.
            String borrowOrderCode = (currentMap == null ? null : ValueConverter.asStringOrNull(currentMap.get("id")));// 借款订单id
            // When either value fails the check, nothing is sent and no message is shown. For
            // example, a repayAmount of 0.00 or an empty id simply returns.
            if (!TextUtils.isEmpty(borrowOrderCode) && repayAmount > 0.00) {
                HttpRequest request = repaymentPlanApi.repayConfirm(borrowOrderCode, repayAmount);// 确认还款
                requestLegacyQuietly(request);
            }
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }


    /**
     * 打开还款计划详情
     */
    public void openPlanDetail(Map<String, Object> planMap) {
        Map<String, Object> currentMap = VersionDataCache.getInstance().getConfig();
        if (planMap != null && currentMap != null) {
            String borrowOrderCode = ValueConverter.asString(currentMap.get("code"), "");
            // A plan map without periodSeq yields 0, which still passes the periodSeq >= 0 check
            // below.
            int periodSeq = ValueConverter.asInteger(planMap.get("periodSeq"), 0);
            if (!TextUtils.isEmpty(borrowOrderCode) && periodSeq >= 0) {
                Intent intent = new Intent(getView().getParentContext(), RepaymentPlanDetailActivity.class);
                intent.putExtra("borrowOrderCode", borrowOrderCode);
                intent.putExtra("periodSeq", periodSeq);
                getView().getParentContext().startActivity(intent);
            }
        }
    }

    /**
     * 根据请求响应处理状态
     *
     * @param isSuccess 请求状态，0 表示成功
     * @param errorMsg  错误消息
     * @param datas     返回得数据[真实数据]
     * @param url       对应接口
     */
    @Override
    protected void onResponse(int isSuccess, String errorMsg, Map<String, Object> datas, String url) {
        super.onResponse(isSuccess, errorMsg, datas, url);
        // The list is rebuilt for any status, including when isSuccess is non-zero or datas is
        // null.
        if (url.equals("/repaymentPlan/repayConfirm.json")) {
            List<Map<String, Object>> repaymentPlanList = new ArrayList<>();
            Map<String, Object> currentMap = VersionDataCache.getInstance().getConfig();
            List<Map<String, Object>> tempList = datas == null ? null : ValueConverter.toMapList(datas.get("repaymentPlanList"));// 用户还款计划
            // The cached config map goes first, so the view receives the current order as row 0
            // followed by the plan rows. For example, 3 plan entries give a 4-item list, and a
            // reply with no plans still shows the order row.
            if (currentMap != null) {
                repaymentPlanList.add(currentMap);
            }
            if (tempList != null) {
                repaymentPlanList.addAll(tempList);
            }
            if (getView() != null) {
                getView().showList(repaymentPlanList);
            }
        }
    }
}
