/*
 * Loads the detail of one repayment period for a RepayCodeView. loadPlanDetail reads the order
 * code and period number from the same Intent extra keys that the plan presenters' openPlanDetail
 * writes. It passes both values to the view, shows a progress dialog and sends the detail request.
 * onResponse then shows the returned repaymentPlan map, or a toast when that map is missing, and
 * closes the dialog.
 */
package com.brilavik.android.app.presenter.finance;

import android.content.Intent;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.api.loan.RepaymentPlanApi;
import com.brilavik.android.app.api.loan.RepaymentPlanApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayCodeView;

import java.util.Map;

public class RepaymentDetailPresenter extends BasePresenter<RepayCodeView> {

    private RepaymentPlanApi repaymentPlanApi;

    public RepaymentDetailPresenter() {
        repaymentPlanApi = new RepaymentPlanApiImpl();
    }

    /**
     * 加载详情
     */
    public void loadPlanDetail(Intent intent) {
        if (intent != null) {
            // A missing periodSeq extra reads as 0, which passes the periodSeq >= 0 check below,
            // while a null or empty borrowOrderCode stops the request.
            int periodSeq = intent.getIntExtra("periodSeq", 0);
            String borrowOrderCode = intent.getStringExtra("borrowOrderCode");
            getView().showCodeError(borrowOrderCode);
            getView().handleCodeDi(periodSeq);
            if (!TextUtils.isEmpty(borrowOrderCode) && periodSeq >= 0) {
                getView().showCodeError(borrowOrderCode);
                getView().handleCodeDi(periodSeq);
                // The progress dialog is opened only when a request is actually sent, so
                // onResponse is the only place that closes it.
                getView().showProgressDialog("正在加载还款详情...");
                HttpRequest request = repaymentPlanApi.fetchRepaymentDetail(borrowOrderCode, periodSeq);
                requestLegacyQuietly(request);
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
        if (url.equals("/repaymentPlan/fetchDetailM.json")) {
            // A reply with null datas shows neither the detail nor the "暂无还款详情" toast.
            if (datas != null) {
                Map<String, Object> repayPlanMap = ValueConverter.asMap(datas.get("repaymentPlan"), null);// 还款计划详情
                if (repayPlanMap != null) {
                    if (getView() != null) {
                        getView().showCodeInfo(repayPlanMap);// 显示还款详情
                    }
                } else {
                    if (getView() != null) {
                        getView().showToast("暂无还款详情");
                    }
                }
            }
            // The dismissal sits outside the datas check, so the dialog closes for every reply to
            // this endpoint, including one with no data.
            if (getView() != null) {
                getView().dismissProgressDialog();
            }
        }
    }
}
