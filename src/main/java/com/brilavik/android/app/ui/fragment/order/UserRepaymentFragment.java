/*
 * Drives a repayment form hosted by BorrowOrderActivity. It asks RepayPresenter2 for an SMS code
 * and for the repayment view, then fills the order code, the amounts and a bank-card spinner from
 * the map passed back to showStateInfo. The presenter calls back through the RepayStateView
 * methods to toggle inputs, show errors, request permissions, build coupon and coupon-fee popups,
 * or close the host activity. The amount watcher gates the repayment-plan link, and the click
 * handler reads amount, card, mobile and code before calling submitRepay or confirmRepay. The
 * chosen coupon comes from the static CardInsterestBorrowBag.chooseCardInsterest.
 */
package com.brilavik.android.app.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.component.custom.dialog.BasicDialog;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.CardInsterest;
import com.brilavik.android.app.bean.userinfo.CardInsterestBorrowBag;
import com.brilavik.android.app.bean.userinfo.CardRepayDetail;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.RepayPresenter2;
import com.brilavik.android.app.ui.contract.RepayStateView;
import com.brilavik.android.app.ui.activity.order.BorrowOrderActivity;
import com.brilavik.android.app.ui.activity.order.RepaymentConfirmActivity;
import com.brilavik.android.app.ui.adapter.MultiItemRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.MultiItemTypeSupport;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.adapter.order.BankAccountSpinnerAdapter;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.VersionDataCache;
import com.brilavik.android.app.widget.PriceTextView;
import com.brilavik.android.app.widget.CardOrderChoosePopup;

import java.util.List;
import java.util.Map;

