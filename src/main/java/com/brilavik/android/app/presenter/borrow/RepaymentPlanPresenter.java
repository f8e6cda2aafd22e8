/*
 * Loads a product's details, a repayment plan preview and the list of borrowing purposes for a
 * BorrowInfoView. The first two go out through requestLegacyQuietly and are handled as maps in
 * onResponse, which forwards them unchanged. The purpose list goes out through requestNew and is
 * handled as a string in onNewResponseWithCode, where JsonUtil parses it into a list of strings.
 * Every request method checks connectivity first and toasts a network error when offline.
 */
package com.brilavik.android.app.presenter.borrow;

import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.borrow.BorrowInfoView;
import cn.bratatro.sdk.common.util.JsonUtil;

import java.util.List;
import java.util.Map;

/**
 * 查询产品详情、还款计划及借款用途
 */
public class RepaymentPlanPresenter extends BasePresenter<BorrowInfoView> {

    private static final int INITIAL_PAGE = 0;
    /**
     * 产品列表相关
     */
    private BorrowOrderApi productModel = new BorrowOrderApiImpl();

    @Override
    protected void onResponse(int responseCode, String responseMessage, Map<String, Object> map, String subUrl) {
        super.onResponse(responseCode, responseMessage, map, subUrl);

        // Both branches pass the map as received, including null, so the view must handle a
        // missing body.
        if (subUrl.equals("/product/detail")) {
            if (getView() != null) {
                getView().showExtra(map);
            }
        } else if (subUrl.equals("/repaymentPlan/repaymentPlanPreview")) {
            if (getView() != null) {
                getView().showInfo(map);
            }
        }


    }

    @Override
    protected void onNewResponseWithCode(String code, String message, String data, String subUrl, String className) {
        super.onNewResponseWithCode(code, message, data, subUrl, className);

        if ("/orderApply/listPurpose.json".equals(subUrl)) {
            // A failure code or an empty body skips parsing, and no showTags call is made.
            if (code.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(data)) {

                List<String> tagList = JsonUtil.parseStringList(data);


                if (getView() != null) {
                    getView().showTags(tagList);
                }
            }
        }

    }

    // -------- Http Request -------------------

    /**
     * 查询产品详情
     */
    public void loadProductDetail(String moreInfoProductId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(productModel.getProductDetail(moreInfoProductId));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 提交还款计划
     */
    public void submitProductApply(String moreInfoProductId, String borrowMoney, String borrowPeriod) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // The three values are passed on as strings unchanged; for example, an amount of
            // "5000" and a period of "12" go to the preview request as given.
            requestLegacyQuietly(productModel.getRepaymentPlanPreview(moreInfoProductId, borrowMoney, borrowPeriod));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 查询借款用途列表
     */
    public void loadPurposeList() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Sent with requestNew rather than requestLegacyQuietly, and the purpose-list route is
            // handled in onNewResponseWithCode.
            requestNew(productModel.listPurpose());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

}
