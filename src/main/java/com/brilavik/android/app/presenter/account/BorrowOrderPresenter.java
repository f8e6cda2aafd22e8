package com.brilavik.android.app.presenter.account;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.alibaba.fastjson.JSON;
import com.brilavik.android.app.api.account.AccountApi;
import com.brilavik.android.app.api.account.AccountApiImpl;
import com.brilavik.android.app.bean.userinfo.BorrowOrderDetail;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.bankcard.BorrowOrderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 银行卡详情：卡绑定的借款、可绑定的借款、批量绑定与解绑自动还款
 */
public class BorrowOrderPresenter extends BasePresenter<BorrowOrderView> {

    private AccountApi accountApi = new AccountApiImpl();

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String requestKey) {
        super.onResponse(status, message, result, requestKey);
        if (getView() == null) {
            return;
        }
        if ("/repaymentAutopayBind/getBorrowOrderByUserAccountId.json".equals(requestKey)) {
            if (status == 0) {
                getView().showBorrowOrders(toOrders(result));
            }
        } else if ("/borrowOrder/getborrowOrderToBindAutoPay.json".equals(requestKey)) {
            if (status == 0) {
                getView().showRepayOrders(toOrders(result));
            }
        } else if ("/repaymentAutopayBind/batchRemoveAutopayBind.json".equals(requestKey)) {
            getView().onError(status, message);
        } else if ("/repaymentAutopayBind/batchAddAutopayBind.json".equals(requestKey)) {
            getView().onResult(status, message);
        } else if ("/copy/getCopyByCode.json".equals(requestKey)) {
            if (status == 0 && result != null) {
                getView().showMessage(ValueConverter.asString(result.get("copyText"), ""));
            }
        }
    }

    private static List<BorrowOrderDetail> toOrders(Map<String, Object> result) {
        List<Map<String, Object>> orders = result == null ? null : ValueConverter.asList(result.get("borrowOrderList"), null);
        return orders == null ? new ArrayList<BorrowOrderDetail>() : JSON.parseArray(JSON.toJSONString(orders), BorrowOrderDetail.class);
    }

    public void fetchBorrowOrderByAccountId(String userAccountId) {
        requestLegacyQuietly(accountApi.getBorrowOrderByUserAccountId(userAccountId));
    }

    /** 批量解除自动还款，autoPayRelationIds 以逗号分隔 */
    public void fetchBorrowOrderByUserId(String autoPayRelationIds) {
        requestLegacyQuietly(accountApi.batchRemoveAutopayBind(autoPayRelationIds));
    }

    /** 批量绑定自动还款，每项为 借款ID_银行卡ID，以逗号分隔 */
    public void fetchBorrowOrderToBind(String borrowOrderIdUserAccountIds) {
        sendRequest(accountApi.batchAddAutopayBind(borrowOrderIdUserAccountIds));
    }

    public void fetchBorrowOrderList() {
        requestLegacyQuietly(accountApi.getBorrowOrderToBindAutoPay());
    }

    public void getCopyByCode(String copyCode) {
        requestLegacyQuietly(accountApi.getCopyByCode(copyCode));
    }
}
