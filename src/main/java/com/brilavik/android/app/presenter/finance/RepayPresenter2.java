/*
 * Drives a loan-repayment screen: it loads the repay detail, validates a repayment against it,
 * gets READ_PHONE_STATE through the view, requests an SMS code with the device id, runs a
 * 60-second resend countdown, and finally confirms the repayment after a dialog. Each server reply
 * comes back through onResponse, which picks a branch by URL and updates shared fields
 * (repayDetail, transactionNo) or the static voucher bag. submitRepay relies on repayDetail from
 * an earlier detail response, and confirmRepay relies on transactionNo from a successful SMS-code
 * response. Permission results are routed back by permission name through a callback map.
 */
package com.brilavik.android.app.presenter.finance;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.loan.RepayApi;
import com.brilavik.android.app.api.loan.RepayApiImpl;
import com.brilavik.android.app.api.misc.LuckyDrawApi;
import com.brilavik.android.app.api.misc.LuckyDrawApiImpl;
import com.brilavik.android.app.bean.userinfo.CardInsterest;
import com.brilavik.android.app.bean.userinfo.CardInsterestBorrowBag;
import com.brilavik.android.app.bean.userinfo.CardRepayDetail;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayStateView;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.version.VersionDataCache;
import com.brilavik.android.app.widget.AlertDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The presenter of repaying loan view
 */
public class RepayPresenter2 extends BasePresenter<RepayStateView> {

    /**
     * Message code posted by the countdown timer task and matched in the handler.
     */
    private static final int COUNTDOWN_WHAT = 0x01;
    /**
     * Status treated as success by the SMS-code and confirm branches; the voucher branches compare
     * against a literal 0 instead.
     */
    private static final int SUCCESS_CODE = 0x00;

    /**
     * Set by the /repay/fetchM.json branch; until then submitRepay sees waitRepayAmount 0 and
     * borrowOrderCode null.
     */
    private Map<String, Object> repayDetail;
    /**
     * Starts as "", so confirmRepay does nothing until a successful SMS-code reply stores a
     * number. The value is also sent back on each later SMS-code request. onDestroy sets it to
     * null.
     */
    private String transactionNo = "";
    /**
     * Created lazily and keyed by permission name, so a new registration for the same permission
     * replaces the old callback.
     */
    private Map<String, PermissionCallback> permissionCallbacks;

    /**
     * Holds only the timer from the latest startCountdown call.
     */
    private Timer countdownTimer;

    private RepayApi smsCodeRequest;
    private LuckyDrawApi confirmRequest;

