/*
 * Asks for the result of a payment by bill number and hands the reply's message, status and trade
 * time to a RepayTransactionView. fetchPayResult checks the network first and shows an error toast
 * when offline. onResponse handles only the fetchPayResult path.
 */
package com.brilavik.android.app.presenter.finance;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.loan.RepayApi;
import com.brilavik.android.app.api.loan.RepayApiImpl;
import com.brilavik.android.app.api.misc.LuckyDrawApi;
import com.brilavik.android.app.api.misc.LuckyDrawApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayTransactionView;

import java.util.Map;

/**
 * 还款结果的PRESENTER
 */
public class PayResultPresenter extends BasePresenter<RepayTransactionView> {

    private static final int SUCCESS_CODE = 0;
    private RepayApi repayApi;
    private LuckyDrawApi repayModel;
    private Map<String, Object> responseData;

    public PayResultPresenter() {
        repayApi = new RepayApiImpl();
        repayModel = new LuckyDrawApiImpl();
    }

    /**
     * 获取支付结果
     */
    public void fetchPayResult(String billNo) {
        // getView is called without a null check here, so the view must be attached when this
        // runs.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(repayApi.fetchPayResult(billNo));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResponse(int code, String message, Map<String, Object> response, String path) {
        super.onResponse(code, message, response, path);
        // The result code is not checked, so any non-null reply on this path reaches the view.
        if (path.equals("/repay/fetchPayResult.json")) {
            // 获取Map对象的数值
            if (response != null) {
                // 获取数据
                String payMessage = ValueConverter.asString(response.get("payMessage"), null);
                String payStatus = ValueConverter.asString(response.get("payStatus"), null);
                String tradeTime = ValueConverter.asString(response.get("tradeTime"), null);

                if (getView() != null) {
                    getView().submitTransaction(payMessage, payStatus, tradeTime);
                }
            }
        }
    }
}
