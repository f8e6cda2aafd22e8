/*
 * Lets the user pick a bank from a popup list, type a card number that is regrouped into blocks of
 * four digits as they type, and enter a phone number, then submits them through
 * AddBankCardPresenter. The bank list and the card-number watcher are both set up in initData,
 * called from init. submitBankCard validates the three fields and disables the confirm button. The
 * presenter answers through receiveAddUserBankCard, which either shows a success popup and
 * finishes with a result after two seconds, or shows the error message, and in both cases
 * re-enables the button.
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
import com.brilavik.android.app.presenter.account.AddBankCardPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.bankcard.AddBankCardView;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.widget.BankCardPopup;
import com.brilavik.android.app.widget.SuccessPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 添加银行卡页面
 */
public class BankCardAddActivity extends BaseActivity implements AddBankCardView {
    /**
     * Passed as the result code to setResult after a card has been added.
     */
    public static final int REQUEST_REFRESH_BANK_CARD = 100;
    /**
     * Status value that receiveAddUserBankCard treats as success; any other status goes to the
     * failure branch.
     */
    private static final int SUCCESS_CODE = 0;
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_confirm_order_choose_bank)
    LinearLayout btnConfirmOrderChooseBank;
    @BindView(R.id.img_icon_bank_card_add)
    ImageView imgIconBankCardAdd;
    @BindView(R.id.tv_card_name_bank_card_add)
    TextView tvCardNameBankCardAdd;
    @BindView(R.id.btn_choose_list_bank_card_add)
    ImageView btnChooseListBankCardAdd;
    @BindView(R.id.edit_account_bank_card_add)
    EditText editAccountBankCardAdd;
    @BindView(R.id.edit_phone_bank_card_add)
    EditText editPhoneBankCardAdd;
    @BindView(R.id.btn_confirm_bank_card_add)
    Button btnConfirmBankCardAdd;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.coord_layout)
    CoordinatorLayout coordLayout;
    private final int requestCode = 101;
    private BankCardPopup bankListPopup;//银行卡列表
    private List<BankCard> bankCards = new ArrayList<>();
    private BaseRecyclerAdapter bankListAdapter;
    private String bankName;
    private String accountNumber;
    private String phoneNumber;
    private SuccessPopup successPopup;

    //输入账户信息
    private String placeholder;
    /**
     * Card-number text as it was before the latest edit, captured in beforeTextChanged.
     */
    private String lastText = "";
    /**
     * Card-number text right after the latest edit, before it is regrouped.
     */
    private String currentText = "";
    private String formattedText = "";
    /**
     * Cursor position read during onTextChanged and then corrected in afterTextChanged to suit the
     * regrouped text.
     */
    private int index = 0;
    /**
     * False while the watcher is replacing the text itself, so the nested onTextChanged from
     * setText does not overwrite index.
     */
    private boolean trackSelection = true;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    /**
     * createPresenter delegates here, so a subclass can supply a different AddBankCardPresenter.
     */
    protected AddBankCardPresenter newPresenter() {
        return new AddBankCardPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("添加银行卡");
        setSupportActionBar(tbToolbar);
        // Records an analytics event for opening this page.
        MobclickAgent.onEvent(this, "yinhangkatianjiayemian");  // 友盟统计

        initData();
    }

    private void initData() {
        editAccountBankCardAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot taken before the change so afterTextChanged can tell an insertion from
                // a deletion by comparing lengths.
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s.toString();
                // Skipped during the watcher's own setText, whose reported cursor position is not
                // the user's.
                if (trackSelection) {
                    index = editAccountBankCardAdd.getSelectionStart();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Equal before and after texts mean this is the nested pass caused by setText with
                // nothing left to regroup, so tracking is re-enabled and the recursion stops here.
                if ("".equals(s.toString()) || s.toString() == null || lastText.equals(currentText)) {
                    trackSelection = true;
                    return;
                }
                // The setText below re-enters this watcher; this flag keeps the index computed in
                // this pass.
                trackSelection = false;
                //每四位加一个空格
                char[] chars = s.toString().replace(" ", "").toCharArray();
                formattedText = "";
                for (int i = 0; i < chars.length; i++) {//当位数达到4,分隔加空格
                    // Adds a space after every fourth digit except the last, so "12345" becomes
                    // "1234 5" and "1234" gets no trailing space.
                    formattedText += chars[i] + ((i + 1) % 4 == 0 && i + 1 != chars.length ? " " : "");
                }

                //插入
                if (currentText.length() > lastText.length()) {
                    //刚好在文本长度下一位插入时，按格式化后的长度修正光标
                    if (formattedText.length() == index + 1) {
                        // Example: typing 5 at the end of "1234" gives currentText "12345", index
                        // 5 and formatted "1234 5" of length 6; 6 == 5+1, so index becomes 5+6-5 =
                        // 6, the end of the text.
                        index = index + formattedText.length() - currentText.length();
                    }
                    //光标落在空格位置时后移一位
                    if (index % 5 == 0 && formattedText.length() > index + 1) {
                        index++;
                    }
                } else if (currentText.length() < lastText.length()) {//删除
                    if ((index + 1) % 5 == 0 && index > 0 && formattedText.length() > index + 1) {
                        index = index;
                    } else {
                        // Shifts the cursor by the length difference. Example: deleting the 5 from
                        // "1234 5" leaves currentText "1234 " with index 5 and formatted "1234",
                        // so index becomes 4-5+5 = 4.
                        index = formattedText.length() - currentText.length() + index;
                        //长度为5的倍数时光标后移一位
                        if (currentText.length() % 5 == 0 && formattedText.length() > index + 1) {
                            index++;
                        }
                    }
                }

                // Triggers the watcher again; that nested pass sees an unchanged or
                // already-formatted text and ends without further edits.
                editAccountBankCardAdd.setText(formattedText);
                editAccountBankCardAdd.setSelection(index);
            }
        });

        // Names and icons are paired by position in the two resource arrays. An entry is skipped
        // if its name is empty or its icon resolves to 0.
        String[] bankName = this.getResources().getStringArray(R.array.support_bank_name);
        TypedArray bankIcon = this.getResources().obtainTypedArray(R.array.support_bank_icon);
        for (int bankIndex = 0; bankIndex < bankName.length; bankIndex++) {
            String name = bankName[bankIndex];
            int iconResId = bankIcon.getResourceId(bankIndex, 0);
            if (!TextUtils.isEmpty(name) && iconResId != 0) {
                BankCard bankCard = new BankCard();
                bankCard.setBankName(name);
                bankCard.setBankIconResId(iconResId);
                bankCard.setIsHolding(false);
                bankCards.add(bankCard);
            }
        }
        // The TypedArray must be recycled once the icon ids have been read.
        bankIcon.recycle();
        bankListAdapter = new BaseRecyclerAdapter<BankCard>(this, R.layout.item_bank_card_order_confirm, bankCards) {
            @Override
            public void convert(SuperRecycleViewHolder holder, int position, final BankCard bankCard) {
                holder.setText(R.id.tv_bank_card_name_order_confirm_item, bankCard.getBankName());
                holder.setImageResource(R.id.img_bank_card_order_confirm_item, bankCard.getBankIconResId());
                holder.setOnClickListener(R.id.li_bank_card_order_confirm_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a bank also clears both inputs, so a number typed for another
                        // bank is not submitted with this one.
                        tvCardNameBankCardAdd.setText(bankCard.getBankName());
                        imgIconBankCardAdd.setVisibility(View.VISIBLE);
                        imgIconBankCardAdd.setBackgroundResource(bankCard.getBankIconResId());
                        editAccountBankCardAdd.setText("");
                        editPhoneBankCardAdd.setText("");
                        bankListPopup.dismiss();
                    }
                });
            }
        };

        bankListPopup = new BankCardPopup(this, bankListAdapter, backPopShowShadow,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bankListPopup.dismiss();
                    }
                });
    }

    @Override
    public void receiveAddUserBankCard(int status, String msg) {
        // The delayed runnable is posted before successPopup is assigned, but it runs two seconds
        // later, so by then the popup exists.
        if (status == SUCCESS_CODE) {
            MobclickAgent.onEvent(this, "tianjiayinhangkachenggong"); // 友盟统计
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (successPopup.isShowing()) {
                        successPopup.dismiss();
                    }
                    Intent intent = new Intent();
                    // Tells the calling screen through the result code that its bank card list
                    // should be refreshed.
                    setResult(REQUEST_REFRESH_BANK_CARD, intent);
                    finish();
                }
            }, 2000);
            successPopup = new SuccessPopup(this, backPopShowShadow, "添加银行卡成功");
            successPopup.showAtLocation(coordLayout, Gravity.CENTER, 0, 0);
            backPopShowShadow.setVisibility(View.VISIBLE);
        } else {
            MobclickAgent.onEvent(this, "tianjiayinhangkashibai"); // 友盟统计
            showToast(msg);
        }
        // Undoes the disable done in submitBankCard, whatever the outcome.
        btnConfirmBankCardAdd.setEnabled(true);
    }

    /**
     * Both views reach this method through the generated binding class.
     */
    @OnClick({R.id.btn_choose_list_bank_card_add, R.id.btn_confirm_bank_card_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_list_bank_card_add:
                bankListPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                backPopShowShadow.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm_bank_card_add:
                submitBankCard();
                break;
            default:
                break;
        }
    }

    private void submitBankCard() {
        // The bank name is read from the label set when a bank is chosen, so it is empty until the
        // user picks one.
        this.bankName = tvCardNameBankCardAdd.getText().toString().trim();
        this.accountNumber = editAccountBankCardAdd.getText().toString().trim();
        this.phoneNumber = editPhoneBankCardAdd.getText().toString().trim();
        // Checks run in order and only the first failure is shown: bank, card number, phone
        // present, then phone format.
        if (TextUtils.isEmpty(bankName)) {
            showToast("请选择银行名称");
        } else if (TextUtils.isEmpty(accountNumber)) {
            showToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入预留手机");
        } else if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
            showToast("手机号码不正确");
        } else {
            ((AddBankCardPresenter) presenter).createAccount(accountNumber.replaceAll(" ", ""), bankName, phoneNumber);
            btnConfirmBankCardAdd.setEnabled(false);
        }
    }
}