    /**
     * Called from onRequestPermissionsResult with one permission and its grant result.
     */
    private interface PermissionCallback {
        void onPermissionResult(String permission, int result);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * timer ticks from the Timer thread are handled there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNTDOWN_WHAT) {
                // A value that cannot be converted becomes 0 and therefore takes the reset branch.
                int countdown = ValueConverter.asInteger(msg.obj, 0);
                if (countdown > 0 ){
                    if (getView() != null) {
                        // For example, a tick carrying 45 shows "45s后重试".
                        getView().showStateError(countdown + "s后重试");
                    }
                }else if(countdown <= 0){
                    if (getView() != null) {
                        getView().setTimerEnabled(true);
                        getView().showStateError(getView().getParentContext().getString(R.string.repayment_get_identifying_code));
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                }

            }
        }
    };


    {
        // Instance initializer, so each presenter gets its own pair of API objects before any
        // constructor body runs.
        smsCodeRequest = new RepayApiImpl();
        confirmRequest = new LuckyDrawApiImpl();
    }

    /**
     * Requests the repay data with the code from the cached version config.
     */
    public void requestSmsCode() {
        // getView() is used without a null check here, so this method must only be called while a
        // view is attached.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            Map<String, Object> userInfo = VersionDataCache.getInstance().getConfig();
            // The config "code" value is passed as the detail key; a missing config or an empty
            // code skips the request without a message.
            String deviceId = userInfo != null ? ValueConverter.asString(userInfo.get("code"), "") : "";
            if (!TextUtils.isEmpty(deviceId)) {
                requestLegacyQuietly(smsCodeRequest.fetchRepayDetail (deviceId));
            }

        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * Submit a request to repay loan and get a transaction no to get sms code.
     *
     * @param amount    amount of money
     * @param cardInfo  card information
     * @param mobile    mobile number
     */
    public void submitRepay(double amount, Map<String, Object> cardInfo, String mobile) {
        // 账户ID
        Long accountId = cardInfo == null ? null : ValueConverter.asLong(cardInfo.get("id"), null);
        // A missing cardInfo or field gives 0, which selects the branch that also checks the
        // phone-number format.
        int isFromReapal = cardInfo == null ? 0 : ValueConverter.asInteger(cardInfo.get("fromReapal"), 0);
        int isSupported = cardInfo == null ? 0 : ValueConverter.asInteger(cardInfo.get("supportReapal"), 0);
        // With no detail loaded this is 0. Trace: amount 5 fails the first four rules, then
        // matches the "amount > wait, wait <= 2, amount > 2" rule and shows the 2-yuan toast.
        double waitRepayAmount = repayDetail == null ? 0 : ValueConverter.asDoubleValue(repayDetail.get("waitRepayAmount"), 0.0);
        // 订单编号
        String borrowOrderCode = repayDetail == null ? null : ValueConverter.asString(repayDetail.get("borrowOrderCode"), "");

        // One builder is shared by the three sub-2 messages; only the message text differs, and OK
        // just dismisses.
        final AlertDialog.Builder repayLess2 = new AlertDialog.Builder(getView().getParentContext());
        repayLess2.setTitle("提示");
        repayLess2.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Rules run in order and the first match wins, so the amount checks always come before the
        // account, bank-support and mobile checks.
        if (amount <= 0) {
            getView().showToast("请输入还款金额");

        } else if (amount >= waitRepayAmount && waitRepayAmount > 0 && waitRepayAmount < 2 && amount < 2) {
            repayLess2.setMessage("大人，还款金额每笔不可少于2元啊！由于您目前的还款金额少于2元，请再给小人赏点吧！");
            repayLess2.create().show();

        } else if (amount > 0 && amount < 2) {
            repayLess2.setMessage("大人，还款金额每笔不可少于2元，再给小人赏点钱吧！");
            repayLess2.create().show();

        } else if ((waitRepayAmount - amount) > 0 && (waitRepayAmount - amount) < 2) {
            repayLess2.setMessage("大人，完成当笔还款后，剩余还款金额不足2元。建议您一次还清，以免下次还款产生服务费用。请重新输入还款金额。");
            repayLess2.create().show();

        } else if (amount > waitRepayAmount && waitRepayAmount <= 2 && amount > 2) {
            getView().showToast("当前账单只需要还款2元");

        }else if (amount > waitRepayAmount && waitRepayAmount > 2 && amount > 2) {
            getView().showToast("输入金额超过总待还金额");

        } else if (accountId == null) {
            getView().showToast("请选择还款账户");

        } else if(isSupported == 0){
            getView().showToast("不支持该银行");

        } else if (TextUtils.isEmpty(mobile)) {
            getView().showToast("请输入预留手机");

        } else {
            // fromReapal values other than 0 and 1 fall through with no request and no message.
            if (isFromReapal == 0) {
                if (!PhoneUtil.isPhoneNumber(mobile)) {
                    getView().showToast("手机号码不正确");

                } else if (TextUtils.isEmpty(borrowOrderCode)) {
                    getView().showToast("订单编号不能为空");

                } else {
                    // Final copies let the anonymous callback capture them; amount and mobile are
                    // captured as effectively final parameters.
                    final String finalBorrowOrderCode = borrowOrderCode;
                    final Long finalAccountId = accountId;
                    // Only the callback is stored here; the view performs the actual prompt with
                    // request code 0.
                    requestPermission(Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(String permission, int result) {
                            // The view may have been detached while the permission prompt was
                            // open.
                            if (Manifest.permission.READ_PHONE_STATE.equals(permission) && getView() != null) {
                                if (PackageManager.PERMISSION_GRANTED == result) {
                                    // A null id, from a detached view or an id of only '0'
                                    // characters, leads to the failure toast.
                                    String deviceId = getDeviceId();
                                    if (TextUtils.isEmpty(deviceId)) {
                                        getView().showToast("读取设备号失败，请查看是否允许读取手机状态的权限");

                                    } else if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
                                        getView().showProgressDialog("正在获取验证码...");

                                        // On the first request transactionNo is still "", and on a
                                        // resend it is the previous number.
                                        sendRequest(smsCodeRequest.fetchRepaySmsCode(finalBorrowOrderCode, amount, finalAccountId.longValue(), mobile, deviceId, transactionNo));

                                    } else {
                                        getView().showToast(getView().getParentContext().getString(R.string.error_network));
                                    }

                                } else {
                                    getView().showToast("授权失败，请查看是否允许读取手机状态的权限");
                                }
                            }
                        }
                    });

                }

            } else if (1 == isFromReapal) {
                // Same flow as the fromReapal 0 branch, minus the phone-number format check.
                if (TextUtils.isEmpty(borrowOrderCode)) {
                    getView().showToast("订单编号不能为空");

                } else {
                    final String finalBorrowOrderCode = borrowOrderCode;
                    final Long finalAccountId = accountId;
                    requestPermission(Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(String permission, int result) {
                            if (Manifest.permission.READ_PHONE_STATE.equals(permission) && getView() != null) {
                                if (PackageManager.PERMISSION_GRANTED == result) {
                                    String deviceId = getDeviceId();
                                    if (TextUtils.isEmpty(deviceId)) {
                                        getView().showToast("读取设备号失败，请查看是否允许读取手机状态的权限");

                                    } else if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
                                        getView().showProgressDialog("正在获取验证码...");

                                        sendRequest(smsCodeRequest.fetchRepaySmsCode(finalBorrowOrderCode, amount, finalAccountId.longValue(), mobile, deviceId, transactionNo));

                                    } else {
                                        getView().showToast(getView().getParentContext().getString(R.string.error_network));
                                    }

                                } else {
                                    getView().showToast("授权失败，请查看是否允许读取手机状态的权限");
                                }
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Start timer to count down before the sms code can be requested again.
     */
    private void startCountdown() {
        // Timer ticks run on the Timer's own thread and are forwarded to the handler's thread as
        // messages.
        countdownTimer = new Timer();
        TimerTask countdownTask = new TimerTask() {
            // The first tick fires after 1 s carrying 60, then 59 and so on; 0 arrives on the 61st
            // tick, about 61 s in, and the handler then cancels.
            int i = 60;

            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = COUNTDOWN_WHAT;
                // Post-decrement sends the current count boxed as an Integer, then lowers it for
                // the next tick.
                message.obj = i--;
                handler.sendMessage(message);
            }
        };

        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * Check repay authenticating url.
     *
     * @param authUrl   authentication url
     * @param returnUrl call back url
     */
    private void checkAuthUrls(String authUrl, String returnUrl) {
        // Shows a toast only for the first empty value; nothing else changes.
        if (TextUtils.isEmpty(authUrl)) {
            if (getView() != null) {
                getView().showToast("授权网址不能为空");
            }
        } else if (TextUtils.isEmpty(returnUrl)) {
            if (getView() != null) {
                getView().showToast("回调网址不能为空");
            }
        }
    }

    /**
     * Asks the user to confirm the repayment.
     *
     * @param code        verification code
     * @param payID       payment id
     * @param cardID      card id
     *
     */
    public void confirmRepay(String code, String payID, Long cardID) {
        // Checks run in order; an empty transactionNo ends the method silently.
        if (TextUtils.isEmpty(code)) {
            getView().showToast("验证码不能为空");

        } else if (cardID == null) {
            getView().showToast("还款账户不能为空");

        } else if (!TextUtils.isEmpty(transactionNo)) {
            if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
                // The request goes out only on Confirm; Cancel just closes the dialog.
                AlertDialogs.showConfirmDialog(getView().getParentContext(), "提示", "是否确认还款？", new AlertDialogs.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        getView().showProgressDialog("正在提交还款确认...");
                        // The reply is handled in the /repay/confirmM.json branch of onResponse.
                        sendRequest(smsCodeRequest.confirmRepay(transactionNo, code, payID));
                        dialog.dismiss();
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
    }

    /**
     * 获取设备号
     * @return the device id, or null if it is missing or only zeros
     */
    private String getDeviceId() {
        // Returns null when the view is detached. TelephonyManager.getDeviceId needs
        // READ_PHONE_STATE, which is why it is only called after a grant.
        if (getView() != null) {
            String deviceId = ((TelephonyManager) getView().getParentContext()
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (deviceId != null) {
                // Bytes use the platform default charset, and 48 is ASCII '0'; any other byte
                // makes the id count as present.
                byte[] bytes = deviceId.getBytes();
                for (byte b : bytes) {
                    if (b != 48) {//char 0 (byte 48)
                        return deviceId;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 还款界面， 获取应展示的优惠券列表
     *
     */
    public void fetchRepayView(String recordId,String repayAmount, String loanCardId) {
        // The voucher list is parsed in the fetchListForPay branch of onResponse.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(confirmRequest.fetchListForPay(recordId,repayAmount, loanCardId));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 回款界面， 减息详情页
     *
     */
    public void fetchVoucherReduce(String code, String id) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // A null code skips the request silently; id is passed on as given.
            if (code != null) {
                requestLegacyQuietly(confirmRequest.fetchVoucherReduceView( code,id));
            }
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * Only request code 0 is handled, the code requestPermission passes to the view; permissions
     * and results are paired by index, and extra permissions are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode == 0 && permissions != null && results != null) {
            for (int i = 0; i < permissions.length; i++) {
                // Callbacks stay registered after they run until a later registration replaces
                // them.
                PermissionCallback callback = getPermissionCallback(permissions[i]);
                if (callback != null && i < results.length) {
                    callback.onPermissionResult(permissions[i], results[i]);
                }
            }
        }
    }

    /**
     * Clears the state and stops the timer; the handler field is nulled only when countdown
     * messages were still queued.
     */
    public void onDestroy() {
        repayDetail = null;
        transactionNo = null;
        permissionCallbacks = null;
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        if (handler.hasMessages(COUNTDOWN_WHAT)) {
            handler.removeMessages(COUNTDOWN_WHAT);
            handler = null;
        }

    }

    @Override
    protected void onResponse(int status, String msg, Map<String, Object> response, String url) {
        // The base presenter runs first; each branch below then matches on url, which must be
        // non-null.
        super.onResponse(status, msg, response, url);
        // Feeds submitRepay's amount rules and order-code check.
        if (url.equals("/repay/fetchM.json") && response != null) {
            repayDetail = response;
            if (getView() != null) {
                ((RepayStateView) getView()).showStateInfo(response);
            }
        }

        // On failure the server message is shown; the progress dialog is dismissed in both cases.
        if (url.equals("/repay/fetchSmsCodeM.json")) {
            if (status == SUCCESS_CODE) {
                if (response != null) {
                    //还款流水号
                    transactionNo = ValueConverter.asString(response.get("transactionNo"), "");
                    //授权网址
                    String authUrl = ValueConverter.asString(response.get("authUrl"), "");
                    //回调网址
                    String returnUrl = ValueConverter.asString(response.get("returnUrl"), "");
                    if (!TextUtils.isEmpty(authUrl) && !TextUtils.isEmpty(returnUrl)) {
                        checkAuthUrls(authUrl, returnUrl);

                    }
                }
                // After success, the pay, loan, card and timer inputs are locked and the code and
                // transaction inputs are enabled; the countdown starts only if a view is attached.
                if (getView() != null) {
                    startCountdown();
                    getView().setPayEnabled(false);
                    getView().setLoanEnabled(false);
                    getView().setCardEnabled(false);
                    getView().setTimerEnabled(false);
                    getView().setCodeEnabled(true);
                    getView().setTransactionEnabled(true);
                }

            }else {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }
            if (getView() != null) {
                getView().dismissProgressDialog();
            }

        }

        // Success resets the screen; the progress dialog is dismissed either way.
        if (url.equals("/repay/confirmM.json") && getView() != null) {
            if (status == SUCCESS_CODE) {
                getView().resetStates();
                getView().showToast("还款确认成功");
            } else {
                getView().showToast(msg);
            }
            getView().dismissProgressDialog();

        }

        // clearAll runs for any successful reply, so vouchers from an earlier fetch never
        // accumulate, even when the new list is empty.
        if(url.equals("/luckyDrawWinner/fetchListForPay.json") && status == 0 && response != null){
            List<Map<String, Object>> list = ValueConverter.asList(response.get("voucherList"), null);
            CardInsterestBorrowBag.clearAll();
            if (list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    if (map != null) {

                        //获取 优惠券的相关信息
                        CardInsterest cardInsterest = new CardInsterest();
                        cardInsterest.id = ValueConverter.asString(map.get("id"), "");//id
                        cardInsterest.useStatus = ValueConverter.asString(map.get("useStatus"), "");
                        cardInsterest.cardPrizeName = ValueConverter.asString(map.get("prizeName"), "");//优惠券名称
                        cardInsterest.cardBeginTime = ValueConverter.asString(map.get("beginDate"), "");//开始时间
                        cardInsterest.cardEndTime = ValueConverter.asString(map.get("endDate"), "");//结束时间
                        cardInsterest.preferentialWay = ValueConverter.asString(map.get("preferentialWay"), "");//优惠方式
                        cardInsterest.isChoose = ValueConverter.asString(map.get("isDefault"), "");// 1 表示默认
                        cardInsterest.effectQuota = ValueConverter.asString(map.get("effectQuota"), "");
                        if (!TextUtils.isEmpty(cardInsterest.effectQuota)) {
                            // Rounds to the nearest whole number: "12.5" becomes "13" and "12.4"
                            // becomes "12"; a non-numeric value throws NumberFormatException.
                            cardInsterest.effectQuota = String.valueOf(Math.round(Double.parseDouble(cardInsterest.effectQuota)));
                        }
                        cardInsterest.percentage = ValueConverter.asString(map.get("percentage"), "");
                        cardInsterest.hiltQuota = ValueConverter.asString(map.get("hiltQuota"), "");
                        // Only "0" counts as unused; any other value, "" included, goes to the
                        // used list.
                        if (cardInsterest.useStatus.equals("0")) {
                            CardInsterestBorrowBag.unUseCardList.add(cardInsterest);
                        } else {
                            CardInsterestBorrowBag.usedCardList.add(cardInsterest);
                        }

                        // When several vouchers carry isDefault "1", the last one wins.
                        if (cardInsterest.isChoose.equals("1")) {
                            CardInsterestBorrowBag.chooseCardInsterest = cardInsterest;
                        }
                    }
                }
                // clearStates is called only when the list had entries.
                if (getView() != null) {
                    getView().clearStates();
                }

            }

        }

        //回款界面到优惠券详情页
        if(url.equals("/repay/voucherReduceView.json") && status == 0 && response != null){
            //遍历arrayList

            List<Map<String, Object>> list = ValueConverter.asList(response.get("repayViews"), null);

            if (list != null && list.size() > 0) {

                // A new list is built for each reply.
                List<CardRepayDetail> returnLoanInfos0 = new ArrayList<CardRepayDetail>();
                if (returnLoanInfos0.size() > 0) {
                    returnLoanInfos0.clear();
                }

                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    if (map != null) {
                        CardRepayDetail returnLoanInfo = new CardRepayDetail();

                        // periodSeq is stored in the field named array.
                        returnLoanInfo.array = ValueConverter.asString(map.get("periodSeq"), "");
                        returnLoanInfo.shouldRepayPrincipal = ValueConverter.asString(map.get("shouldRepayPrincipal"), "");
                        returnLoanInfo.shouldRepayInterest = ValueConverter.asString(map.get("shouldRepayInterest"), "");
                        returnLoanInfo.voucherReduceInterest = ValueConverter.asString(map.get("voucherReduceInterest"), "");
                        returnLoanInfos0.add(returnLoanInfo);
                    }

                }
                // An empty or missing list leaves the view unchanged.
                if (getView() != null) {
                    getView().showStates(returnLoanInfos0);
                }

            }

        }

    }

    /**
     * The view is asked to request the permission only when the callback was registered, which
     * means only for a non-empty name.
     */
    private void requestPermission(String permission, PermissionCallback callback) {
        boolean b = registerPermissionCallback(permission, callback);
        if (b && getView() != null) {
            getView().showStateCode(permission, 0);
        }
    }

    /**
     * Empty names are not stored and return false; otherwise any previous callback for that name
     * is replaced.
     */
    private boolean registerPermissionCallback(String permission, PermissionCallback callback) {
        if (permissionCallbacks == null) {
            permissionCallbacks = new HashMap<>();
        }
        boolean b = false;
        if (!TextUtils.isEmpty(permission)) {
            permissionCallbacks.put(permission, callback);
            b = true;
        }
        return b;
    }

    /**
     * Returns null for an empty name, an unknown name, or after onDestroy has cleared the map.
     */
    private PermissionCallback getPermissionCallback(String permission) {
        PermissionCallback callback = null;
        if (!TextUtils.isEmpty(permission) && permissionCallbacks != null) {
            callback = permissionCallbacks.get(permission);
        }
        return callback;
    }
}
