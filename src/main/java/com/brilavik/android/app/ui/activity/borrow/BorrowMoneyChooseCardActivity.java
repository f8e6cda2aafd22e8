/*
 * Lets the borrower pick the bank card for a loan and then submits the loan order. init reads the
 * loan terms from the launching Intent and asks the UserAccountPresenter for data, which comes
 * back through the BorrowPaymentView callbacks. setUserBankCardList gives each card an icon,
 * preselects the first card and builds the list. Tapping a row makes that card the only one
 * flagged, and binding a flagged row records its id in selectedCardId. The confirm button sends
 * that id with the loan terms, and a result code of 0 returns result 206 to the caller.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow.UserAccountPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardAddActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentOverActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.borrow.BorrowPaymentView;
import com.brilavik.android.app.widget.LeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BorrowMoneyChooseCardActivity extends BaseActivity implements BorrowPaymentView {

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_confirm_repay)
    Button btnConfirmRepay;

    @BindView(R.id.lay_add_card_bank_card_manage)
    LinearLayout layAddBankCard;

    @BindView(R.id.recycle_bank_card_manage)
    LeRecyclerView recycleBankCardManage;

    private BaseRecyclerAdapter adapter;

    /**
     * Filled by showDetail from the "name" and "idcard" entries; missing entries become empty
     * strings.
     */
    private String userName;
    private String idCard;
    /**
     * Loan terms read once in init from the launching Intent; a missing extra leaves 0 or null.
     */
    private long borrowAmount;
    private int borrowPeriods;
    private String borrowPurpose;
    private String productId;
    /**
     * Countdown state: startCountdown creates the timer and task, and the task counts
     * countdownSeconds down from 30, one step per tick.
     */
    private TimerTask countdownTask;
    private int countdownSeconds;
    private Timer countdownTimer;
    /**
     * Id of the card to submit; 0 means no card has been recorded and blocks submission. It is
     * written only while a flagged row is bound.
     */
    private long selectedCardId;


    /**
     * Passed to startActivityForResult when the add-card screen is opened; onActivityResult
     * reloads the cards when the returned result code equals this value.
     */
    private final int REQUEST_REFRESH_BANK_CARD = 100;
    private final int REQUEST_CODE_SELECT = 101;
    private final int REQUEST_CODE_CONFIRM = 102;
    private final int REQUEST_CODE_VERIFY = 103;


    /**
     * Last non-empty message passed to showErrorMessage; it is stored, not shown.
     */
    private String prompt;
    /**
     * Holds the same BankCard objects that the adapter shows, so selection flags changed here are
     * seen by the rows when they rebind.
     */
    private List<BankCard> bankCards = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        // Kept in a separate protected factory so that a subclass can supply another
        // UserAccountPresenter.
        return createChooseCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_choose_card;
    }

    protected UserAccountPresenter createChooseCardPresenter() {
        return new UserAccountPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("选择银行卡");
        setSupportActionBar(tbToolbar);
        // Without the extras, the amount and periods stay 0 and the purpose and product id stay
        // null, and these values are still sent on confirm.
        if (getIntent() != null) {
            borrowPeriods = getIntent().getIntExtra("BORROW_PERIODS", 0);
            borrowAmount = getIntent().getLongExtra("BORROW_AMOUNT", 0l);
            borrowPurpose = getIntent().getStringExtra("BORROW_PURPOSE");
            productId = getIntent().getStringExtra("PRODUCT_ID");
        }

        initData();
        MobclickAgent.onEvent(BorrowMoneyChooseCardActivity.this, "yinhangkaguangliyemian");
    }

    /**
     * Issues two presenter requests: one by a key string, and one for the user's bank cards, whose
     * answer arrives in setUserBankCardList.
     */
    private void initData() {
        ((UserAccountPresenter) presenter).loadBankCardsById("order.autoPay.choice.attract.business.prompt");
        ((UserAccountPresenter) presenter).loadBankCards();
    }

    @Override
    public void setUserBankCardList(List<BankCard> bankCardList) {
        // A null list and an empty list are handled alike: the else branch clears any old rows and
        // shows the add-card layout.
        if (bankCardList != null && bankCardList.size() > 0) {
            layAddBankCard.setVisibility(View.GONE);
            // Working copy: matched cards are removed from it, so each card takes the icon of the
            // first bank, in array order, whose name it contains. Cards that match no bank keep
            // their earlier icon id.
            List<BankCard> bankCardListTemp = new ArrayList<>();
            bankCardListTemp.addAll(bankCardList);
            bankCards.clear();
            bankCards.addAll(bankCardList);

            // The name array and the icon array are parallel by index; an entry with an empty name
            // or a 0 icon id is skipped.
            String[] bankNameList = getResources().getStringArray(R.array.support_bank_name);
            TypedArray bankIconList = getResources().obtainTypedArray(R.array.support_bank_icon);

            // Assign each card the icon of the first supported bank whose name it contains
            for (int i = 0; i < bankNameList.length; i++) {
                String bankName = bankNameList[i];
                int bankIcon = bankIconList.getResourceId(i, 0);
                if (!TextUtils.isEmpty(bankName) && bankIcon != 0) {
                    for (int j = 0; j < bankCardListTemp.size(); j++) {
                        BankCard bcd = bankCardListTemp.get(j);
                        if (bcd.getBankName().contains(bankName)) {
                            bcd.setBankIconResId(bankIcon);
                            bankCardListTemp.remove(j);
                            // The removal shifts later cards down one place, so the scan starts
                            // again from index 0 (the loop increment turns -1 into 0) rather than
                            // skipping the next card.
                            j = -1;
                        }
                    }
                }
            }
            bankCardListTemp.clear();
            // A TypedArray must be recycled after use; the icon ids were already copied onto the
            // cards.
            bankIconList.recycle();
            // Flags the first card before the adapter exists, so that binding row 0 sets
            // selectedCardId even if the user never taps a row.
            resetCardSelection(true);
            adapter = new BaseRecyclerAdapter<BankCard>(this, R.layout.item_borrow_money_choose_card, bankCardList) {
                @Override
                public void convert(SuperRecycleViewHolder holder, int position, BankCard o) {
                    BankCard bankCard = o;
                    // The selection marker and selectedCardId follow the card's binding-repay
                    // flag, which resetCardSelection and row taps change.
                    holder.setImageResource(R.id.img_band_card_manage_item, bankCard.getBankIconResId());
                    holder.setText(R.id.tv_name_band_card_manage_item, bankCard.getBankName());

                    bankCard.setBankAccount(bankCard.getBankAccount());
                    if (bankCard.isBindingRepay()) {
                        selectedCardId = bankCard.getId();
                        holder.setBackgroundResource(R.id.img_choose_card, R.mipmap.ic_item_round_select);
                    } else {
                        holder.setBackgroundResource(R.id.img_choose_card, R.mipmap.ic_item_round_unselect);
                    }
                    holder.setText(R.id.tv_account_band_card_manage_item, bankCard.getBankAccount());
                    holder.setOnClickListener(R.id.lay_band_card_manage_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears every flag, including this card's, so the toggle always sets
                            // it true. Tapping the already selected card keeps it selected, and
                            // the rebind then writes its id into selectedCardId.
                            resetCardSelection(false);
                            bankCard.setBindingRepay(!bankCard.isBindingRepay());
                            adapter.notifyDataSetChanged();
                        }
                    });

                    // Only the last row shows its add-card section; nothing here hides it on other
                    // rows.
                    if (position == bankCardList.size() - 1) {
                        holder.setVisible(R.id.lay_add_card_bank_card_manage, true);
                    }
                    holder.setOnClickListener(R.id.btn_add_card_bank_card_manage, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(BorrowMoneyChooseCardActivity.this, BankCardAddActivity.class),
                                    REQUEST_REFRESH_BANK_CARD);
                        }
                    });
                }
            };
            recycleBankCardManage.setAdapter(adapter);
            // Keeps no recycled holders of this view type, so a row never reuses a holder whose
            // add-card section was made visible for the last row.
            recycleBankCardManage.getRecycledViewPool().setMaxRecycledViews(adapter.getItemViewType(0), 0);
        } else {
            // Only an existing, non-empty adapter is cleared; on the first load there is none.
            if (adapter != null && adapter.getItemCount() > 0) {
                adapter.clearDataNotify();
            }
            layAddBankCard.setVisibility(View.VISIBLE);
        }
        // Called in both branches, so the content replaces the loading state whether or not cards
        // arrived.
        showContentView();
    }

    /**
     * Clears the flag on every stored card and, when asked, flags the card at index 0. A null or
     * empty list is left untouched.
     */
    private void resetCardSelection(boolean isSeleteFirstCard) {
        if(bankCards!=null&&bankCards.size()>0){
            for(int i = 0; i<bankCards.size();i++){
               bankCards.get(i).setBindingRepay(false);
            }

            if(isSeleteFirstCard){
                bankCards.get(0).setBindingRepay(true);
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            prompt = msg;
        }
    }

    @Override
    public void showDetail(Map<String, Object> userInfo) {
        if (userInfo != null) {
            userName = ValueConverter.asString(userInfo.get("name"), "");
            idCard = ValueConverter.asString(userInfo.get("idcard"), "");
        }
    }

    /**
     * Runs on the UI thread so that the presenter may report from any thread. Code 0 means
     * success; any other code shows errorDesc as a toast.
     */
    @Override
    public void showResult(final int code, final String errorDesc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    showToast("提交订单成功");
                    Intent i = new Intent();
                    // Result 206 tells the caller the order was submitted; the caller's own
                    // onActivityResult may pass it further up the chain.
                    setResult(206, i);
                    finish();
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    // Drops any countdown ticks still queued so that none arrives after this
                    // screen has finished.
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                        handler = null;
                    }
                    startActivity(new Intent(BorrowMoneyChooseCardActivity.this, UserInfoIdentOverActivity.class));
                } else {
                    showToast(errorDesc);
                }
            }
        });
    }

    @OnClick({R.id.btn_confirm_repay, R.id.btn_add_card_bank_card_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_repay:
                // The selected card is the repayment card; without one nothing is submitted.
                if (selectedCardId == 0) {
                    showToast("请选择银行卡");
                } else {
                    ((UserAccountPresenter) presenter).submitBorrowOrder(productId, String.valueOf(borrowAmount),
                            String.valueOf(borrowPeriods), String.valueOf(selectedCardId), borrowPurpose);
                }
                break;
            case R.id.btn_add_card_bank_card_manage:
                // Any result from the add-card screen comes back to onActivityResult.
                startActivityForResult(new Intent(this, BankCardAddActivity.class), REQUEST_REFRESH_BANK_CARD);
                break;
            default:
                break;
        }
    }

    /**
     * First tick after 100 ms, then one each second. Each tick posts the value before the
     * decrement, so messages carry 30, 29, … 0, and the 0 message restores the button and stops
     * the timer.
     */
    private void startCountdown() {
        countdownSeconds = 30;
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = countdownSeconds--;
                handler.sendMessage(msg);
            }
        };
        countdownTimer.schedule(countdownTask, 100, 1000);
    }

    /**
     * Stops the timer thread and drops queued tick messages so that the handler does not touch
     * views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    // Updates the confirm button with the remaining countdown seconds
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A non-integer payload reads as 0 and so takes the finishing branch.
            if (msg.what == 1) {
                int seconds = ValueConverter.asInteger(msg.obj, 0);
                if (seconds > 0) {
                    // The button may already be unbound when a late tick arrives, so every view
                    // access is null-checked.
                    if (btnConfirmRepay != null) {
                        btnConfirmRepay.setText(seconds + "s后重试");
                    }
                } else {
                    if (btnConfirmRepay != null) {
                        btnConfirmRepay.setEnabled(true);
                        btnConfirmRepay.setText("确认借款");
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                }
            }
        }
    };

    /**
     * Switches on the result code. 206 means a later screen completed the loan, so this screen
     * passes 206 to its own caller and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case REQUEST_REFRESH_BANK_CARD://重新加载银行卡
                ((UserAccountPresenter) presenter).loadBankCards();
                break;
            case 206:
                setResult(206, new Intent());
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
