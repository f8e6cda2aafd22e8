/*
 * Screen that binds a bank card for automatic repayment of a borrow order whose id arrives as the
 * BORROWORDER_ID intent extra. init reads that id and starts the presenter requests.
 * setUserBankCardList preselects the first bound card, adds one entry per supported bank, and
 * builds the chooser popup. Each popup row either fills the form from a bound card or clears it
 * for a new card. A text watcher keeps the typed card number grouped in fours. submitBindCard
 * validates the form, calls one of two presenter methods and disables the confirm button until
 * onResult re-enables it; on success the screen closes itself two seconds later.
 */
package com.brilavik.android.app.ui.activity.bankcard;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account.BankCardPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.bankcard.BankCardListView;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.widget.BankCardPopup;
import com.brilavik.android.app.widget.SuccessPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动还款 -- 绑定银行卡
 */
public class BankCardBindAutoRepayActivity extends BaseActivity implements BankCardListView {

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.img_icon_bank_card_auto_repay)
    ImageView imgIconBankCardAutoRepay; //选择银行icon

    @BindView(R.id.tv_card_name_bank_card_auto_repay)
    TextView tvCardNameBankCardAutoRepay; //银行名称

    @BindView(R.id.btn_choose_list_bank_card_auto_repay)
    ImageView btnChooseListBankCardAutoRepay; //点击出现选择列表

    @BindView(R.id.btn_choose_bank_bank_card_auto_repay)
    LinearLayout btnChooseBankBankCardAutoRepay; //选择银行

    @BindView(R.id.edit_account_bank_card_auto_repay)
    EditText editAccountBankCardAutoRepay; //银行卡号

    @BindView(R.id.edit_phone_bank_card_auto_repay)
    EditText editPhoneBankCardAutoRepay; //预留手机号

    @BindView(R.id.btn_confirm_bank_card_auto_repay)
    Button btnConfirmBankCardAutoRepay; //确认绑定按钮

    @BindView(R.id.tv_agree_confirm_bank_card_auto_repay)
    TextView tvAgreeConfirmBankCardAutoRepay; //业务提示

    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;

    @BindView(R.id.coord_layout)
    CoordinatorLayout coordLayout;


    /**
     * Holds only the user's bound cards, added in setUserBankCardList; submitBindCard compares the
     * typed number against these, never against the supported-bank entries.
     */
    private List<BankCard> bankCardList = new ArrayList<>();

    private BaseRecyclerAdapter bankCardAdapter;

    /**
     * Stays 0 when the intent carries no BORROWORDER_ID extra, and submitBindCard refuses to
     * submit in that case.
     */
    private long borrowOrderId;

    /**
     * Id sent with fetchOwnAccounts; it comes from the preselected or tapped bound card, or from a
     * bound card whose number matches the typed one.
     */
    private long selectedCardId;

    private String cardName;
    private String accountNumber;
    private String phoneNumber;

    private BankCardPopup bankCardPopup;

    /**
     * Passed to setResult as the result code on success; it is not used as a request code here.
     */
    private final int REQUEST_BIND_ORDER_BANK_CARD = 104;

    /**
     * Submission is blocked until this is true; it is set when a bound card is preselected or when
     * any popup row is tapped.
     */
    private boolean hasCardSelected = false;

    /**
     * Decides which presenter call submitBindCard makes: true sends a bound card's id, false sends
     * the typed card details.
     */
    private boolean useExistingCard = false;
    private boolean hasBoundCard = false;

    private BankCard selectedBankCard;

    private SuccessPopup successDialog;
    private String pendingTitle;

    private Timer timer;
    private TimerTask timerTask;

    private int retryCount;

    /**
     * Text before and after each edit, captured by the watcher so that afterTextChanged can tell
     * an insertion, a deletion or no change apart.
     */
    private String previousText = "";
    private String currentText = "";
    private String formattedAccount = "";
    /**
     * Cursor position restored after reformatting; updateCursor is false while the watcher's own
     * setText runs, so the nested change doesn't overwrite it.
     */
    private int index = 0;
    private boolean updateCursor = true;


    @Override
    protected BasePresenter createPresenter() {
        return createAutoRepayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_auto_repay;
    }

    protected BankCardPresenter createAutoRepayPresenter() {
        return new BankCardPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("绑定自动还款");
        setSupportActionBar(tbToolbar);
        MobclickAgent.onEvent(this, "bangdingdaikou");
        if(getIntent().getLongExtra("BORROWORDER_ID",0)!=0){
            borrowOrderId = getIntent().getLongExtra("BORROWORDER_ID",0);
        }
        initData();
    }

    private void initData() {
        ((BankCardPresenter) presenter).fetchBorrowList();
        ((BankCardPresenter) presenter).getCopyByCode("order.autoPay.choice.business.prompt");

        // 银行卡号每4位插入一个空格，并修正光标位置
        editAccountBankCardAutoRepay.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s.toString();
                if (updateCursor) {
                    index = editAccountBankCardAutoRepay.getSelectionStart();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Reformats only when the text really changed. The setText below re-enters this
                // watcher, and the nested pass that finds the text unchanged falls to the else
                // branch, which ends the recursion and turns updateCursor back on.
                if (!"".equals(s.toString()) && s.toString() != null && !previousText.equals(currentText)) {
                    updateCursor = false;
                    // Strips all spaces and rebuilds the string with a space after every fourth
                    // digit except at the end; for example, 123456789 becomes 1234 5678 9.
                    char[] cs = s.toString().replace(" ", "").toCharArray();
                    formattedAccount = "";
                    for (int i = 0; i < cs.length; i++) {
                        formattedAccount += cs[i] + (((i + 1) % 4 == 0 && i + 1 != cs.length) ? " " : "");
                    }
                    if (currentText.length() > previousText.length()) { //输入内容
                        // When the cursor sits at the end, it moves by the number of spaces just
                        // added: with index 5 after typing into 1234, the formatted text is 1234 5
                        // (6 chars), so the index becomes 5 + 6 - 5 = 6, the end of the text.
                        if (formattedAccount.length() == index + 1) {
                            index += formattedAccount.length() - currentText.length();
                        }
                        if (index % 5 == 0) {
                            if (formattedAccount.length() > index + 1) {
                                index++;
                            }
                        }

                    } else if (currentText.length() < previousText.length()
                            && ((index + 1) % 5 != 0 || index <= 0 || formattedAccount.length() <= index + 1)) {  //删除内容
                        // On deletion, the cursor shifts by the difference between the formatted
                        // and raw lengths. The guard above skips this shift when the cursor sits
                        // just before a group boundary with more text after it.
                        index += formattedAccount.length() - currentText.length();
                        if (currentText.length() % 5 == 0) {
                            if (formattedAccount.length() > index + 1) {
                                index++;
                            }
                        }

                    }

                    editAccountBankCardAutoRepay.setText(formattedAccount);
                    editAccountBankCardAutoRepay.setSelection(index);

                } else {
                    updateCursor = true;
                }
            }
        });
    }

    @Override
    public void setUserBankCardList(List<BankCard> mBankCardList) {
        // Working copy of the bound cards used only to hand out icons; each card is removed once
        // it gets an icon, so it is not matched again.
        List<BankCard> tempBanks = new ArrayList<>();
        // 获取用户绑定成功的银行卡列表
        if (mBankCardList.size()>0){
            hasBoundCard=true;
            hasCardSelected=true;
            useExistingCard=true;
            selectedBankCard=mBankCardList.get(0);
            selectedCardId = mBankCardList.get(0).getId();
            tvCardNameBankCardAutoRepay.setText(mBankCardList.get(0).getBankName());
            editAccountBankCardAutoRepay.setText(mBankCardList.get(0).getBankAccount());
            editAccountBankCardAutoRepay.setEnabled(false);
            editPhoneBankCardAutoRepay.requestFocus();
            if (mBankCardList.get(0).getReservedMobile()!=null){
                editPhoneBankCardAutoRepay.setText(mBankCardList.get(0).getReservedMobile());
            }
            tempBanks.addAll(mBankCardList);
            bankCardList.addAll(mBankCardList);
        }

        //获取默认支持银行的列表
        String[] supportBankName = getResources().getStringArray(R.array.support_bank_name);
        // Read by index in step with support_bank_name and recycled after the loop.
        TypedArray supportBankIcons = getResources().obtainTypedArray(R.array.support_bank_icon);

        //支持的银行总列表，默认的和用户绑定成功之后的
        for (int i = 0; i < supportBankName.length; i++) {
            String bankName = supportBankName[i];
            int iconId = supportBankIcons.getResourceId(i, 0);
            // Entries with an empty name or no icon are skipped entirely: they are neither matched
            // nor listed.
            if (!TextUtils.isEmpty(bankName) && iconId != 0) {
                for(int j = 0 ;j<tempBanks.size();j++) {
                    BankCard tempBank= tempBanks.get(j);
                    // Matching is by substring of the bound card's bank name; after a removal, j
                    // is set to -1 so the scan restarts from 0 over the shortened list.
                    if (tempBank.getBankName().contains(bankName)) {
                        tempBank.setBankIconResId(iconId);
                        tempBanks.remove(j);
                        j=-1;
                    }
                }
                // Each supported bank is appended to the incoming list as a non-holding entry. The
                // popup therefore shows bound cards first and then every supported bank, including
                // banks the user already holds.
                BankCard bankCard = new BankCard();
                bankCard.setBankName(bankName);
                bankCard.setBankIconResId(iconId);
                bankCard.setIsHolding(false);
                mBankCardList.add(bankCard);
            }
        }
        tempBanks.clear();
        supportBankIcons.recycle();
        if (hasBoundCard){
            imgIconBankCardAutoRepay.setVisibility(View.VISIBLE);
            // Shows the icon the first bound card received in the matching loop above.
            imgIconBankCardAutoRepay.setBackgroundResource(mBankCardList.get(0).getBankIconResId());
        }
        // 初始化适配器
        bankCardAdapter = new BaseRecyclerAdapter<BankCard>( BankCardBindAutoRepayActivity.this,
                R.layout.item_bank_card_order_confirm, mBankCardList) {
            @Override
            public void convert(SuperRecycleViewHolder holder, int position,final BankCard bankCard) {
                holder.setText(R.id.tv_bank_card_name_order_confirm_item, bankCard.getBankName());
                holder.setImageResource(R.id.img_bank_card_order_confirm_item, bankCard.getBankIconResId());
                holder.setOnClickListener(R.id.li_bank_card_order_confirm_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A bound card fills the form from its saved data and locks the number
                        // field. A supported-bank entry keeps only the bank name and icon, clears
                        // both fields and unlocks the number field so a new card can be typed.
                        if (bankCard.getIsHolding()){
                            selectedBankCard = bankCard;
                            useExistingCard = true;
                            selectedCardId = bankCard.getId();
                            tvCardNameBankCardAutoRepay.setText(bankCard.getBankName());
                            imgIconBankCardAutoRepay.setVisibility(View.VISIBLE);
                            imgIconBankCardAutoRepay.setBackgroundResource(bankCard.getBankIconResId());
                            editAccountBankCardAutoRepay.setText(bankCard.getBankAccount());
                            editAccountBankCardAutoRepay.setEnabled(false);
                            if (bankCard.getReservedMobile()!=null){
                                editPhoneBankCardAutoRepay.setText(bankCard.getReservedMobile());
                            }
                        }else {
                            useExistingCard = false;

                            tvCardNameBankCardAutoRepay.setText(bankCard.getBankName());
                            imgIconBankCardAutoRepay.setVisibility(View.VISIBLE);
                            imgIconBankCardAutoRepay.setBackgroundResource(bankCard.getBankIconResId());
                            editAccountBankCardAutoRepay.setText("");
                            editAccountBankCardAutoRepay.setEnabled(true);
                            editPhoneBankCardAutoRepay.setText("");
                        }
                        hasCardSelected=true;
                        bankCardPopup.dismiss();
                    }
                });

                // Rows for bound cards show the account number and hide the add icon;
                // supported-bank rows show the add icon instead.
                if (bankCard.getIsHolding()){
                    holder.setText(R.id.tv_bank_card_number_order_confirm_item, bankCard.getBankAccount());
                    holder.setInvisible(R.id.img_bank_card_add_order_confirm_item);
                } else {
                    holder.setText(R.id.tv_bank_card_number_order_confirm_item, "");
                    holder.setVisible(R.id.img_bank_card_add_order_confirm_item, true);
                }
            }
        };

        // 初始化银行卡列表popup
        bankCardPopup = new BankCardPopup(BankCardBindAutoRepayActivity.this, bankCardAdapter,
                backPopShowShadow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener handed to the popup only dismisses it, leaving the current
                // selection as it was.
                bankCardPopup.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // An empty message leaves the existing prompt text untouched.
        if (!TextUtils.isEmpty(message)) {
            tvAgreeConfirmBankCardAutoRepay.setText(message);
        }
    }

    @Override
    public void onResult(int code, String message) {
        // Code 0 means success; any other code shows the message as a toast and leaves the screen
        // open for another attempt.
        if (code == 0) {
            MobclickAgent.onEvent(this, "bangdingdaikouchenggong");
            //成功绑定
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created just below, before this delayed task can run, so it is
                    // non-null here.
                    if (successDialog.isShowing()) {
                        successDialog.dismiss();
                    }

                    Intent intent = new Intent();
                    // Reports 104 as the result code, with an empty intent, before closing.
                    setResult(REQUEST_BIND_ORDER_BANK_CARD, intent);
                    finish();
                }
            }, 2000);
            successDialog = new SuccessPopup(this,
                    backPopShowShadow, "成功绑定自动还款");
            successDialog.showAtLocation(coordLayout, Gravity.CENTER, 0, 0);
            backPopShowShadow.setVisibility(View.VISIBLE);
        } else {
            showToast(message);
            MobclickAgent.onEvent(this, "bangdingdaikoushibai");
        }
        // Re-enables the button that submitBindCard disabled, whatever the outcome.
        btnConfirmBankCardAutoRepay.setEnabled(true);
    }

    /**
     * Reads the form and checks it in a fixed order, showing the toast of the first failing check;
     * only a form that passes every check reaches the presenter.
     */
    private void submitBindCard() {
        cardName = tvCardNameBankCardAutoRepay.getText().toString().trim();

        accountNumber = editAccountBankCardAutoRepay.getText().toString().trim();
        // Removes the grouping spaces added by the text watcher before the number is compared or
        // sent.
        accountNumber = accountNumber.replaceAll(" ","");

        phoneNumber = editPhoneBankCardAutoRepay.getText().toString().trim();

        //是否选择银行卡
        if (!hasCardSelected) {
            showToast("请选择银行卡");
        }else if (TextUtils.isEmpty(accountNumber)) {
            showToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入预留手机");
        }else if (borrowOrderId == 0) {
            showToast("订单编号丢失");
        } else if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
            showToast("手机号码不正确");
        } else {
            // A typed number equal to a bound card's forces the existing-card path with that
            // card's id. A typed number matching no bound card goes down the new-card path.
            if (editAccountBankCardAutoRepay.isEnabled()) {
                useExistingCard = false;
            }
            // If several bound cards share the number, the last match sets the id.
            for (int i =0; i<bankCardList.size(); i++){
                if (bankCardList.get(i).getBankAccount().equals(accountNumber)){
                    useExistingCard = true;
                    selectedCardId = bankCardList.get(i).getId();
                }
            }
            if (useExistingCard){
                ((BankCardPresenter) presenter).fetchOwnAccounts(String.valueOf(borrowOrderId), String.valueOf(selectedCardId));
            }else {
                ((BankCardPresenter) presenter).addAutopayBind(accountNumber,cardName,String.valueOf(borrowOrderId),phoneNumber);
            }
            // Blocks repeat submissions until onResult runs.
            btnConfirmBankCardAutoRepay.setEnabled(false);
        }
    }

    /**
     * Wired to both views by the generated binding class.
     */
    @OnClick({R.id.btn_choose_list_bank_card_auto_repay, R.id.btn_confirm_bank_card_auto_repay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_list_bank_card_auto_repay:
                // The popup exists only after setUserBankCardList has run, so earlier taps do
                // nothing.
                if (bankCardPopup != null && !bankCardPopup.isShowing()) {
                    bankCardPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                    backPopShowShadow.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_confirm_bank_card_auto_repay:
                submitBindCard();
                break;
        }
    }


}
