/*
 * Loads a borrow order's repayment details and related status flags for a RepayLoanView. Each
 * fetch method checks the network first. Most then take the order id from their argument when it
 * is positive, otherwise from the id or code in the config map of VersionDataCache, and send
 * nothing when neither gives a usable value. Most replies return through onResponse, routed by
 * path, where each status flag falls back to a default before reaching the view. The order with
 * its plan is sent with requestLegacy, and onStatusResponse parses the raw body into a Borrow with
 * fastjson.
 */
package com.brilavik.android.app.presenter.finance;

import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.R;
import com.brilavik.android.app.api.account.AccountApi;
import com.brilavik.android.app.api.account.AccountApiImpl;
import com.brilavik.android.app.api.loan.RepayApi;
import com.brilavik.android.app.api.loan.RepayApiImpl;
import com.brilavik.android.app.api.misc.LuckyDrawApi;
import com.brilavik.android.app.api.misc.LuckyDrawApiImpl;
import com.brilavik.android.app.bean.userinfo.Borrow;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayLoanView;
import com.brilavik.android.app.version.VersionDataCache;

import java.util.Map;

/**
 * 还款界面的PRESENTER
 */
public class RepayDetailPresenter extends BasePresenter<RepayLoanView> {

    private static final int SUCCESS_CODE = 0;
    private RepayApi repayApi;
    private LuckyDrawApi repayModel;
    private AccountApi accountApi;
    private Map<String, Object> responseData;

    public RepayDetailPresenter() {
        repayApi = new RepayApiImpl();
        repayModel = new LuckyDrawApiImpl();
        accountApi = new AccountApiImpl();
    }