public class UserRepaymentFragment extends BaseFragment implements RepayStateView {

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter through the overridable factory below; the many casts of presenter
        // to RepayPresenter2 in this class rely on the factory returning that type.
        return createRepaymentPresenter();
    }

    /**
     * Subclasses can override this to supply their own RepayPresenter2 without changing
     * createPresenter.
     */
    protected RepayPresenter2 createRepaymentPresenter(){
        return new RepayPresenter2();
    }

    @BindView(R.id.tv_order_code) TextView tv_order_code;
    @BindView(R.id.et_repay_amount) EditText et_repay_amount;
    @BindView(R.id.ptv_current_should_repay_amount) PriceTextView ptv_current_should_repay_amount;
    @BindView(R.id.ptv_wait_repay_amount) PriceTextView ptv_wait_repay_amount;

    @BindView(R.id.spi_bank_account) Spinner spi_bank_account;
    @BindView(R.id.et_reserved_mobile) EditText et_reserved_mobile;
    @BindView(R.id.et_identifying_code) EditText et_identifying_code;
    @BindView(R.id.tv_get_identifying_code) TextView tv_get_identifying_code;

    @BindView(R.id.tv_repayment_plan) TextView tv_repayment_plan;
    @BindView(R.id.btn_repayment_confirm) Button btn_repayment_confirm;

    @BindView(R.id.tv_interest_card_detail)
    TextView tvInterestCardDetail;
    @BindView(R.id.tv_interest_card_change)
    TextView tvInterestCardChange;

    /**
     * Dimming overlay that belongs to the host activity's layout, not this fragment's. It is
     * looked up again each time a coupon popup is built, and made visible behind an open popup.
     */
    View shadowView;

    /**
     * Spinner position of the chosen card. It starts at 0, so onClick reads the first adapter
     * entry if the selection listener has not fired yet.
     */
    private int selectedBankIndex;
    private BankAccountSpinnerAdapter bankAccountAdapter;

    /**
     * waitRepayAmount is set by showStateInfo and is the upper bound checked by the amount
     * watcher. repayAmount holds the last value parsed from the amount field.
     */
    private double repayAmount, waitRepayAmount, currentShouldRepayAmount;
    private String borrowOrderCode;

    //选择卡券的弹窗
    private CardOrderChoosePopup cardListPopup;
    private MultiItemRecyclerAdapter cardInterestAdapter; //可用卡券集合
    private int popupType; //0-默认，1-卡券列表，2-卡券详情
    private BasicDialog supportBankDialog;

    //卡券费用详情
    private CardOrderChoosePopup cardRepayDetailPopup;
    private MultiItemRecyclerAdapter cardRepayDetailAdapter;
    private List<CardRepayDetail> cardRepayDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_repayment_wecash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbarAndAdapters();
        initData();
    }

    /**
     * Two requests are sent in turn: an SMS code request and then the repayment view fetch.
     */
    private void initData() {
        ((RepayPresenter2) presenter).requestSmsCode();

        Map<String, Object> configMap = VersionDataCache.getInstance().getConfig();
        // The cached config's "code" entry is sent with the user's mobile and id. It becomes an
        // empty string when no config is cached or the key is absent.
        String currentCode = configMap != null ? ValueConverter.asString(configMap.get("code"), "") : "";
        ((RepayPresenter2) presenter).fetchRepayView(UserSession.getInstance().getUserMobile(),
                UserSession.getInstance().getUserId(), currentCode);
    }

    private BorrowOrderActivity borrowOrderActivity;

    private void initToolbarAndAdapters() {
        // The cast assumes the host is BorrowOrderActivity. Any other host throws
        // ClassCastException here.
        borrowOrderActivity = (BorrowOrderActivity) getActivity();
        borrowOrderActivity.initToolbar(R.string.borrow_repay, R.mipmap.ic_back_black);
        bankAccountAdapter = new BankAccountSpinnerAdapter(getContext(), 1);
        spi_bank_account.setAdapter(bankAccountAdapter);
        spi_bank_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored index is read back by onClick to fetch the same account map from the
                // adapter.
                selectedBankIndex = position;
                //如果有预留手机则展示预留手机，不可编辑，没有则清空，支持编辑
                Map<String, Object> userAccount = bankAccountAdapter.getItem(position);
                if (userAccount != null) {
                    String reservedMobile = ValueConverter.asString(userAccount.get("reservedMobile"), "");
                    // A card with a reserved mobile fills the mobile field with that number and
                    // locks it. A card without one clears the field and lets the user type.
                    if (!TextUtils.isEmpty(reservedMobile)) {
                        et_reserved_mobile.setText(reservedMobile);
                        setCardEnabled(false);
                    } else {
                        et_reserved_mobile.setText(null);
                        setCardEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        et_repay_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().trim();
                if (TextUtils.isEmpty(price)) {
                    setRepayPlanEnabled(false);
                    return;
                }
                // Parsing happens before the prefix check below. Text that is not a number makes
                // Double.parseDouble throw NumberFormatException.
                repayAmount = parseAmount(price);

                boolean isLead = price.startsWith(".");
                boolean islessone = price.startsWith("0");
                // Any text starting with "0" or "." is wiped, so "0.5" or ".5" cannot stay in the
                // field. The setText call fires this watcher again with empty text, which takes
                // the early return above.
                if (islessone | isLead) {
                    et_repay_amount.setText("");
                    setRepayPlanEnabled(false);
                    return;
                }

                //repayAmount <= 0：还款金额不能小于0
                if (repayAmount <= 0) {
                    setRepayPlanEnabled(false);
                } else if (repayAmount > waitRepayAmount){
                    setRepayPlanEnabled(false);
                } else if(repayAmount < 2 && repayAmount < waitRepayAmount){
                    setRepayPlanEnabled(false);
                } else {
                    setRepayPlanEnabled(true);
                }
            }
        });

        //禁用控件
        setRepayPlanEnabled(false);
        // The code field and the confirm button stay disabled until setCodeEnabled and
        // setTransactionEnabled are called again with true.
        setCodeEnabled(false);
        setTransactionEnabled(false);
    }

    @OnClick({R.id.tv_get_identifying_code,
            R.id.tv_repayment_plan,
            R.id.btn_repayment_confirm,
            R.id.tv_support_bank})
    public void onClick(View view) {
        // All four inputs are read on every click, whichever view was tapped. parseAmount returns
        // 0 for an empty field.
        final Double repayAmount = parseAmount(et_repay_amount.getText().toString().trim());
        // Looks up the account map at the stored spinner index; may be null when the adapter has
        // no entry there.
        final Map<String, Object> userAccount = bankAccountAdapter.getItem(selectedBankIndex);
        final String currentRepayCard = et_reserved_mobile.getText().toString().trim();
        final String legalCode = et_identifying_code.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_repayment_plan: //查看还款计划表
                Intent intent = new Intent(getActivity(), RepaymentConfirmActivity.class);
                intent.putExtra("repayAmount", repayAmount);
                startActivity(intent);
                break;
            case R.id.tv_support_bank: //支持银行
                showSupportBankDialog();
                break;
            case R.id.tv_get_identifying_code: //获取验证码
                ((RepayPresenter2) presenter).submitRepay(repayAmount, userAccount, currentRepayCard);
                break;
            case R.id.btn_repayment_confirm:
                // The account id is null when no account map is found or its "id" entry is
                // missing.
                Long userAccountId = userAccount != null ?
                        ValueConverter.asLong(userAccount.get("id"), null) : null;
                // With no coupon chosen, the literal string "null" is passed as the coupon id.
                if(CardInsterestBorrowBag.chooseCardInsterest == null){
                    ((RepayPresenter2) presenter).confirmRepay(legalCode,"null", userAccountId);
                } else {
                    ((RepayPresenter2) presenter).confirmRepay(legalCode, CardInsterestBorrowBag.chooseCardInsterest.id, userAccountId);
                }

                break;
        }
    }

    /**
     * Examples: "" gives 0, ".75" is prefixed to "0.75" and gives 0.75, and "12.3" gives 12.3.
     */
    private double parseAmount(String price) {
        double repayAmount = 0;
        if (!TextUtils.isEmpty(price)) {
            boolean isLead = price.startsWith("."); //首位为小数点
            repayAmount = isLead ? Double.parseDouble("0" + price) : Double.parseDouble(price);
        }
        return repayAmount;
    }

    private void showSupportBankDialog() {
        // The dialog is built once and reused. The isShowing check keeps a repeated tap from
        // calling show again.
        if (supportBankDialog == null) {
            View contentView = View.inflate(getActivity(), R.layout.pop_bank_card_support, null);
            supportBankDialog = new BasicDialog.BasicDialogBuilder(getActivity())
                    .setTitle(getString(R.string.repayment_support_bank))
                    .setCustomView(contentView)
                    .create();
        }
        if (!supportBankDialog.isShowing()) {
            supportBankDialog.show();
        }
    }

    /**
     * The null check lets these setters run even when a view is not bound. Clickable is toggled
     * together with enabled.
     */
    private void setViewEnabled(View view, boolean value) {
        if (view != null) {
            view.setEnabled(value);
            view.setClickable(value);
        }
    }

    /**
     * 设置还款计划按钮点击
     */
    private void setRepayPlanEnabled(boolean value) {
        if (value) {
            // Black text marks the plan link as usable; light gray marks it as disabled.
            tv_repayment_plan.setTextColor(getResources().getColor(R.color.order_black));
        } else {
            tv_repayment_plan.setTextColor(getResources().getColor(R.color.order_gray_light));
        }
        setViewEnabled(tv_repayment_plan, value);
    }

    @Override
    public void showStateInfo(Map<String, Object> map) {
        // Missing keys fall back to an empty string, 0, or a null card list. A null map leaves the
        // screen untouched.
        if (map != null) {
            borrowOrderCode = ValueConverter.asString(map.get("borrowOrderCode"), "");
            currentShouldRepayAmount = ValueConverter.asDouble(map.get("currentShouldRepayAmount"), 0D);
            waitRepayAmount = ValueConverter.asDouble(map.get("waitRepayAmount"), 0D);
            List<Map<String, Object>> userAccountList = ValueConverter.asList(map.get("userAccountList"), (List) null);

            tv_order_code.setText(getString(R.string.repayment_borrow_order_code) + borrowOrderCode);
            ptv_wait_repay_amount.setText(AmountUtil.roundDecimalAmount(waitRepayAmount));
            ptv_current_should_repay_amount.setText(AmountUtil.roundDecimalAmount(currentShouldRepayAmount));
            bankAccountAdapter.setDateList(userAccountList); //设置银行卡列表

            // A chosen coupon is shown as red bold text. Type "1" shows its name, effectQuota and
            // "元"; type "2" shows its name, percentage and "%". Any other type leaves the label
            // unchanged. In every case the fee breakdown for this order and coupon is then
            // requested.
            if (CardInsterestBorrowBag.chooseCardInsterest != null) { //已选券按钮状态判断
                switch (CardInsterestBorrowBag.chooseCardInsterest.preferentialWay) {
                    case "1": //抵用
                        String quotaHtml = "<b><font color='#f88180'>" + CardInsterestBorrowBag.chooseCardInsterest.cardPrizeName
                                + CardInsterestBorrowBag.chooseCardInsterest.effectQuota + "元></font></b>";
                        tvInterestCardDetail.setText(Html.fromHtml(quotaHtml));
                        break;

                    case "2": //减息
                        String percentHtml = "<b><font color='#f88180'>" + CardInsterestBorrowBag.chooseCardInsterest.cardPrizeName
                                + CardInsterestBorrowBag.chooseCardInsterest.percentage + "%></font></b>";
                        tvInterestCardDetail.setText(Html.fromHtml(percentHtml));
                        break;
                }
                //获取卡券费用详情
                ((RepayPresenter2) presenter).fetchVoucherReduce(borrowOrderCode,
                        CardInsterestBorrowBag.chooseCardInsterest.id);
            }
        }
    }

    @Override
    public void clearStates() {
        // Sets up the coupon chooser. It enables the change link, builds a list adapter over the
        // shared unUseCardList, and wires a popup whose button closes it, hides the overlay and
        // requests fee details for the coupon chosen at that moment.
        tvInterestCardChange.setEnabled(true);
        tvInterestCardChange.setText("更换卡券>");
        cardInterestAdapter = new MultiItemRecyclerAdapter<CardInsterest>(getActivity(), CardInsterestBorrowBag.unUseCardList,
                new MultiItemTypeSupport<CardInsterest>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        return R.layout.item_pop_card_interest_choose_order;
                    }

                    @Override
                    public int getItemType(int position, CardInsterest cardInterest) {
                        return 0;
                    }
                }) {
            // Rows are inflated from the item layout, but convert writes nothing from the coupon
            // into them.
            @Override
            public void convert(SuperRecycleViewHolder holder, final int position, CardInsterest item) {
            }
        };

        shadowView = getActivity().findViewById(R.id.back_pop_show_shadow);
        cardListPopup = new CardOrderChoosePopup(getActivity(), cardInterestAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardListPopup.dismiss();
                shadowView.setVisibility(View.GONE);
                if (CardInsterestBorrowBag.chooseCardInsterest != null) {
                    //获取卡券费用详情
                    ((RepayPresenter2) presenter).fetchVoucherReduce(borrowOrderCode,
                            CardInsterestBorrowBag.chooseCardInsterest.id);
                }
            }
        });
        // However the popup is dismissed, the overlay is hidden too; the null check covers a
        // layout without the overlay view.
        cardListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (shadowView != null && shadowView.getVisibility() == View.VISIBLE) {
                    shadowView.setVisibility(View.GONE);
                }
            }
        });

        tvInterestCardChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupType = 1; //显示卡券列表
                // The popup is placed at the bottom centre of the window that holds the tapped
                // link.
                cardListPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // 设置背景颜色变暗
                shadowView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showStates(List details) {
        tvInterestCardDetail.setEnabled(true);

        if (cardRepayDetails != null && cardRepayDetails.size() > 0) {
            cardRepayDetails.clear();
        }
        cardRepayDetails = details;
        cardRepayDetailAdapter = new MultiItemRecyclerAdapter<CardRepayDetail>(getActivity(), cardRepayDetails,
                new MultiItemTypeSupport<CardRepayDetail>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        return R.layout.item_pop_card_interest_detail_order;
                    }

                    @Override
                    public int getItemType(int position, CardRepayDetail cardRepayDetail) {
                        return 0;
                    }
                }) {
            @Override
            public void convert(SuperRecycleViewHolder holder, int position, CardRepayDetail item) {
                // Example: a row with array 2, principal 500 and interest 12 shows "2期" and
                // "应还本金500元,服务费12元".
                holder.setText(R.id.tv_item_interest_card_array, item.array + "期");
                holder.setText(R.id.tv_item_interest_card_repay_detail,
                        "应还本金" + item.shouldRepayPrincipal + "元,服务费" + item.shouldRepayInterest + "元");
                holder.setText(R.id.tv_item_interest_card_reduce_insterest,
                        "卡券免息" + item.voucherReduceInterest + "元");
            }
        };

        shadowView = getActivity().findViewById(R.id.back_pop_show_shadow);
        cardRepayDetailPopup = new CardOrderChoosePopup(getActivity(), cardRepayDetailAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardRepayDetailPopup.dismiss();
                shadowView.setVisibility(View.GONE);
            }
        });
        cardRepayDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (shadowView != null && shadowView.getVisibility() == View.VISIBLE) {
                    shadowView.setVisibility(View.GONE);
                }
            }
        });

        // Each call replaces the link's click listener, so the most recently built popup is the
        // one shown.
        tvInterestCardDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupType = 2; //显示卡券详情
                cardRepayDetailPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // 设置背景颜色变暗
                shadowView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showStateError(String errorMsg) {
        // Errors replace the label of the get-code link instead of appearing in a separate view.
        tv_get_identifying_code.setText(errorMsg);
    }

    @Override
    public void showStateCode(String permission, int requestCode) {
        // An empty permission string means nothing is requested. The result arrives in
        // onRequestPermissionsResult and is passed on to the presenter.
        if (!TextUtils.isEmpty(permission)) {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void setPayEnabled(boolean value) {
        setViewEnabled(et_repay_amount, value);
    }

    @Override
    public void setLoanEnabled(boolean value) {
        setViewEnabled(spi_bank_account, value);
    }

    @Override
    public void setCardEnabled(boolean value) {
        setViewEnabled(et_reserved_mobile, value);
    }

    @Override
    public void setCodeEnabled(boolean value) {
        setViewEnabled(et_identifying_code, value);
    }

    @Override
    public void setTimerEnabled(boolean value) {
        setViewEnabled(tv_get_identifying_code, value);
    }

    @Override
    public void setTransactionEnabled(boolean value) {
        // Text colour follows the state: black when enabled, white when disabled.
        if (value) {
            //字体变成黑色
            btn_repayment_confirm.setTextColor(getResources().getColor(R.color.order_black));
        } else {
            //字体变成白色
            btn_repayment_confirm.setTextColor(getResources().getColor(R.color.white));
        }
        setViewEnabled(btn_repayment_confirm, value);
    }

    @Override
    public void resetStates() {
        // Finishes the whole host activity, not only this fragment.
        if (borrowOrderActivity != null) {
            borrowOrderActivity.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base handling runs first, then the presenter receives the same result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((RepayPresenter2) presenter).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        ((RepayPresenter2) presenter).onDestroy();
        // The presenter's onDestroy runs before the fragment's own destroy.
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields marked @BindView stay null until ButterKnife.bind runs on the view returned by
        // the base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
