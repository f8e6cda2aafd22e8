/*
 * Screen where the user picks a bank card, enters the card number and reserved phone, requests an
 * SMS verification code and then confirms a repayment. init reads the order figures from the
 * Intent, installs a card-number formatter and asks the presenter for bound cards.
 * setUserBankCardList fills the picker with bound cards followed by one entry per supported bank.
 * requestVerifyCode validates the input and makes sure a device id exists, asking for
 * READ_PHONE_STATE if needed. It then starts a 30-second countdown that a Timer posts to handler,
 * and calls submitRepay for a bound card or fetchSmsCode otherwise. The presenter answers through
 * setTransactionNo, setFetchCodeSuccess/Failure and the confirmRepay callbacks, and the repay
 * button only proceeds once a transaction number and a code exist.
 */
package com.brilavik.android.app.ui.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.bean.userinfo.CardInsterest;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.RepayPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.contract.RepayView;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.BankCardPopup;
import com.brilavik.android.app.widget.WaitingPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入验证码，确认还款
 */
public class BorrowOrderConfirmRepayActivity extends BaseActivity implements RepayView{

    /**
     * Returned by getActivityID for the base activity.
     */
    public final int activityID = 14;

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_confirm_order_bank_card_name)
    TextView tvConfirmOrderBankCardName;
    @BindView(R.id.tv_confirm_order_repay_money)
    TextView tvConfirmOrderRepayMoney;
    @BindView(R.id.tv_confirm_order_repay_code)
    TextView tvConfirmOrderRepayCode;
    @BindView(R.id.edit_confirm_order_edit_bank_card_account)
    EditText editConfirmOrderEditBankCardAccount;
    @BindView(R.id.edit_confirm_order_edit_bank_phone_account)
    EditText editConfirmOrderEditBankPhoneAccount;
    @BindView(R.id.edit_confirm_order_identifying_code)
    EditText editConfirmOrderIdentifyingCode;
    @BindView(R.id.btn_confirm_order_get_identifying_code)
    TextView btnConfirmOrderGetIdentifyingCode;
    @BindView(R.id.btn_confirm_order_repayment)
    Button btnConfirmOrderRepayment;
    @BindView(R.id.btn_confirm_order_choose_bank)
    LinearLayout btnConfirmOrderChooseBank;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.img_confirm_order_bank_card)
    ImageView imgConfirmOrderBankCard;

    private BankCardPopup bankCardPopup;
    private BaseRecyclerAdapter bankCardAdapter;
    private String bankCardName;
    private String bankCardAccount;
    private String bankPhone;
    private double repayMoney;
    private String orderCode;
    private long orderId;
    /**
     * Set by the presenter through setTransactionNo; the repay button refuses to proceed while
     * this is empty, and it is forwarded to the result screen.
     */
    private String transactionNo = "";
    /**
     * Bank name of the last chosen card, forwarded to the result screen as REPAY_WAY.
     */
    private String repayWay;
    private double totalInterest;
    private double totalPenalty;
    private double totalPrincipal;
    private double reductionInterest;
    private CardInsterest cardInterest;
    /**
     * requestVerifyCode requires a card choice; this is set by preselection or by a picker click.
     */
    private boolean bankCardSelected = false;
    /**
     * Whether the account refers to a bound card; it decides between submitRepay and fetchSmsCode
     * in requestVerifyCode.
     */
    private boolean cardMatched = false;
    private boolean hasBankCards = false;

    /**
     * Text before and after each edit of the card-number field; afterTextChanged only reformats
     * when they differ.
     */
    private String lastText = "", currentText = "";
    private String formattedAccount = "";
    /**
     * Cursor position to restore after reformatting. recordCursor is false during the watcher's
     * own setText, so onTextChanged does not overwrite index with the position of that
     * programmatic change.
     */
    private int index = 0;
    private boolean recordCursor = true;
    private BankCard selectedBankCard;
    /**
     * Holds only the bound cards, which requestVerifyCode searches by account; picker placeholders
     * are never added here.
     */
    private List<BankCard> bankCards = new ArrayList<>();
    private WaitingPopup loadingPopup;

    /**
     * Countdown for the code button; startCountdown replaces this reference on every call, and it
     * is cancelled on zero, on repay failure and in onDestroy.
     */
    private Timer countdownTimer;
    private int countdownSeconds;
    private TimerTask countdownTask;

    /**
     * Request code matched in onRequestPermissionsResult to resume the code request.
     */
    private static final int REQUEST_READ_PHONE_STATE = 0;
    private String deviceId;

    /**
     * Runs on the main thread and receives countdown ticks from the Timer thread (what 1, obj =
     * seconds left), because views may only be changed on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    int secondsMsg = ValueConverter.asInteger(msg.obj, 0);
                    // With countdownSeconds starting at 30, the ticks show 30 down to 1; the tick
                    // carrying 0 arrives about 31 s after the start, re-enables the button and
                    // stops the timer.
                    if (secondsMsg > 0) {
                        btnConfirmOrderGetIdentifyingCode.setText(secondsMsg + "s后重试");
                    } else {
                        btnConfirmOrderGetIdentifyingCode.setEnabled(true);
                        btnConfirmOrderGetIdentifyingCode.setText(getString(R.string.repayment_get_identifying_code));
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_order_confirm_repay;
    }

    @Override
    public int getActivityID() {
        return activityID;
    }

    /**
     * Factory used by createPresenter; the rest of the class casts presenter to RepayPresenter, so
     * any override must return that type.
     */
    protected RepayPresenter newPresenter() {
        return new RepayPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("确认还款");
        setSupportActionBar(tbToolbar);
        MobclickAgent.onEvent(BorrowOrderConfirmRepayActivity.this, "querenhuankuanyemian");
        // Missing numeric extras default to 0 and ORDER_CODE to null; an empty order code later
        // blocks requestVerifyCode.
        if (getIntent() != null) {
            repayMoney = getIntent().getDoubleExtra("REPAY_MONEY", 0.00);
            orderCode = getIntent().getStringExtra("ORDER_CODE");
            orderId = getIntent().getLongExtra("ORDER_ID", 0);
            totalInterest = getIntent().getDoubleExtra("TOTAL_INTEREST", 0.00);
            totalPenalty = getIntent().getDoubleExtra("TOTAL_PENALTY", 0.00);
            totalPrincipal = getIntent().getDoubleExtra("TOTAL_PRINCIPAL", 0.00);
            reductionInterest = getIntent().getDoubleExtra("REDUCTION_INTEREST", 0.00);
            // Optional; when absent cardInterest stays null, and the repay click then sends "null"
            // in place of its id.
            if (getIntent().getSerializableExtra("CARD_INSTEREST") != null) {
                cardInterest = (CardInsterest) getIntent().getSerializableExtra("CARD_INSTEREST");
            }
        }
        tvConfirmOrderRepayCode.setText(orderCode);
        // Shown as Java renders a double, e.g. 100 becomes "100.0" and 100.5 stays "100.5".
        tvConfirmOrderRepayMoney.setText(repayMoney + "");
        loadingPopup = new WaitingPopup(BorrowOrderConfirmRepayActivity.this);
        initData();
    }

    /**
     * Installs the formatter first, then asks for bound cards; the presenter answers through
     * setUserBankCardList.
     */
    private void initData() {
        editConfirmOrderEditBankCardAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                currentText = charSequence.toString();
                if (recordCursor) {
                    index = editConfirmOrderEditBankCardAccount.getSelectionStart();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips empty text and passes where the text did not change. The nested call
                // caused by the setText below reaches this else branch once a pass reproduces the
                // same text, which stops the recursion and turns cursor tracking back on.
                if (!"".equals(editable.toString()) && editable.toString() != null && !lastText.equals(currentText)) {
                    recordCursor = false;
                    // Strips spaces, then adds a space after every fourth character except the
                    // last, e.g. "123456789" becomes "1234 5678 9".
                    char[] chars = editable.toString().replace(" ", "").toCharArray();
                    formattedAccount = "";
                    for (int i = 0; i < chars.length; i++) {
                        formattedAccount += chars[i] + (((i + 1) % 4 == 0 && (i + 1) != chars.length) ? " " : "");
                    }

                    // Insertion at the end: typing a fifth digit into "1234" gives index 5 and
                    // formatted "1234 5" (length 6 = index + 1), so index becomes 6 - 5 + 5 = 6,
                    // the end of the text.
                    if (currentText.length() > lastText.length()) {
                        if (formattedAccount.length() == index + 1) {
                            index = formattedAccount.length() - currentText.length() + index;
                        }
                        // A cursor that lands on a group boundary moves past the added space.
                        // Inserting 9 after the 4 of "1234 5678" gives index 5 and formatted "1234
                        // 9567 8", so the cursor moves to 6, right after the 9.
                        if (index % 5 == 0 && formattedAccount.length() > index + 1) {
                            index++;
                        }

                    } else if (currentText.length() < lastText.length()) {
                        // Deletion: when the cursor sits just before a space slot inside the text,
                        // the index is kept. Backspacing the space of "1234 5678" leaves index 4;
                        // the space is re-added and the cursor stays after the 4.
                        if ((index + 1) % 5 != 0 || index <= 0 || formattedAccount.length() <= index + 1) {
                            index = formattedAccount.length() - currentText.length() + index;
                            if (currentText.length() % 5 == 0 && formattedAccount.length() > index + 1) {
                                index++;
                            }
                        }
                    }

                    // This setText fires the watcher again; that nested pass runs with
                    // recordCursor false.
                    editConfirmOrderEditBankCardAccount.setText(formattedAccount);
                    editConfirmOrderEditBankCardAccount.setSelection(index);
                } else {
                    recordCursor = true;
                }
            }
        });

        ((RepayPresenter) presenter).fetchBankCards();
    }

    /**
     * The first bound card is preselected and its account field locked, and the phone field gets
     * focus. The list passed in is also appended to below, so it must be modifiable.
     */
    @Override
    public void setUserBankCardList(List<BankCard> bankCards) {
        List<BankCard> supportBankCards = new ArrayList<>();
        if(bankCards.size() > 0) {
            hasBankCards = true;
            bankCardSelected = true;
            cardMatched = true;
            repayWay = bankCards.get(0).getBankName();
            selectedBankCard = bankCards.get(0);
            tvConfirmOrderBankCardName.setText(bankCards.get(0).getBankName());
            editConfirmOrderEditBankCardAccount.setText(bankCards.get(0).getBankAccount());
            editConfirmOrderEditBankCardAccount.setEnabled(false);
            editConfirmOrderEditBankPhoneAccount.requestFocus();
            if (bankCards.get(0).getReservedMobile() != null) {
                editConfirmOrderEditBankPhoneAccount.setText(bankCards.get(0).getReservedMobile());
            }
            // supportBankCards is a working copy consumed during icon matching, while
            // this.bankCards keeps the bound cards for account lookup.
            supportBankCards.addAll(bankCards);
            this.bankCards.addAll(bankCards);
        }
        // 显示对应的icon，按资源中银行名称和icon的对应关系匹配
        String[] bank_icon_names = getResources().getStringArray(R.array.support_bank_name);
        // Names and icons are paired by index; entries with an empty name or no icon resource are
        // skipped.
        TypedArray bank_icons = getResources().obtainTypedArray(R.array.support_bank_icon);
        for (int i = 0; i < bank_icon_names.length; i++) {
            String tempName = bank_icon_names[i];
            int tempIconResId = bank_icons.getResourceId(i, 0);
            if (TextUtils.isEmpty(tempName) || tempIconResId == 0) {
                continue;
            }
            // Each bound card whose name contains the supported name gets that icon and leaves the
            // working list. k = -1 restarts the scan after the removal, since k++ makes it 0, so a
            // card matched by an earlier name is not relabelled later.
            for (int k = 0; k < supportBankCards.size(); k++) {
                BankCard tempCard = supportBankCards.get(k);
                if (tempCard.getBankName().contains(tempName)) {
                    tempCard.setBankIconResId(tempIconResId);
                    supportBankCards.remove(k);
                    k = -1;
                }
            }
            // A non-held placeholder for each supported bank is appended to the parameter list,
            // not the field, so the picker shows bound cards first and then every supported bank.
            BankCard temp = new BankCard();
            temp.setBankName(tempName);
            temp.setBankIconResId(tempIconResId);
            temp.setIsHolding(false);
            bankCards.add(temp);
        }
        // 清除所有Bean
        supportBankCards.clear();
        // recycle TypedArray
        bank_icons.recycle();
        // Shows the icon of the preselected first bound card.
        if (hasBankCards) {
            imgConfirmOrderBankCard.setVisibility(View.VISIBLE);
            imgConfirmOrderBankCard.setBackgroundResource(bankCards.get(0).getBankIconResId());
        }
        // Adapts the parameter list, meaning bound cards plus placeholders.
        bankCardAdapter = new BaseRecyclerAdapter<BankCard>(this, R.layout.item_bank_card_order_confirm, bankCards) {
            @Override
            public void convert(SuperRecycleViewHolder holder, final int position, final BankCard bankCard) {
                holder.setText(R.id.tv_bank_card_name_order_confirm_item, bankCard.getBankName());
                holder.setImageResource(R.id.img_bank_card_order_confirm_item, bankCard.getBankIconResId());

                holder.setOnClickListener(R.id.li_bank_card_order_confirm_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A held card fills and locks the account and phone fields. A placeholder
                        // clears and unlocks them and resets cardMatched, so requestVerifyCode
                        // will look up the typed account.
                        if (bankCard.getIsHolding()) {
                            // 已绑定银行卡，显示号码，最前面显示Icon
                            selectedBankCard = bankCard;
                            cardMatched = true;
                            tvConfirmOrderBankCardName.setText(bankCard.getBankName());
                            imgConfirmOrderBankCard.setVisibility(View.VISIBLE);
                            imgConfirmOrderBankCard.setBackgroundResource(bankCard.getBankIconResId());
                            editConfirmOrderEditBankCardAccount.setText(bankCard.getBankAccount());
                            editConfirmOrderEditBankCardAccount.setEnabled(false);
                            if (bankCard.getReservedMobile() != null) {
                                editConfirmOrderEditBankPhoneAccount.setText(bankCard.getReservedMobile());
                            }
                        } else {
                            // 未绑定银行卡，显示银行名称，显示Icon
                            cardMatched = false;
                            tvConfirmOrderBankCardName.setText(bankCard.getBankName());
                            imgConfirmOrderBankCard.setVisibility(View.VISIBLE);
                            imgConfirmOrderBankCard.setBackgroundResource(bankCard.getBankIconResId());
                            editConfirmOrderEditBankCardAccount.setText("");
                            editConfirmOrderEditBankCardAccount.setEnabled(true);
                            editConfirmOrderEditBankPhoneAccount.setText("");
                        }
                        // Both paths record the choice that requestVerifyCode requires.
                        repayWay = bankCard.getBankName();
                        bankCardSelected = true;
                        bankCardPopup.dismiss();
                    }
                });
                // Held cards show their number and hide the add icon; other rows clear both.
                if (bankCard.getIsHolding()) {
                    holder.setText(R.id.tv_bank_card_number_order_confirm_item, bankCard.getBankAccount());
                    holder.setInvisible(R.id.img_bank_card_add_order_confirm_item);
                } else {
                    holder.setText(R.id.tv_bank_card_number_order_confirm_item, "");
                    holder.setVisible(R.id.img_bank_card_add_order_confirm_item, true);
                }
            }
        };
        // The popup's own listener just dismisses it.
        bankCardPopup = new BankCardPopup(BorrowOrderConfirmRepayActivity.this, bankCardAdapter, backPopShowShadow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankCardPopup.dismiss();
            }
        });
    }

    @Override
    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    @Override
    public void setFetchCodeSuccess() {
        MobclickAgent.onEvent(BorrowOrderConfirmRepayActivity.this, "yanzhengmafasongchenggong");
        editConfirmOrderIdentifyingCode.setEnabled(true);
        btnConfirmOrderRepayment.setEnabled(true);
        btnConfirmOrderChooseBank.setEnabled(false);
        editConfirmOrderEditBankCardAccount.setEnabled(false);
        editConfirmOrderEditBankPhoneAccount.setEnabled(false);
    }

    @Override
    public void setFetchCodeFailure(String msg) {
        // Only reports the error; the countdown keeps running and the code button stays disabled
        // until it reaches zero.
        MobclickAgent.onEvent(BorrowOrderConfirmRepayActivity.this, "yanzhengmafasongshibai");
        showToast(msg);
    }

    @Override
    public void confirmRepayWaiting() {
        // While the waiting popup is visible, onBackPressed and the home item are swallowed, so
        // the user cannot leave mid-payment.
        btnConfirmOrderRepayment.setEnabled(false);
        loadingPopup.showAtLocation(backPopShowShadow, Gravity.CENTER, 0, 0);
        backPopShowShadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void confirmRepaySuccess(int seconds) {
        // Waits `seconds` seconds (e.g. 3 gives 3000 ms), then opens the result screen with the
        // order data and pops the order activities.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(BorrowOrderConfirmRepayActivity.this, "huankuanchenggong");
                loadingPopup.dismiss();
                Intent intent = new Intent(BorrowOrderConfirmRepayActivity.this, BorrowOrderOverRepayActivity.class);
                intent.putExtra("REPAY_MONEY", repayMoney);
                intent.putExtra("ORDER_CODE", orderCode);
                intent.putExtra("ORDER_ID", orderId);
                intent.putExtra("TRANSACTION_NO", transactionNo);
                intent.putExtra("REPAY_WAY", repayWay);
                intent.putExtra("REDUCTION_INTEREST", reductionInterest);
                startActivity(intent);
                LBDApplication.getInstance().popOrderActivity();
            }
        }, seconds * 1000);
    }

    @Override
    public void confirmRepayFailure(String msg) {
        // Restores the inputs, stops the countdown and resets the code button so a fresh code can
        // be requested.
        MobclickAgent.onEvent(BorrowOrderConfirmRepayActivity.this, "huankuanshibai");
        loadingPopup.dismiss();
        showToast(msg);
        btnConfirmOrderChooseBank.setEnabled(true);
        editConfirmOrderEditBankCardAccount.setEnabled(true);
        editConfirmOrderEditBankPhoneAccount.setEnabled(true);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        btnConfirmOrderGetIdentifyingCode.setEnabled(true);
        btnConfirmOrderGetIdentifyingCode.setText(getString(R.string.repayment_get_identifying_code));
    }

    @OnClick({R.id.btn_confirm_order_choose_bank, R.id.btn_confirm_order_get_identifying_code,
            R.id.btn_confirm_order_repayment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_order_choose_bank:
                // The popup is only shown when not already showing, but the shadow is made visible
                // either way.
                if (bankCardPopup != null && !bankCardPopup.isShowing()) {
                    bankCardPopup.showAtLocation(view,
                            Gravity.CENTER, 0, 0);
                }
                backPopShowShadow.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(BorrowOrderConfirmRepayActivity.this, "xuanzhiyinhangka");
                break;
            case R.id.btn_confirm_order_get_identifying_code:
                requestVerifyCode();
                MobclickAgent.onEvent(BorrowOrderConfirmRepayActivity.this, "yanzhengmafasong");
                break;
            case R.id.btn_confirm_order_repayment:
                // A code is required, and transactionNo must already have been delivered by the
                // presenter.
                String idCode = editConfirmOrderIdentifyingCode.getText().toString().trim();
                MobclickAgent.onEvent(BorrowOrderConfirmRepayActivity.this, "querenhuankuan");
                if (TextUtils.isEmpty(idCode)) {
                    showToast("请输入验证码");
                } else {
                    if (!TextUtils.isEmpty(transactionNo)) {
                        if (cardInterest == null) {
                            ((RepayPresenter) presenter).showRepayConfirmDialog(idCode, "null", transactionNo);
                        } else {
                            ((RepayPresenter) presenter).showRepayConfirmDialog(idCode, cardInterest.id, transactionNo);
                        }
                    } else {
                        showToast("订单编号丢失");
                    }
                }
                break;
        }
    }

    /**
     * Checks run in order and the first failing one shows a toast and stops; only when all pass is
     * a request sent.
     */
    private void requestVerifyCode() {
        // 获取验证码
        bankCardName = tvConfirmOrderBankCardName.getText().toString().trim();
        // Spaces added by the formatter are removed, e.g. "1234 5678 9" becomes "123456789",
        // before comparing with stored accounts.
        bankCardAccount = editConfirmOrderEditBankCardAccount.getText().toString().replace(" ", "");
        bankPhone = editConfirmOrderEditBankPhoneAccount.getText().toString().trim();
        if (!bankCardSelected) {
            showToast("请选择银行卡");
        } else if (TextUtils.isEmpty(bankCardAccount)) {
            showToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(bankPhone)) {
            showToast("请输入预留手机");
        } else if (TextUtils.isEmpty(orderCode)) {
            showToast("订单编号丢失");
        } else if (!PhoneUtil.isPhoneNumber(bankPhone)) {
            showToast("手机号码不正确");
        } else if (TextUtils.isEmpty(UserSession.getInstance().getDeviceId())) {
            //判断是否拥有权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without the permission the request is asked for, and onRequestPermissionsResult
                // resumes by calling this method again.
                showToast("读取设备号失败，请允许读取手机状态的权限");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_READ_PHONE_STATE);
            } else {
                // With the permission, the id is stored in the session and the method recurses;
                // the next pass gets past the device-id check. An empty read stops with a toast,
                // so the recursion does not repeat.
                deviceId = readDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    showToast("读取设备号失败");
                    return;
                }

                UserSession.getInstance().setDeviceId(deviceId);
                requestVerifyCode();
            }
        } else {
            // Progress, button disable and countdown start before the presenter call.
            showProgressDialog("正在获取验证码...");
            btnConfirmOrderGetIdentifyingCode.setEnabled(false);
            startCountdown();
            // 输入的卡号是否为已绑定的银行卡
            if (editConfirmOrderEditBankCardAccount.isEnabled()) {
                cardMatched = false;
            }
            // Searches only bound cards; there is no break, so with duplicate accounts the last
            // match becomes selectedBankCard.
            for (int i = 0; i < bankCards.size(); i++) {
                if (bankCards.get(i).getBankAccount().equals(bankCardAccount)) {
                    cardMatched = true;
                    selectedBankCard = bankCards.get(i);
                }
            }
            // A bound card goes to submitRepay with its branch and id; otherwise fetchSmsCode uses
            // the bank name shown on screen.
            if (cardMatched) {
                ((RepayPresenter) presenter).submitRepay(bankCardAccount, selectedBankCard.getBankBranch(), "1", orderId + "", repayMoney + "", bankPhone, transactionNo, selectedBankCard.getId()+"",UserSession.getInstance().getDeviceId());
            } else {
                ((RepayPresenter) presenter).fetchSmsCode(bankCardAccount.replaceAll(" ", ""), "", "2", bankCardName, orderId + "", repayMoney + "", bankPhone, transactionNo,UserSession.getInstance().getDeviceId());
            }
        }
    }

    /**
     * First tick after 1 s, then one per second; each call creates a new Timer and task.
     */
    private void startCountdown() {
        countdownSeconds = 30;
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1;
                // Post-decrement sends the current value and then lowers it, on the Timer thread.
                msg.obj = countdownSeconds--;
                handler.sendMessage(msg);
            }
        };
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops new ticks; queued ticks are removed so the handler does not
        // update views of a destroyed activity.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the waiting popup is showing.
        if (!loadingPopup.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning false here blocks the up action while a repayment is in progress.
                if (loadingPopup.isShowing()) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // On grant, reads and stores the device id and retries. If the read returns null,
                // the retry reads again and ends in its own "read failed" toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    deviceId = readDeviceId();

                    UserSession.getInstance().setDeviceId(deviceId);

                    requestVerifyCode();
                } else {
                    showToast("授权失败，请查看是否允许读取手机状态的权限。");
                }
        }
    }

    /**
     * Returns the TelephonyManager device id, or null when the service or the id is unavailable or
     * when every byte of the id is the character '0'.
     */
    private String readDeviceId() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        if (null != tm) {
            String device_id = tm.getDeviceId();
            if (null != device_id) {
                byte[] bytes = device_id.getBytes();
                if (null != bytes) {
                    boolean is_all_zero = true;
                    for (byte b : bytes) {
                        if (b != '0') {
                            is_all_zero = false;
                            break;
                        }
                    }
                    if (!is_all_zero) {
                        return device_id;
                    }
                }
            }
        }
        return null;
    }
}
