/*
 * Runs the repayment flow for a RepayView: loading the user's bank cards, requesting an SMS
 * verification code, submitting a repayment, and confirming it after a dialog. Each request method
 * checks the network, then sends its request; onResponse routes replies by path. Account maps
 * become BankCard objects, the outcome of the code request is reported, and the confirm wait time
 * is passed on. When the SMS reply carries html or a url, it only checks that a redirect address
 * is present, and the code-sent state and progress dialog are left unchanged.
 */
package com.brilavik.android.app.presenter.finance;

import android.content.DialogInterface;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.loan.RepayApi;
import com.brilavik.android.app.api.loan.RepayApiImpl;
import com.brilavik.android.app.api.misc.LuckyDrawApi;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayView;
import com.brilavik.android.app.widget.AlertDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 还款界面的PRESENTER
 */
@SuppressWarnings("unchecked")
public class RepayPresenter extends BasePresenter<RepayView> {

    private static final int SUCCESS_CODE = 0;
    private RepayApi repayApi;
    private LuckyDrawApi repayModel;
    private Map<String, Object> responseData;

    public RepayPresenter() {
        // Only repayApi is created here.
        repayApi = new RepayApiImpl();
    }

    /**
     * 获取用户的银行卡列表
     */
    public void fetchBankCards() {
        // The methods below call getView without a null check, so the view must be attached.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(repayApi.fetchOwnAccounts());

        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 获取Reapal验证码
     */
    public void fetchSmsCode(String buyerId, String sellerId, String splitRules, String rePayAmount, String transactionId,
                             String borrowOrderId, String billNo, String accountNo, String authorization) {

        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(repayApi.fetchSmsCodeWithReapal(buyerId, sellerId, splitRules, rePayAmount, transactionId,
                    borrowOrderId, billNo, accountNo, authorization));

        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }

    }

    /**
     * 获取账户verifyCode 进行支付
     */
    public void submitRepay(String buyerId, String sellerId, String amount, String rePayAmount, String borrowOrderId,
                            String billNo, String userAccount, String transId, String verifyCode) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(repayApi.fetchSmsCodeWithReapalAccount(buyerId, sellerId, amount, rePayAmount, borrowOrderId,
                    billNo, userAccount, transId, verifyCode));

        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }

    }

    public void showRepayConfirmDialog(String smsCode, String token, String orderId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // The network is checked before the dialog opens, not again when the user confirms.
            AlertDialogs.showConfirmDialog(getView().getParentContext(), "提示", "是否确认还款？", new AlertDialogs.ConfirmCancelListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    // The confirm request goes through sendRequest rather than
                    // requestLegacyQuietly; the three arguments are captured by the listener as
                    // effectively final values.
                    HttpRequest request = repayApi.confirmRepay(orderId, smsCode, token);
                    sendRequest(request);
                    dialog.dismiss();
                    // The waiting state is set only after the request is sent and the dialog is
                    // dismissed; cancelling just closes the dialog.
                    getView().confirmRepayWaiting();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * Only the first missing value is reported: an empty html wins over an empty returnUrl, and
     * when both are present nothing happens.
     */
    private void validateRedirectUrls(String html, String returnUrl, boolean flags) {

        if (TextUtils.isEmpty(html)) {
            if (getView() != null) {
                getView().showToast("授权网址不能为空");
            }
        } else if (TextUtils.isEmpty(returnUrl)) {
            if (getView() != null) {
                getView().showToast("回调网址不能为空");
            }
        }

    }

    @Override
    protected void onResponse(int code, String message, Map<String, Object> response, String path) {
        super.onResponse(code, message, response, path);

        if (path.equals("/userAccount/fetchOwnAccounts.json")) {
            // 获取Map对象的数值

            if (response != null) {
                List<BankCard> bankCardList = new ArrayList<BankCard>();
                // 获取数据
                List<Map<String, Object>> userAccountList = ValueConverter.asList(response.get("userAccountList"), null);
                if (userAccountList != null && userAccountList.size() > 0) {
                    for (int i = 0; i < userAccountList.size(); i++) {
                        Map<String, Object> userAccount = userAccountList.get(i);
                        if (userAccount != null) {
                            BankCard bankCard = new BankCard();
                            // A missing id becomes 0L and missing text fields become "".
                            bankCard.setId(ValueConverter.asLong(userAccount.get("id"), 0L));
                            bankCard.setBankBranch(ValueConverter.asString(userAccount.get("bankBranch"), ""));
                            bankCard.setUserId(ValueConverter.asString(userAccount.get("userId"), ""));
                            bankCard.setBankAccount(ValueConverter.asString(userAccount.get("bankAccount"), ""));
                            bankCard.setBankName(ValueConverter.asString(userAccount.get("bankName"), ""));
                            bankCard.setIsDefault(ValueConverter.asString(userAccount.get("isDefault"), ""));
                            bankCard.setReservedMobile(ValueConverter.asString(userAccount.get("reservedMobile"), ""));
                            // Every card built from this list is marked as holding.
                            bankCard.setIsHolding(true);

                            // 添加到list中
                            bankCardList.add(bankCard);
                        }
                    }
                }
                // The view receives the list even when it is empty; a null response skips the view
                // entirely.
                if (getView() != null) {
                    getView().setUserBankCardList(bankCardList);
                }
            }
        } else if (path.equals("/repay/fetchSmsCodeWithReapal.json")) {

            if (response != null) {

                // 获取正确的数值
                String transactionNo = ValueConverter.asString(response.get("transactionNo"), null);
                String bindId = ValueConverter.asString(response.get("bindId"), null);
                String authUrl = ValueConverter.asString(response.get("authUrl"), "");
                String returnUrl = ValueConverter.asString(response.get("returnUrl"), "");
                String html = ValueConverter.asString(response.get("html"), null);
                String url = ValueConverter.asString(response.get("url"), null);

                // html is checked first, then url takes its place in the same check. For example,
                // html "" and url "x" lead to validateRedirectUrls("x", returnUrl, true).
                if (!TextUtils.isEmpty(html)) {
                    validateRedirectUrls(html, returnUrl, false);
                } else if (!TextUtils.isEmpty(url)) {
                    validateRedirectUrls(url, returnUrl, true);
                } else {
                    if (getView() != null) {
                        // Success here means code 0; transactionNo, possibly null, is stored in
                        // both branches.
                        if (code == 0) {
                            getView().setFetchCodeSuccess();
                            getView().setTransactionNo(transactionNo);
                            getView().showToast("验证码已经发送");
                        } else {
                            getView().setTransactionNo(transactionNo);
                            getView().setFetchCodeFailure(message);
                        }
                        // The progress dialog is dismissed only on this path, not when html or url
                        // was returned.
                        getView().dismissProgressDialog();
                    }
                }
            }
        } else if (path.equals("/repay/confirmM.json")) {
            if (getView() != null) {
                if (code == 0) {
                    // waitSeconds falls back to 1 when the response is null or lacks it, so such a
                    // reply calls confirmRepaySuccess(1).
                    int waitTime = ValueConverter.asInteger(response != null ? response.get("waitSeconds") : null, 1);
                    getView().confirmRepaySuccess(waitTime);

                } else {
                    getView().confirmRepayFailure(message);
                }
            }
        }
    }
}
