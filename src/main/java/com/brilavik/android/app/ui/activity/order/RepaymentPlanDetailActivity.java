/*
 * Shows the detail of one repayment plan period: its order code, its period number and eight
 * amounts for principal, interest and penalty. The amounts are grouped as should-repay,
 * already-repaid and reduced. init styles the toolbar and hands the launching Intent to
 * RepaymentDetailPresenter.loadPlanDetail, and the presenter answers through the three
 * RepayCodeView callbacks. Each amount is read from a map as a double, with 0 as the fallback
 * argument, and formatted by AmountUtil.roundDecimalAmount before it is shown.
 */
package com.brilavik.android.app.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.RepaymentDetailPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.contract.RepayCodeView;
import com.brilavik.android.app.util.AmountUtil;

import java.util.Map;

public class RepaymentPlanDetailActivity extends BaseActivity implements RepayCodeView {
    @BindView(R.id.layout_toolbar)
    Toolbar tb_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_order_period_seq)
    TextView tv_order_period_seq;
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;
    @BindView(R.id.tv_should_repay_principal)
    TextView tv_should_repay_principal;
    @BindView(R.id.tv_should_repay_interest)
    TextView tv_should_repay_interest;
    @BindView(R.id.tv_should_repay_penalty)
    TextView tv_should_repay_penalty;
    @BindView(R.id.tv_already_repay_principal)
    TextView tv_already_repay_principal;
    @BindView(R.id.tv_already_repay_interest)
    TextView tv_already_repay_interest;
    @BindView(R.id.tv_already_repay_penalty)
    TextView tv_already_repay_penalty;
    @BindView(R.id.tv_reduce_interest)
    TextView tv_reduce_interest;
    @BindView(R.id.tv_reduce_penalty)
    TextView tv_reduce_penalty;

    /**
     * Each call builds a new presenter through createPresenter.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_plan_detail;
    }

    protected RepaymentDetailPresenter createPresenter() {
        return new RepaymentDetailPresenter();
    }

    /**
     * The whole Intent is passed on, so the presenter decides which extras it reads.
     */
    @Override
    protected void init() {
        tb_toolbar.setTitle("");
        tb_toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        tb_toolbar.setBackgroundResource(R.color.common_title_bg_color);
        tv_title.setTextColor(getResources().getColor(android.R.color.black));
        tv_title.setText(getString(R.string.repayment_detail));
        setSupportActionBar(tb_toolbar);
        ((RepaymentDetailPresenter) presenter).loadPlanDetail(getIntent());
    }

    /**
     * Despite its name, this sets the order code line: the label string followed by the code.
     * Because this is string concatenation, a null code appears as the text "null".
     */
    @Override
    public void showCodeError(String code) {
        tv_order_code.setText(getString(R.string.repayment_plan_order_code) + code);
    }

    /**
     * Puts the period number between fixed prefix and suffix characters, so period 3 shows the
     * prefix, then "3", then the suffix.
     */
    @Override
    public void handleCodeDi(int period) {
        tv_order_period_seq.setText("第" + period + "期");
    }

    /**
     * A null map leaves all eight amount views unchanged. A key missing from the map gives null to
     * ValueConverter.asDouble, which is called with 0D as its fallback.
     */
    @Override
    public void showCodeInfo(Map<String, Object> map) {
        if (map != null) {
            double shouldRepayPrincipal = ValueConverter.asDouble(map.get("shouldRepayPrincipal"),0D);
            double shouldRepayInterest = ValueConverter.asDouble(map.get("shouldRepayInterest"),0D);
            double shouldRepayPenalty = ValueConverter.asDouble(map.get("shouldRepayPenalty"),0D);
            double alreadyRepayPrincipal = ValueConverter.asDouble(map.get("alreadyRepayPrincipal"),0D);
            double alreadyRepayInterest = ValueConverter.asDouble(map.get("alreadyRepayInterest"),0D);
            double alreadyRepayPenalty = ValueConverter.asDouble(map.get("alreadyRepayPenalty"),0D);
            double reduceInterest = ValueConverter.asDouble(map.get("reduceInterest"),0D);
            double reducePenalty = ValueConverter.asDouble(map.get("reducePenalty"),0D);

            // Should-repay principal, interest and penalty share one formatting path; a change to
            // the display format belongs in AmountUtil, not here.
            tv_should_repay_principal.setText(AmountUtil.roundDecimalAmount(shouldRepayPrincipal));
            tv_should_repay_interest.setText(AmountUtil.roundDecimalAmount(shouldRepayInterest));
            tv_should_repay_penalty.setText(AmountUtil.roundDecimalAmount(shouldRepayPenalty));

            tv_already_repay_principal.setText(AmountUtil.roundDecimalAmount(alreadyRepayPrincipal));
            tv_already_repay_interest.setText(AmountUtil.roundDecimalAmount(alreadyRepayInterest));
            tv_already_repay_penalty.setText(AmountUtil.roundDecimalAmount(alreadyRepayPenalty));

            // The reductions cover only interest and penalty; the map has no reduced-principal key
            // that is read.
            tv_reduce_interest.setText(AmountUtil.roundDecimalAmount(reduceInterest));
            tv_reduce_penalty.setText(AmountUtil.roundDecimalAmount(reducePenalty));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