    /**
     * 根据code找到对应取得借款计划
     */
    public void fetchRepayPlanByCode() {
        // Every fetch method calls getView without a null check, so the view must be attached.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            Map<String, Object> params = VersionDataCache.getInstance().getConfig();
            if (params != null) {
                // A missing config map or an empty code sends no request and gives the view no
                // feedback.
                String code = ValueConverter.asString(params.get("code"), "");
                if (!TextUtils.isEmpty(code)) {

                    requestLegacyQuietly(repayApi.fetchRepayDetail(code));

                }
            }
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 根据code,id找到对应取得借款计划
     */
    public void fetchPlanById(long borrowOrderId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // A positive id passed in wins over the cached config. requestLegacy delivers the
            // raw body to onStatusResponse, not to onResponse.
            if (borrowOrderId > 0) {
                requestLegacy(repayApi.fetchBorrowOrderWithPlan(String.valueOf(borrowOrderId)));
            } else {
                Map<String, Object> params = VersionDataCache.getInstance().getConfig();
                if (params != null) {
                    // Here the id stays a string; when it is missing the "" default fails the
                    // empty check and nothing is sent.
                    String id = ValueConverter.asString(params.get("id"), "");
                    if (!TextUtils.isEmpty(id)) {

                        requestLegacy(repayApi.fetchBorrowOrderWithPlan(id));

                    }
                }
            }
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 根据borrowOrderId找到对应的订单状态 是否绑定了
     */
    public void fetchOrderInfo(long borrowOrderId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {

            if (borrowOrderId > 0) {
                requestLegacyQuietly(accountApi.isAutopayBind(borrowOrderId));

            } else {
                Map<String, Object> params = VersionDataCache.getInstance().getConfig();
                if (params != null) {
                    // The id is read as an int and widened to long; a missing id gives 0, which
                    // fails id > 0, so no request is sent.
                    long id = ValueConverter.asInteger(params.get("id"), 0);
                    if (id > 0) {

                        requestLegacyQuietly(accountApi.isAutopayBind(id));

                    }
                }
            }
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 根据borrowOrderId找到对应的订单状态是否提示不允许手动还款
     */
    public void fetchOrderPlan(long borrowOrderId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {

            if (borrowOrderId > 0) {
                requestLegacyQuietly(accountApi.getManualRepayment(borrowOrderId));

            } else {
                Map<String, Object> params = VersionDataCache.getInstance().getConfig();
                if (params != null) {
                    long id = ValueConverter.asInteger(params.get("id"), 0);
                    if (id > 0) {
                        requestLegacyQuietly(accountApi.getManualRepayment(id));

                    }
                }
            }
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 根据borrowOrderId找到对应订单的支付状态
     */
    public void fetchOrderHoldStatus(long borrowOrderId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {

            if (borrowOrderId > 0) {
                requestLegacyQuietly(accountApi.getBorrowOrderHoldStatus(borrowOrderId));

            } else {
                Map<String, Object> params = VersionDataCache.getInstance().getConfig();
                if (params != null) {
                    long id = ValueConverter.asInteger(params.get("id"), 0);
                    if (id > 0) {
                        requestLegacyQuietly(accountApi.getBorrowOrderHoldStatus(id));

                    }
                }
            }
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 根据CODE 找到对应的错误代吗
     */
    public void fetchCopyByCode(String code) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {

            // The code is passed on without an empty check.
            requestLegacyQuietly(accountApi.getCopyByCode(code));

        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResponse(int code, String message, Map<String, Object> response, String path) {
        super.onResponse(code, message, response, path);

        // This reply is only stored in responseData; the view is not updated from it.
        if (path.equals("/repay/fetchM.json")) {
            // 获取Map对象的数值

            if (response != null) {
                // 获取数据
                responseData = response;
                if (getView() != null) {
                }
            }
        } else if (path.equals("/repaymentAutopayBind/isAutopayBind.json")) {

            // Starts at 0, so a failed reply, a null response and a missing isBind all reach the
            // view as 0.
            int handleCode = 0;
            if (code == SUCCESS_CODE && response != null) {
                handleCode = ValueConverter.asInteger(response.get("isBind"), 0);
            }

            if (getView() != null) {
                getView().showAutoPayOpenStatus(handleCode);
            }
        } else if (path.equals("/borrowOrder/getManualRepayment.json")) {
            int handleCode = 0;
            if (code == SUCCESS_CODE && response != null) {
                // Same pattern as isBind: any failure or missing flag reaches showAutoRepayStatus
                // as 0.
                handleCode = ValueConverter.asInteger(response.get("flag"), 0);
            }

            if (getView() != null) {
                getView().showAutoRepayStatus(handleCode);
            }
        } else if (path.equals("/borrowOrder/getBorrowOrderHoldStatus.json")) {
            int handleCode = 0;
            if (code == SUCCESS_CODE && response != null) {
                // Two defaults are in play here: a successful reply without payStatus gives -1,
                // while a failed reply keeps the 0 set above. For example, code 0 with no
                // payStatus shows -1, and code 1 shows 0.
                handleCode = ValueConverter.asInteger(response.get("payStatus"), -1);
            }

            if (getView() != null) {
                getView().showAutoRepayBindCount(handleCode);
            }
        } else if (path.equals("/copy/getCopyByCode.json")) {
            // The result code is not checked: with no response the view gets null, and a response
            // without copyText gives "".
            String code2Messge = null;
            if (response != null) {
                // 获取数据
                code2Messge = ValueConverter.asString(response.get("copyText"), "");
            }
            if (getView() != null) {
                getView().showErrorMessage(code2Messge);
            }
        }

    }

    @Override
    protected void onStatusResponse(int code, String message, String returnString, String path) {
        super.onStatusResponse(code, message, returnString, path);
        // Putting the constant first keeps a null path from throwing, and a null body is skipped.
        if ("/repaymentPlan/fetchBorrowOrderWithPlan.json".equals(path) && returnString != null) {
            Borrow borrow = JSONObject.parseObject(returnString, Borrow.class);
            // The parsed Borrow is only passed on when it is not null and a view is attached.
            if (borrow != null && getView() != null) {
                getView().showBorrow(borrow);
            }
        }
    }
}
