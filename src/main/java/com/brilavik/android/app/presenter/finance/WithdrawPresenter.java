/*
 * Drives the withdrawal screen for the order held in VersionDataCache's config map. It shows the
 * order code and approved amount, loads the user's bank accounts, and submits a withdrawal to the
 * chosen account. loadBankCards and submitWithdraw send their requests through an AccountApi built
 * in the constructor. onResponse handles both replies by endpoint path, either refreshing the
 * account list or reporting the withdrawal outcome. Each request opens a progress dialog that the
 * matching reply branch dismisses, and a withdrawal is sent only after the user confirms it in a
 * dialog.
 */
package com.brilavik.android.app.presenter.finance;

import android.content.DialogInterface;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.component.util.DialogHelper;
import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.R;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayApproveView;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.VersionDataCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WithdrawPresenter extends BasePresenter<RepayApproveView> {

    private AccountApi userModel;
    /**
     * Each bank-account reply replaces the contents of this list.
     */
    private List<Map<String, Object>> accountList;

    public WithdrawPresenter() {
        userModel = new AccountApiImpl();
        accountList = new ArrayList<>();
    }

    public void loadApproveInfo() {
        Map<String, Object> currentMap = VersionDataCache.getInstance().getConfig();
        if (currentMap != null) {
            String code = ValueConverter.asString(currentMap.get("code"), "");// 借款单号
            double approveAmount = ValueConverter.asDouble(currentMap.get("approveAmount"), 0.00);// 提现金额
            // The order code is passed to showApproveError unchanged. An absent code arrives as an
            // empty string, and an absent amount as 0.00.
            getView().showApproveError(code);
            getView().setApproveAmount(approveAmount);
        }
    }

    /**
     * @description 加载银行卡列表
     */
    public void loadBankCards() {
        // Without network or a user id, nothing is requested and no message is shown, unlike
        // submitWithdraw.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            String userId = UserSession.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                getView().showProgressDialog("正在获取银行卡信息...");
                // Only the first page is requested, with skip 0 and limit 10, so at most 10
                // accounts are asked for.
                HttpRequest request = userModel.fetchAccounts(userId, 0, 10);
                requestLegacyQuietly(request);
            }
        }
    }

    /**
     * @description 订单提现
     */
    public void submitWithdraw(final Map<String, Object> accountMap) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            if (UserSession.getInstance().isLoggedIn()) {
                // The checks run in a fixed order, and the first one that fails shows its toast
                // and returns. The order is network, login, chosen account, then user id, order
                // id, account id and amount.
                if (accountMap != null && accountMap.size() != 0) {
                    Map<String, Object> currentMap = VersionDataCache.getInstance().getConfig();
                    // These are declared final so the confirm listener can capture them. Their
                    // values are fixed when the dialog opens, not when the user taps.
                    final Long orderId = (currentMap == null ? null : ValueConverter.asLong(currentMap.get("id"), null));// 借款订单id
                    final Double approveAmount = (currentMap == null ? 0.00 : ValueConverter.asDouble(currentMap.get("approveAmount"), 0.00));// 提现金额
                    final Long accountId = ValueConverter.asLong(accountMap.get("id"), null);// 银行账户id
                    final String userId = UserSession.getInstance().getUserId();
                    if (TextUtils.isEmpty(userId)) {
                        getView().showToast("用户ID为空");
                        return;
                    } else if (orderId == null) {
                        getView().showToast("订单ID为空");
                        return;
                    } else if (accountId == null) {
                        getView().showToast("银行账户ID为空");
                        return;
                    }
                    // Only an amount of exactly 0 is stopped here, which includes the 0.00 default
                    // used when the config lacks approveAmount.
                    if (approveAmount == 0.00) {
                        getView().showToast("提现金额为0");
                        return;
                    }
                    // Nothing is sent until the confirm button is pressed; the cancel button only
                    // closes the dialog.
                    DialogHelper.showDialog(getView().getParentContext(), "提示", "确认提现", getView().getParentContext().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The progress dialog opened here is dismissed by the withdraw branch
                            // of onResponse.
                            getView().showProgressDialog("正在提交确认请求...");
                            HttpRequest request = userModel.withdraw(userId, orderId, accountId, approveAmount);
                            requestLegacyQuietly(request);
                            dialogInterface.dismiss();
                        }
                    }, getView().getParentContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                } else {
                    getView().showToast("请选择银行账户");
                }
            } else {
                getView().showToast("尚未登录");
            }
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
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
        if (url.equals("/userAccount/fetchM.json")) {
            if (datas != null) {
                List<Map<String, Object>> tempList = ValueConverter.asList(datas.get("userAccountList"), null);
                // A reply without userAccountList leaves the previous accounts in place, and those
                // are shown again below.
                if (tempList != null) {
                    accountList.clear();
                    accountList.addAll(tempList);
                }
            }
            // The dialog is dismissed for every account reply, including one with no data.
            if (getView() != null) {
                getView().showApproveList(accountList);
                getView().dismissProgressDialog();
            }
        }
        if (url.equals("/transaction/withdraw.json") && getView() != null) {
            // On status 0 the screen is closed with finish; on any other status it stays open and
            // only the failure toast is shown.
            if (isSuccess == 0) {
                getView().showToast(getView().getParentContext().getString(R.string.draw_cash_success));
                getView().finish();
            } else {
                getView().showToast(getView().getParentContext().getString(R.string.draw_cash_fail));
            }
            getView().dismissProgressDialog();
        }
    }
}
