/*
 * Shows the result of a repayment. init reads the amounts, order code, transaction number and
 * repay method from the launching intent, fills the summary views and asks the presenter for the
 * payment result of that transaction number. submitTransaction is the view callback that fills in
 * the status text, background and time. The options menu either closes the screen or jumps to the
 * borrow order detail for the same order id. The large amount is split across two views, integer
 * part and fractional part, and a separate branch handles the case where an interest reduction
 * applies.
 */
package com.brilavik.android.app.ui.activity.order;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.finance.PayResultPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.contract.RepayTransactionView;
import com.brilavik.android.app.util.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BorrowOrderOverRepayActivity extends BaseActivity<RepayTransactionView, PayResultPresenter> implements RepayTransactionView {
    @BindView(R.id.back_order_over_repay)
    LinearLayout backOrderOverRepay;
    @BindView(R.id.coord_order)
    CoordinatorLayout coordOrder;
    @BindView(R.id.img_state_order_over_repay)
    ImageView imgStateOrderOverRepay;
    @BindView(R.id.text_state_order_over_repay)
    TextView textStateOrderOverRepay;
    @BindView(R.id.text_order_over_repay_money1)
    TextView textOrderOverRepayMoney1;
    @BindView(R.id.text_order_over_repay_money2)
    TextView textOrderOverRepayMoney2;
    @BindView(R.id.text_order_over_repay_company)
    TextView textOrderOverRepayCompany;
    @BindView(R.id.text_order_over_repay_order_number)
    TextView textOrderOverRepayOrderNumber;
    @BindView(R.id.text_order_over_repay_time)
    TextView textOrderOverRepayTime;
    @BindView(R.id.text_order_over_repay_way)
    TextView textOrderOverRepayWay;
    @BindView(R.id.text_order_over_repay_bank_order_number)
    TextView textOrderOverRepayBankOrderNumber;
    @BindView(R.id.text_order_over_reduction_interest)
    TextView textOrderOverReductionInterest;
    @BindView(R.id.text_order_over_repaymoney_amount)
    TextView textOrderOverRepaymoneyAmount;
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.li_reduction)
    LinearLayout liReduction;
    /**
     * Set from intent extras in init; a missing numeric extra falls back to 0 and a missing string
     * to null.
     */
    private long orderId;
    private String orderCode;
    private double repayMoney;
    private String repayWay;
    private double reductionInterest;
    private String transactionNo;
    private final int activityID = 15;

    @Override
    protected int getLayoutId() {
        // The base activity uses this layout, which must contain every view named in the BindView
        // fields above, or binding fails.
        return R.layout.activity_borrow_order_over_repay;
    }

    @Override
    protected PayResultPresenter createPresenter() {
        return new PayResultPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("还款详情");
        setSupportActionBar(tbToolbar);
        MobclickAgent.onEvent(this,"huankuanjieshuyemian");

        if (null != getIntent()){
            // The keys must match the ones the launching screen puts. A double extra put under
            // another type reads back as the 0 default.
            repayMoney=getIntent().getDoubleExtra("REPAY_MONEY",0);
            orderCode=getIntent().getStringExtra("ORDER_CODE");
            orderId=getIntent().getLongExtra("ORDER_ID",0);
            transactionNo=getIntent().getStringExtra("TRANSACTION_NO");
            repayWay=getIntent().getStringExtra("REPAY_WAY");
            reductionInterest=getIntent().getDoubleExtra("REDUCTION_INTEREST",0);
        }
        // Integer and fractional parts of the amount are shown in separate views
        if (reductionInterest>0){
            // Only a positive reduction makes the reduction row visible; with zero or a missing
            // extra, the row keeps its layout visibility.
            liReduction.setVisibility(View.VISIBLE);
            // The reduction keeps its fractional part, so 12.8 shows as "¥12.8" and 20 as "¥20".
            textOrderOverReductionInterest.setText("¥"+BigDecimal.valueOf(reductionInterest).stripTrailingZeros().toPlainString());
            // The large figure adds the reduction back. For example, 100.5 + 20 gives "120.5",
            // split into "120" and "5". The sum is exact decimal text with at least one fraction digit.
            BigDecimal sum=BigDecimal.valueOf(repayMoney).add(BigDecimal.valueOf(reductionInterest));
            // BigDecimal.valueOf(1.0E7) has scale -6, so a sum such as 1.0E7 + 2.0E7 would print
            // as "30000000" with no dot. setScale(1) turns it into "30000000.0", which splits into
            // "30000000" and "0".
            String[] points=sum.setScale(Math.max(sum.scale(),1)).toPlainString().split("\\.");
            textOrderOverRepayMoney1.setText(""+points[0]);
            // The last piece of the split is the fractional part; because a dot is always present,
            // there are exactly two pieces.
            textOrderOverRepayMoney2.setText(""+points[points.length-1]);

        }else {
            // Without a reduction the double's own text is split, so 100.5 shows as "100" and "5",
            // and 100.0 shows as "100" and "0".
            String[] points=String.valueOf(repayMoney).split("\\.");
            textOrderOverRepayMoney1.setText(""+points[0]);
            textOrderOverRepayMoney2.setText(""+points[points.length-1]);

        }
        // This smaller line shows repayMoney alone, without the reduction added back, e.g.
        // "¥100.5".
        textOrderOverRepaymoneyAmount.setText("¥"+repayMoney);
        textOrderOverRepayOrderNumber.setText(orderCode);
        textOrderOverRepayBankOrderNumber.setText(transactionNo);
        textOrderOverRepayWay.setText(repayWay);
        // The result query needs transactionNo, so it runs only after the extras are read.
        initData();

    }


    private BaseRecyclerAdapter detailAdapter;
    private BaseRecyclerAdapter periodAdapter;
    private List<String> periodList = new ArrayList<>();
    private int pendingCount;
    private double principalAmount;
    private double penaltyAmount;
    private double totalAmount;
    private int selectedIndex = -1;
    private boolean isAutoRepay;
    private boolean isLoaded;
    View contentView;
    private boolean isConfirmed;
    private boolean isReduced;
    private int repayStatus;

    private void initData(){
        // Asks the presenter for this transaction's result; a null transaction number is passed on
        // as is.
        presenter.fetchPayResult(transactionNo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_over, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home item just closes this screen.
                finish();
                break;
            case R.id.action_order:
                // Opens the order detail using the order id from the launching intent, then
                // finishes so Back does not return to this result screen.
                Intent intent=new Intent(this,BorrowOrderDetailActivity.class);
                intent.putExtra("BORROW_ORDER_ID",orderId);
                startActivity(intent);
                finish();
                break;
        }
        // Both handled cases still fall through to the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void submitTransaction(final String str, final String result, String createTime) {
        // Any result other than "1" swaps in the alternate background; for "1" the layout's own
        // background stays. result must not be null, since equals is called on it.
        if (!result.equals("1")) backOrderOverRepay.setBackgroundResource(R.mipmap.back_order_confirm_over2);
        textStateOrderOverRepay.setText(str);
        // createTime must be a decimal count of milliseconds, because Long.valueOf throws
        // NumberFormatException on null or non-numeric text.
        textOrderOverRepayTime.setText(TimeUtil.milliSecondToDateTime(Long.valueOf(createTime)));
        MobclickAgent.onEvent(this,"huankuanjieshuqueren");

    }



}
