/*
 * Shows a loan product's borrowing options and lets the user pick an amount, a number of periods
 * and a purpose before applying. init asks the presenter for the product detail and the purpose
 * list; results come back only through the BorrowInfoView callbacks showExtra, showTags and
 * showInfo. showExtra sets up both seek bars, and each seek bar change updates selectedAmount or
 * selectedPeriods and calls requestPlan. Once both are nonzero, a repayment-plan request goes out,
 * and showInfo fills the summary and rebuilds the plan popup. The go-borrow button checks its
 * inputs, opens the card-choosing screen with request code 206, and a matching result closes this
 * screen too.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.borrow.BorrowProduct;
import com.brilavik.android.app.bean.borrow.BorrowRepayPeriod;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow.RepaymentPlanPresenter;
import com.brilavik.android.app.ui.borrow.BorrowInfoView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.user.LuckDrawGameActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.util.UrlUtil;
import com.brilavik.android.app.util.NumberUtil;
import com.brilavik.android.app.widget.BorrowSeekBar;
import com.brilavik.android.app.widget.ProgressRocketRingView;
import com.brilavik.android.app.widget.BorrowPeriodsPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品借款期满额比详情页面
 */

public class BorrowMoneyDetailPeriodsActivity extends BaseActivity implements BorrowInfoView {
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.top_userinfo)
    LinearLayout topUserinfo;
    @BindView(R.id.lay_user_quota_max_quota_borrow_money_detail_periods)
    LinearLayout layUserQuotaMaxQuotaBorrowMoneyDetailPeriods;
    @BindView(R.id.tv_user_quota_trial_borrow_money_detail_periods)
    LinearLayout tvUserQuotaTrialBorrowMoneyDetailPeriods;
    @BindView(R.id.rocket_progress)
    ProgressRocketRingView rocketProgress;
    @BindView(R.id.tv_user_quota_max_quota_borrow_money_detail_periods)
    TextView tvUserQuotaBorrowMoneyDetailPeriods;

    @BindView(R.id.seekbar_borrow_money_borrow_money_detail_periods)
    BorrowSeekBar<Integer> seekbarBorrowMoneyBorrowMoneyDetailPeriods;
    @BindView(R.id.tv_borrow_money_borrow_money_detail_periods)
    TextView tvBorrowMoneyBorrowMoneyDetailPeriods;

    @BindView(R.id.seekbar_borrow_periods_borrow_money_detail_periods)
    BorrowSeekBar<Integer> seekbarBorrowPeriodsBorrowMoneyDetailPeriods;

    @BindView(R.id.tv_borrow_periods_borrow_money_detail_periods)
    TextView tvBorrowPeriodsBorrowMoneyDetailPeriods;

    @BindView(R.id.btn_borrow_periods_borrow_money_detail_purpose)
    LinearLayout btnBorrowPeriodsBorrowMoneyDetailPurpose;
    @BindView(R.id.tv_borrow_periods_borrow_money_detail_purpose)
    TextView tvBorrowPeriodsBorrowMoneyDetailPurpose;

    @BindView(R.id.tv_monthly_pay_money_detail_periods)
    TextView tvMonthlyPayMoneyDetailPeriods;
    @BindView(R.id.tv_monthly_pay_principal_money_detail_periods)
    TextView tvMonthlyPayPrincipalMoneyDetailPeriods;
    @BindView(R.id.tv_monthly_pay_interest_money_detail_periods)
    TextView tvMonthlyPayInterestMoneyDetailPeriods;

    @BindView(R.id.btn_show_periods_money_detail_periods)
    LinearLayout btnShowPeriodsMoneyDetailPeriods;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.check_check_contract_detail_periods)
    CheckBox checkCheckContractDetailPeriods;
    @BindView(R.id.btn_check_contract_detail_periods)
    TextView btnCheckContractDetailPeriods;

    @BindView(R.id.btn_money_product_detail_go_borrow)
    Button btnMoneyProductDetailGoBorrow;
    @BindView(R.id.lay_money_product_detail_go_borrow)
    LinearLayout layMoneyProductDetailGoBorrow;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top_home)
    RelativeLayout llTopHome;
    @BindView(R.id.uu)
    RelativeLayout uu;

    private BorrowProduct borrowProduct;

    /**
     * Filled only when periodsScope contains a comma; stays null when the scope is a single
     * number, and the period seek bar logic branches on that.
     */
    private String[] periodOptions;
    /**
     * Zero means not chosen yet. requestPlan, the plan popup button and goToChooseCard all require
     * both selectedPeriods and selectedAmount to be nonzero.
     */
    private int selectedPeriods;
    private long selectedAmount;

    /**
     * Cleared and refilled by showInfo; the adapter and popup built there both hold this same
     * list.
     */
    private List<BorrowRepayPeriod> repayPeriods = new ArrayList<>();
    private BaseRecyclerAdapter repayPeriodAdapter;
    private BorrowPeriodsPopup repayPlanPopup;

    /**
     * Raw period scope from showExtra: either a comma-separated list of allowed period counts or
     * one number.
     */
    private String periodsScope;
    private String productId;
    /**
     * Summary values from the latest plan, kept so they can be handed to the popup when it is
     * rebuilt.
     */
    private String shouldRepayPrincipal;
    private String shouldRepayInterest;
    private String totalRepayAmount;

    /**
     * Null until showTags runs, so the purpose button does nothing before the purpose list
     * arrives.
     */
    private AlertDialog.Builder purposeDialogBuilder;
    private String[] purposeItems;

    @Override
    protected BasePresenter createPresenter() {
        // init casts presenter to RepaymentPlanPresenter, so any override of newBorrowPresenter
        // must still return that type.
        return newBorrowPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_detail_periods;
    }

    protected RepaymentPlanPresenter newBorrowPresenter() {
        return new RepaymentPlanPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("借款详情");
        // The product id is reused for the detail request, every plan request and the
        // card-choosing screen.
        productId = getIntent().getStringExtra("PRODUCT_ID");

        setSupportActionBar(tbToolbar);
        initData();
    }

    /**
     * Issues both initial requests; nothing here waits for them, and the seek bars and purpose
     * dialog are only set up when their callbacks run.
     */
    private void initData() {
        ((RepaymentPlanPresenter) presenter).loadProductDetail(productId);
        ((RepaymentPlanPresenter) presenter).loadPurposeList();
    }

    /**
     * 金额与期数都选好后查询还款计划
     */
    private void requestPlan() {
        // Both seek bars call this, so a plan is requested only after the second value is chosen,
        // and again on every later change.
        if (selectedPeriods != 0 && selectedAmount != 0) {
            ((RepaymentPlanPresenter) presenter).submitProductApply(productId, String.valueOf(selectedAmount), String.valueOf(selectedPeriods));
        }
    }

    /**
     * 按逢几档找期数
     */
    private int findNearestPeriod(int periods) {
        // Finds the pair of neighbouring options that brackets periods and returns the closer one,
        // the lower on a tie; 0 if no pair matches. With options 3,6,12: 8 gives 6 (2 vs 4), 10
        // gives 12 (4 vs 2), 9 gives 6 (tie).
        int toPeriods = 0;
        for (int i =0; i < periodOptions.length; i ++) {
            if (Integer.valueOf(periodOptions[i]) <= periods && periods <= Integer.valueOf(periodOptions[i + 1])) {
                if (periods - Integer.valueOf(periodOptions[i]) > Integer.valueOf(periodOptions[i + 1]) - periods) {
                    toPeriods = Integer.valueOf(periodOptions[i + 1]);
                } else {
                    toPeriods = Integer.valueOf(periodOptions[i]);
                }
                break;
            }
        }

        return toPeriods;
    }

    /**
     * Rounds to the nearest hundred via float division, e.g. 1250 -> 12.5 -> 13 -> 1300, and 1249
     * -> 12.49 -> 12 -> 1200.
     */
    private int roundToHundred(int src) {
        return Math.round(src * 1.0f / 100) * 100;
    }

    @Override
    public void showExtra(Map extra) {
        // A null extra leaves both seek bars unconfigured and without listeners, so no amount or
        // period can be chosen.
        if (extra != null) {
            final float minBorrow = ValueConverter.asFloat(extra.get("minAmount"), 0);
            final float maxBorrow = ValueConverter.asFloat(extra.get("maxAmount"), 0);
            periodsScope = ValueConverter.asString(extra.get("periodsScope"), "");

            if (periodsScope.contains(",")) {
                periodOptions = periodsScope.split(",");
            }

            // Swaps the trial layout for the max-quota layout and sets the amount seek bar range
            // from minAmount to maxAmount, truncating both to int.
            if (minBorrow >= 0) {
                tvUserQuotaTrialBorrowMoneyDetailPeriods.setVisibility(View.GONE);
                layUserQuotaMaxQuotaBorrowMoneyDetailPeriods.setVisibility(View.VISIBLE);
                tvUserQuotaBorrowMoneyDetailPeriods.setText("" + (int)maxBorrow);

                rocketProgress.setUserQuota(Double.valueOf(minBorrow), Double.valueOf(maxBorrow));

                seekbarBorrowMoneyBorrowMoneyDetailPeriods.setRangeValues((int)minBorrow, (int)maxBorrow);
                seekbarBorrowMoneyBorrowMoneyDetailPeriods.invalidateDraw();
            }

            // The amount listener is registered even when the range above was not applied.
            seekbarBorrowMoneyBorrowMoneyDetailPeriods.setOnRangeSeekBarChangeListener(new BorrowSeekBar.OnRangeSeekBarChangeListener<Integer>() {
                @Override
                public void onValuesChanged(BorrowSeekBar<?> bar, Integer minValue, Integer maxValue) {
                    // Uses only minValue as the chosen amount, then moves the thumb to the rounded
                    // amount so it snaps to hundreds.
                    selectedAmount = roundToHundred(minValue);
                    // Normalized thumb position: with min 500, max 5000 and amount 1300 it is
                    // (1300 - 500) / 4500, about 0.18.
                    seekbarBorrowMoneyBorrowMoneyDetailPeriods.setNormalizedMinValue((selectedAmount - minBorrow) / (maxBorrow - minBorrow));
                    tvBorrowMoneyBorrowMoneyDetailPeriods.setText("" + selectedAmount);
                    requestPlan();
                }
            });

            // With a list, the period seek bar spans from the first option to the last, so the
            // options are expected in ascending order.
            if (periodOptions != null) {
                if (periodOptions.length > 0) {
                    seekbarBorrowPeriodsBorrowMoneyDetailPeriods.setRangeValues(Integer.valueOf(periodOptions[0]), Integer.valueOf(periodOptions[periodOptions.length - 1]));
                }
            } else {
                try {
                    // A single number gives a 0..N range; a non-numeric scope leaves the range
                    // unset and shows a system-error toast.
                    seekbarBorrowPeriodsBorrowMoneyDetailPeriods.setRangeValues(0, Integer.valueOf(periodsScope));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("系统异常");
                }
            }

            seekbarBorrowPeriodsBorrowMoneyDetailPeriods.invalidateDraw();

            seekbarBorrowPeriodsBorrowMoneyDetailPeriods.setOnRangeSeekBarChangeListener(new BorrowSeekBar.OnRangeSeekBarChangeListener<Integer>() {
                @Override
                public void onValuesChanged(BorrowSeekBar<?> bar, Integer minValue, Integer maxValue) {
                    if (periodOptions != null) {
                        if (periodOptions.length > 0) {
                            // Snaps the raw seek bar value to the nearest allowed period count.
                            selectedPeriods = findNearestPeriod(minValue);

                            float start = Float.valueOf(periodOptions[0]);
                            float end = Float.valueOf(periodOptions[periodOptions.length - 1]) - start;

                            // Thumb position relative to the option span: options 3,6,12 and
                            // selection 6 give (6 - 3) / 9, about 0.33.
                            float needTransfer = (selectedPeriods - start) / end;

                            seekbarBorrowPeriodsBorrowMoneyDetailPeriods.setNormalizedMinValue(needTransfer);
                            tvBorrowPeriodsBorrowMoneyDetailPeriods.setText(selectedPeriods + "期");
                            requestPlan();
                        }
                    } else {
                        try {
                            // With a single allowed value, any movement selects that value and
                            // pins the thumb to the right end (normalized 1).
                            selectedPeriods = Integer.valueOf(periodsScope);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }
                        seekbarBorrowPeriodsBorrowMoneyDetailPeriods.setNormalizedMinValue(1);
                        tvBorrowPeriodsBorrowMoneyDetailPeriods.setText(selectedPeriods + "期");
                        requestPlan();
                    }
                }
            });
        }
    }

    /**
     * Handles the purpose picker, plan popup, contract link and go-borrow buttons.
     */
    @OnClick({R.id.btn_borrow_periods_borrow_money_detail_purpose, R.id.btn_show_periods_money_detail_periods, R.id.btn_check_contract_detail_periods, R.id.btn_money_product_detail_go_borrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_borrow_periods_borrow_money_detail_purpose:
                if (purposeDialogBuilder != null) {
                    purposeDialogBuilder.show();
                }
                break;
            case R.id.btn_show_periods_money_detail_periods:
                // The plan popup is only offered once both amount and periods are chosen.
                if (selectedPeriods == 0 || selectedAmount == 0) {
                    showToast("请选择借款金额与进款期数");
                    return;
                }
                // The popup exists only after showInfo received a nonempty plan list; it is not
                // reopened while already showing, and the shadow view is made visible with it.
                if (repayPlanPopup != null && !repayPlanPopup.isShowing()) {
                    repayPlanPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backPopShowShadow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_check_contract_detail_periods:
                openLoanContract();
                break;
            case R.id.btn_money_product_detail_go_borrow:
                goToChooseCard();
                break;
        }
    }

    private void goToChooseCard() {
        // Checks run in order: contract agreement, then amount and periods, then purpose; the
        // first failure shows its toast and stops.
        if (!checkCheckContractDetailPeriods.isChecked()) {
            showToast("请先阅读并同意借款合同");
            return;
        }
        if (selectedPeriods == 0 || selectedAmount == 0) {
            showToast("请选择借款金额与进款期数");
            return;
        }
        // The purpose label still holding its placeholder text "请选择" means no purpose was picked,
        // since only the dialog in showTags changes it.
        if (tvBorrowPeriodsBorrowMoneyDetailPurpose.getText().toString().equals("请选择")) {
            showToast("请选择借款用途");
            return;
        }
        // Periods travel as an int and the amount as a long; request code 206 is the one
        // onActivityResult checks.
        startActivityForResult(new Intent(BorrowMoneyDetailPeriodsActivity.this, BorrowMoneyChooseCardActivity.class)
                .putExtra("BORROW_PERIODS", selectedPeriods)
                .putExtra("BORROW_AMOUNT", selectedAmount)
                .putExtra("BORROW_PURPOSE", tvBorrowPeriodsBorrowMoneyDetailPurpose.getText().toString())
                .putExtra("PRODUCT_ID", productId), 206);
    }

    @Override
    public void showInfo(Map info) {
        // Shows the total, principal and interest summary, then rebuilds the per-period list from
        // planList.
        if (info != null) {
            shouldRepayPrincipal = ValueConverter.asString(info.get("shouldRepayPrincipal"), "0");
            shouldRepayInterest = ValueConverter.asString(info.get("shouldRepayInterest"), "0");
            totalRepayAmount = ValueConverter.asString(info.get("shouldRepayTotal"), "0");

            tvMonthlyPayMoneyDetailPeriods.setText(totalRepayAmount);
            tvMonthlyPayPrincipalMoneyDetailPeriods.setText(shouldRepayPrincipal);
            tvMonthlyPayInterestMoneyDetailPeriods.setText(shouldRepayInterest);

            // A missing or empty planList leaves the previous list, adapter and popup untouched.
            List<Map<String, Object>> list = ValueConverter.asList(info.get("planList"), null);

            if (list != null && list.size() > 0) {
                repayPeriods.clear();
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> single = list.get(i);
                    if (single != null) {
                        BorrowRepayPeriod repayPeriod = new BorrowRepayPeriod();
                        repayPeriod.setPeriod(ValueConverter.asInteger(single.get("period"), 0));
                        repayPeriod.setShouldDate(ValueConverter.asString(single.get("shouldDate"), ""));
                        // Amounts are read as strings and parsed to double, with "0" as the
                        // default.
                        repayPeriod.setShouldRepayPrincipal(Double.valueOf(ValueConverter.asString(single.get("shouldRepayPrincipal"), "0")));
                        repayPeriod.setShouldRepayInterest(Double.valueOf(ValueConverter.asString(single.get("shouldRepayInterest"), "0")));

                        repayPeriods.add(repayPeriod);
                    }
                }
                if (repayPeriods != null && repayPeriods.size() > 0) {
                    // Builds a new adapter and popup for every nonempty plan; the popup's close
                    // listener dismisses that popup.
                    repayPeriodAdapter = new BaseRecyclerAdapter<BorrowRepayPeriod>(BorrowMoneyDetailPeriodsActivity.this,
                            R.layout.item_borrow_repay_periods, repayPeriods) {
                        @Override
                        public void convert(SuperRecycleViewHolder holder, int position, BorrowRepayPeriod item) {

                            // Each row shows the period number, principal plus interest via
                            // NumberUtil.add, and shouldDate parsed as milliseconds into a slash
                            // date.
                            holder.setText(R.id.tv_period_numerical, item.getPeriod() + "");
                            holder.setText(R.id.tv_period_total_money, NumberUtil.add(item.getShouldRepayPrincipal(), item.getShouldRepayInterest()) + "");
                            holder.setText(R.id.tv_period_repay_date, TimeUtil.milliSecondToSlashDate(Long.valueOf(item.getShouldDate())));
                            // Only the first row shows the principal and interest breakdown; every
                            // other row hides it.
                            if (position == 0) {
                                holder.setVisible(R.id.lay_period_interest, true);
                                holder.setText(R.id.tv_period_principal, item.getShouldRepayPrincipal() + "");
                                holder.setText(R.id.tv_period_interest, item.getShouldRepayInterest() + "");
                            } else {
                                holder.setVisible(R.id.lay_period_interest, false);
                            }
                        }
                    };

                    repayPlanPopup = new BorrowPeriodsPopup(BorrowMoneyDetailPeriodsActivity.this, repayPeriodAdapter,
                            backPopShowShadow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            repayPlanPopup.dismiss();
                        }
                    }, totalRepayAmount, shouldRepayPrincipal, shouldRepayInterest);
                }
            }
        }
    }

    @Override
    public void showTags(List<String> tags) {
        // Copies the tags into an array and builds, but does not show, the purpose dialog; onClick
        // shows it.
        purposeItems = new String[tags.size()];
        for (int i = 0; i < tags.size(); i ++) {
            purposeItems[i] = tags.get(i);
        }

        purposeDialogBuilder = new AlertDialog.Builder(this);
        purposeDialogBuilder.setItems(purposeItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writing the chosen tag into the purpose label is what lets goToChooseCard pass
                // its purpose check.
                if (which >= 0 && which < purposeItems.length) {
                    tvBorrowPeriodsBorrowMoneyDetailPurpose.setText(purposeItems[which]);
                }
            }
        });
    }

    private void openLoanContract() {
        // Opens the loan contract page through UrlUtil with the protocol URL, an empty
        // post-parameter map and the page title.
        HashMap<String, String> linkedMap = new HashMap<>();
        HashMap paramsMap = new HashMap<>();

        paramsMap.put("H5_URL_TO_POST", ServiceAPIConstant.API_BASE_URL + "/protocol/loanService");
        paramsMap.put("H5_URL_TO_POST_PARA", UrlUtil.toPostParams(linkedMap));
        paramsMap.put("H5_TITLE", "借款合同");

        UrlUtil.startActivity(BorrowMoneyDetailPeriodsActivity.this, LuckDrawGameActivity.class, paramsMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-null result for request 206 sets result 206 on this screen and finishes it,
        // whatever the result code was.
        if (requestCode == 206 && data != null) {
            setResult(206, new Intent());
            finish();
        }
    }
}
