/*
 * Shows the breakdown of one repayment period that arrives as a serialized BorrowOrderPeriods
 * extra under the key "REPAY_PERIOD". init reads that extra and writes the period's sequence, due
 * date, outstanding total, principal, interest, penalty, combined reduction and repaid amount into
 * the bound TextViews. With no extra, the views keep their layout contents. The screen has no
 * presenter and makes no requests, and the toolbar's home button removes it through
 * LBDApplication.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BorrowOrderPeriods;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.util.NumberUtil;
import com.brilavik.android.app.util.TimeUtil;

public class BorrowOrderPeriodDetailActivity extends BaseActivity {

    /**
     * Constant handed out by getActivityID.
     */
    private final int activityID = 12;

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_order_period_detail_seq)
    TextView tvOrderPeriodDetailSeq;
    @BindView(R.id.tv_order_period_detail_should_repay_money)
    TextView tvOrderPeriodDetailShouldRepayMoney;
    @BindView(R.id.tv_order_period_detail_should_repay_time)
    TextView tvOrderPeriodDetailShouldRepayTime;
    @BindView(R.id.tv_order_period_detail_should_repay_principal)
    TextView tvOrderPeriodDetailShouldRepayPrincipal;
    @BindView(R.id.tv_order_period_detail_should_repay_interest)
    TextView tvOrderPeriodDetailShouldRepayInterest;
    @BindView(R.id.tv_order_period_detail_should_repay_penalty)
    TextView tvOrderPeriodDetailShouldRepayPenalty;
    @BindView(R.id.tv_order_period_detail_should_repay_reduction)
    TextView tvOrderPeriodDetailShouldRepayReduction;
    @BindView(R.id.tv_order_period_detail_aleary_repay_money)
    TextView tvOrderPeriodDetailAlearyRepayMoney;
    @BindView(R.id.tv_order_period_detail_explain)
    TextView tvOrderPeriodDetailExplain;

    /**
     * Despite the tv prefix this is a LinearLayout, the container that is hidden when the
     * outstanding total is zero.
     */
    @BindView(R.id.tv_order_period_detail_money)
    LinearLayout tvOrderPeriodDetailMoney;


    private String repayPeriodKey;

    private BorrowOrderPeriods period;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because everything shown comes from the intent extra.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_order_period_detail;
    }

    @Override
    protected void init() {
        tvTitle.setText("还款详情");
        setSupportActionBar(tbToolbar);

        // The extra is checked before the cast, so a missing extra leaves period null and skips
        // all binding below.
        if (getIntent().getSerializableExtra("REPAY_PERIOD") != null) {
            period = (BorrowOrderPeriods) getIntent().getSerializableExtra("REPAY_PERIOD");
        }
        if (period != null) {
            tvOrderPeriodDetailSeq.setText("" + period.getPeriodSeq());  //第几期
            tvOrderPeriodDetailShouldRepayTime.setText(TimeUtil.orderDateSlashFormat(period.getShouldRepayDate())); //应还时间
            // A zero outstanding total hides the money container and swaps in the settled text.
            // The fields below are still filled, just not visible.
            if (period.getStayRepayTotal() == 0) {
                tvOrderPeriodDetailMoney.setVisibility(View.GONE);
                tvOrderPeriodDetailExplain.setText("期已还清");
            }
            tvOrderPeriodDetailShouldRepayMoney.setText("" + period.getStayRepayTotal()); //本期应还
            tvOrderPeriodDetailShouldRepayPrincipal.setText("" + period.getShouldRepayPrincipal());  //本金
            tvOrderPeriodDetailShouldRepayInterest.setText("" + period.getShouldRepayInterest());  //利息
            tvOrderPeriodDetailShouldRepayPenalty.setText("" + period.getShouldRepayPenalty());   //罚金
            // The reduction is the automatic and manual penalty reductions plus the interest
            // reduction, combined with NumberUtil.add.
            double reduction = NumberUtil.add(NumberUtil.add(period.getAutoReducePenalty(), period.getManualReducePenalty()), period.getReduceInterest());
            // The minus sign is prepended as text, so a reduction of 4.0 reads "-4.0" and a zero
            // reduction reads "-0.0".
            tvOrderPeriodDetailShouldRepayReduction.setText("-" + reduction);     //减免
            tvOrderPeriodDetailAlearyRepayMoney.setText("" + period.getAlreadyRepayTotal());
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button pops this activity through the application, then still falls
                // through to the superclass handler.
                LBDApplication.getInstance().popOneActivity(this);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getActivityID() {
        return activityID;
    }
}
