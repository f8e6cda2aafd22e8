/*
 * Shows the repayment detail of one borrow order: the loan header, the amount and due date of the
 * current period, a horizontal timeline of every period, and a list of the periods before the
 * current one. From here the user can open the repay, period-detail, contract and auto-repay
 * binding screens. init reads the order id and initData asks RepayDetailPresenter for the plan;
 * results come back through the RepayLoanView callbacks. showBorrow fills repayPeriods, the
 * amounts and currentPeriodIndex, and the adapters and click handlers later read that shared
 * state. Pull-to-refresh runs loadData, which fetches the plan again.
 */
package com.brilavik.android.app.ui.activity.order;

import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.Borrow;
import com.brilavik.android.app.bean.userinfo.BorrowOrderDetail;
import com.brilavik.android.app.bean.userinfo.BorrowOrderPeriods;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.RepayDetailPresenter;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardBindAutoRepayActivity;
import com.brilavik.android.app.ui.activity.user.LuckDrawGameActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.contract.RepayLoanView;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.util.UrlUtil;
import com.brilavik.android.app.util.NumberUtil;
import com.brilavik.android.app.version.VersionDataCache;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.MultiStatusView;
import com.brilavik.android.app.widget.TimeAxisCarRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one borrow order. It works as the view side of RepayDetailPresenter, which the base
 * class holds in presenter and which every call site here casts to RepayDetailPresenter.
 */
public class BorrowOrderDetailActivity extends BaseSwipeRefreshActivity implements RepayLoanView {

    @BindView(R.id.tv_order_borrow_money)
    TextView tvOrderBorrowMoney;

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_order_borrow_time)
    TextView tvOrderBorrowTime;

    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;

    @BindView(R.id.tv_order_periods_now_repay_money)
    TextView tvOrderPeriodsNowRepayMoney;

    @BindView(R.id.tv_order_periods_now_repay_time)
    TextView tvOrderPeriodsNowRepayTime;

    @BindView(R.id.btn_order_periods_now_repay_go)
    Button btnOrderPeriodsNowRepayGo;

    @BindView(R.id.recycler_view)
    LeRecyclerView recycleOrderPeriodsRepay;

    @BindView(R.id.recycle_order_time_gesture_car)
    TimeAxisCarRecycleView recycleOrderTimeGestureCar;

    @BindView(R.id.swipe_refresh_status_layout)
    MultiStatusView multiStatusView;

    @BindView(R.id.lay_order_periods_now_repay_go)
    LinearLayout layOrderPeriodsNowRepayGo;

    @BindView(R.id.btn_order_periods_now_repay_detail)
    LinearLayout btnOrderPeriodsNowRepayDetail;

    @BindView(R.id.tv_order_repay_all)
    TextView tvOrderRepayAll;

    @BindView(R.id.btn_order_repay_all_go)
    ImageView btnOrderRepayAllGo;

    @BindView(R.id.lay_all_repay_auto)
    LinearLayout layAllRepayAuto;

    @BindView(R.id.tv_show_order_auto_agreement)
    TextView tvShowOrderAutoAgreement;

    @BindView(R.id.tv_point_order_auto_repay)
    TextView tvPointOrderAutoRepay;

    @BindView(R.id.scroll_order_borrow_detail)
    ScrollView scrollOrderBorrowDetail;

    @BindView(R.id.lay_order_borrow_periods)
    LinearLayout layOrderBorrowPeriods;//整个部分

    @BindView(R.id.coord_order)
    CoordinatorLayout coordOrder;

    @BindView(R.id.btn_open_order_auto_repay_go)
    TextView btnOpenOrderAutoRepayGo;

    @BindView(R.id.lay_gesture_car_order)
    LinearLayout layGestureCarOrder;

    View spacerViewFirst;

    View spacerViewSecond;

    private BottomSheetDialog bottomSheetDialog;

    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Request code for the auto-repay bank-card binding screen; onActivityResult refetches the
     * order data when it sees this code.
     */
    private final int REQUEST_BIND_ORDER_BANK_CARD = 104;

    /**
     * Value this screen reports through getActivityID.
     */
    private final int activityID = 11;

    private Borrow borrow;

    private BorrowOrderDetail borrowOrder;

    private BaseRecyclerAdapter spareAdapter;

    private BaseRecyclerAdapter repayPeriodAdapter;

    /**
     * Replaced by reference with the borrow's own plan list in showBorrow, so the timeline adapter
     * reads the same list the click handlers index into.
     */
    private List<BorrowOrderPeriods> repayPeriods = new ArrayList<>();

    /**
     * The periods before currentPeriodIndex, newest first; filled by reverseOrderPeriods and used
     * by the lower period list.
     */
    private List<BorrowOrderPeriods> reversedRepayPeriods = new ArrayList<>();

    private BaseRecyclerAdapter timeAxisAdapter;

    private long borrowOrderId;
    /**
     * Amount passed as REPAY_MONEY for the current-period repayment. It sums principal plus
     * interest of unpaid periods up to and including the current one, plus the penalties of
     * overdue periods in that range.
     */
    private double repayNowAmount;
    private double currentStayRepayInterest;
    private double repayAllAmount;
    private double totalStayRepayPrincipal;
    private double totalStayRepayInterest;
    private double totalStayRepayPenalty;
    private String currentTime;
    private int orderStatus;
    private String payPlatform;
    /**
     * Set once a scanned period is overdue with a positive penalty; it decides whether the
     * current-period amount shown includes the penalty.
     */
    private boolean hasOverduePeriod = false;
    /**
     * Stays -1 until showBorrow finds the current period, then falls back to the last index, so
     * get(currentPeriodIndex) stays in bounds for a non-empty plan.
     */
    private int currentPeriodIndex = -1;
    private int pendingRequestCode;
    private int overdueingPlanCount;
    private String unusedText;
    private boolean autoRepayEnabled = true;
    /**
     * -2 marks that this status has not arrived yet; refreshRepayButtons waits until both this and
     * autoRepayStatus have been set.
     */
    private int autoPayOpenStatus = -2;
    private int autoRepayStatus = -2;

    private double unusedAmountFirst;
    private double unusedAmountSecond;
    private double unusedAmountThird;
    private int unusedCounter;
    private boolean unusedFlagFirst;
    private boolean unusedFlagSecond;
    private boolean unusedFlagThird;
    private boolean unusedFlagFourth;

    /**
     * Delegates to createRepayPresenter, so a subclass that overrides it must still return a
     * RepayDetailPresenter or every cast to that type here fails.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createRepayPresenter();
    }

    protected RepayDetailPresenter createRepayPresenter() {
        return new RepayDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_order_detail;
    }

    /**
     * The order id is read before initData because every fetch uses it. A missing extra gives 0.
     */
    @Override
    protected void init() {
        tvTitle.setText("订单详情");
        if (getIntent() != null) {
            borrowOrderId = getIntent().getLongExtra("BORROW_ORDER_ID", 0);
        }
        // Pull-to-refresh is enabled only while the scroll view is at its top, so scrolling back
        // up through the content does not start a refresh.
        scrollOrderBorrowDetail.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipe_refresh_layout.setEnabled(scrollOrderBorrowDetail.getScrollY() == 0);
            }
        });
        setSupportActionBar(tbToolbar);
        MobclickAgent.onEvent(this, "huankuanyemian");
        initData();
    }

    /**
     * Always requests the repayment plan, then uses the cached version config to decide which
     * extra requests to make and whether to hide the repay controls.
     */
    private void initData() {
        ((RepayDetailPresenter) presenter).fetchPlanById(borrowOrderId);
        //把那个配置信息拿过来
        Map<String, Object> map = VersionDataCache.getInstance().getConfig();
        // Without a config, the hold status is fetched only for a nonzero order id, which skips
        // the request when no id was passed in.
        if (map != null) {
            //配置信息里面判断状态
            orderStatus = ValueConverter.asInteger(map.get("status"), 0);
            overdueingPlanCount = ValueConverter.asInteger(map.get("havingOverdueingPlans"), 0);
            // A nonzero count of overdue plans makes the presenter fetch the copy text under this
            // code.
            if (overdueingPlanCount != 0) {
                ((RepayDetailPresenter) presenter).fetchCopyByCode("order.autoPay.open.business.premise");
            }
            // Status 64 asks for the hold status. Status 68 hides both repay rows, the auto-repay
            // notice and the open button; INVISIBLE keeps the button's space in the layout.
            if (orderStatus == 64) {
                ((RepayDetailPresenter) presenter).fetchOrderHoldStatus(borrowOrderId);
            } else if (orderStatus == 68) {
                layOrderPeriodsNowRepayGo.setVisibility(View.GONE);
                layAllRepayAuto.setVisibility(View.GONE);
                tvPointOrderAutoRepay.setVisibility(View.GONE);
                btnOpenOrderAutoRepayGo.setVisibility(View.INVISIBLE);
            }

        } else if (borrowOrderId != 0) {
            ((RepayDetailPresenter) presenter).fetchOrderHoldStatus(borrowOrderId);
        }
    }

    /**
     * Rebuilds all order state from a newly fetched Borrow. The amounts and currentPeriodIndex are
     * reset first so a refresh does not add onto the totals of the previous load.
     */
    @Override
    public void showBorrow(Borrow borrow) {
        if (borrow != null) {
            this.borrow = borrow;
            repayNowAmount = 0;
            repayAllAmount = 0;
            currentPeriodIndex = -1;
            if (borrow.getBorrowOrder() != null) {
                borrowOrder = borrow.getBorrowOrder();
                if (borrow.isContractFlag()) {
                    tvShowOrderAutoAgreement.setVisibility(View.VISIBLE);
                } else {
                    tvShowOrderAutoAgreement.setVisibility(View.GONE);
                }
                currentTime = borrow.getCurrentTime();
                // Totals are rounded to two decimals before they are shown or passed on; string
                // concatenation of a double prints 12.5 rather than 12.50.
                repayAllAmount = NumberUtil.roundTwoDecimals(borrow.getTotalStayRepayAmount());
                currentStayRepayInterest = NumberUtil.roundTwoDecimals(borrow.getCurrentTotalStayRepayInterest());
                totalStayRepayInterest = NumberUtil.roundTwoDecimals(borrow.getTotalStayRepayInterest());
                totalStayRepayPenalty = NumberUtil.roundTwoDecimals(borrow.getTotalStayRepayPenalty());
                totalStayRepayPrincipal = NumberUtil.roundTwoDecimals(borrow.getTotalStayRepayPrincipal());
                tvOrderRepayAll.setText(repayAllAmount + "");

                payPlatform = borrowOrder.getPayPlatform();
                tvOrderCode.setText(getString(R.string.repayment_borrow_order_code) + borrowOrder.getCode());
                // The load date is reformatted and written back into the bean before it is
                // displayed.
                borrowOrder.setLoadDate(TimeUtil.orderDateFormat(borrowOrder.getLoadDate()));
                tvOrderBorrowTime.setText(borrowOrder.getLoadDate());//下款日期
                tvOrderBorrowMoney.setText(NumberUtil.roundTwoDecimals(borrowOrder.getTransferAmount()) + "");//款项金额
                // With a null or empty plan list the period views, adapters and index keep
                // whatever the previous load left.
                if (borrow.getRepaymentPlanPojoList() != null && borrow.getRepaymentPlanPojoList().size() > 0) {
                    repayPeriods.clear();
                    repayPeriods = borrow.getRepaymentPlanPojoList();
                    //此处从借款顺序判断，开始遍历数组
                    for (int i = 0; i < repayPeriods.size(); i++) {
                        BorrowOrderPeriods borrowOrderPeriods = repayPeriods.get(i);
                        if (borrowOrderPeriods.getRepayStatus() != 3) {
                            double stayRepayReduction = NumberUtil.add(borrowOrderPeriods.getStayRepayPrincipal(), borrowOrderPeriods.getStayRepayInterest());
                            //计算未还全部的金额
                            repayNowAmount = NumberUtil.add(repayNowAmount, stayRepayReduction);
                        }

                        //判断是否逾期
                        if (borrowOrderPeriods.getIsOverdue() == 1 && borrowOrderPeriods.getStayRepayPenalty() > 0) {
                            //逾期金额累加
                            repayNowAmount = NumberUtil.add(repayNowAmount, borrowOrderPeriods.getStayRepayPenalty());
                            //订单有逾期时禁用自动还款按钮
                            btnOpenOrderAutoRepayGo.setText("需还清之前的费用才可使用自动还款功能>");
                            // The auto-repay button is turned into a disabled red notice, so it
                            // cannot be opened while a penalty is still unpaid.
                            btnOpenOrderAutoRepayGo.setTextColor(getResources().getColor(R.color.lbd_red));
                            btnOpenOrderAutoRepayGo.setTextSize(12);
                            btnOpenOrderAutoRepayGo.setEnabled(false);
                            hasOverduePeriod = true;
                        }
                        // Stops at the first unpaid period that TimeUtil.orderPeriodsIsNow matches
                        // against the server time. Later periods are not added to repayNowAmount.
                        if (TimeUtil.orderPeriodsIsNow(currentTime, borrowOrderPeriods.getShouldRepayDate())
                                && borrowOrderPeriods.getRepayStatus() != 3) {
                            currentPeriodIndex = i;
                            break;
                        }
                    }
                    // If no period matched, the last period becomes current; for a 6-period plan
                    // the index becomes 5.
                    if (currentPeriodIndex == -1) {
                        //占个位子，避免空的情况,防止超过列表的位置
                        currentPeriodIndex = repayPeriods.size() - 1;
                    }
                    //集合排序逆转
                    reversedRepayPeriods.clear();
                    // Must run after currentPeriodIndex is final, because reverseOrderPeriods
                    // reads that field to decide how many periods to copy.
                    reversedRepayPeriods = reverseOrderPeriods(repayPeriods);
                    // Both branches show the same due date. Only the overdue branch adds the
                    // current period's stay penalty to principal plus interest.
                    if (hasOverduePeriod) {
                        tvOrderPeriodsNowRepayTime.setText(TimeUtil.orderDateSlashFormat(String.valueOf(repayPeriods.get(currentPeriodIndex).getShouldRepayDate())));
                        tvOrderPeriodsNowRepayMoney.setText((NumberUtil.add(NumberUtil.add(repayPeriods.get(currentPeriodIndex).getStayRepayPrincipal(), repayPeriods.get(currentPeriodIndex).getStayRepayInterest()), repayPeriods.get(currentPeriodIndex).getStayRepayPenalty())) + "");
                    } else {
                        tvOrderPeriodsNowRepayTime.setText(TimeUtil.orderDateSlashFormat(String.valueOf(repayPeriods.get(currentPeriodIndex).getShouldRepayDate())));
                        tvOrderPeriodsNowRepayMoney.setText(NumberUtil.add(repayPeriods.get(currentPeriodIndex).getStayRepayPrincipal(), repayPeriods.get(currentPeriodIndex).getStayRepayInterest()) + "");
                    }
                    // Timeline cells use 1-based labels and hide the left connector on the first
                    // cell and the right connector on the last. The current cell gets the bubble,
                    // the green dot and a paid or repaying label by status 3; later cells get a
                    // grey dot.
                    timeAxisAdapter = new BaseRecyclerAdapter<BorrowOrderPeriods>(this, R.layout.item_time_soul, repayPeriods) {

                        @Override
                        public void convert(SuperRecycleViewHolder holder, int position, BorrowOrderPeriods repayPlanPojo) {
                            holder.setText(R.id.time_axis_order_number, position + 1 + "");
                            if (position == 0) {
                                holder.setInvisible(R.id.time_axis_order_left);
                            }
                            if (position == repayPeriods.size() - 1) {
                                holder.setInvisible(R.id.time_axis_order_right);
                            }
                            if (position == currentPeriodIndex) {
                                holder.setVisible(R.id.time_axis_order_periods_bubble, true);
                                holder.setImageResource(R.id.time_axis_order_point, R.mipmap.ic_order_time_axis_focus_green);
                                if (repayPlanPojo.getRepayStatus() == 3) {
                                    holder.setText(R.id.time_axis_order_periods_state, "已还清");
                                } else {
                                    holder.setText(R.id.time_axis_order_periods_state, "还款中");
                                }
                            }
                            if (position > currentPeriodIndex) {
                                holder.setImageResource(R.id.time_axis_order_point, R.mipmap.ic_order_time_axis_gray);
                            }


                        }
                    };
                    recycleOrderTimeGestureCar.setAdapter(timeAxisAdapter);
                    // A pool size of 0 keeps recycled views from being reused for this view type.
                    // convert only ever hides connectors or sets the bubble and never resets them,
                    // so a reused view could keep another position's state.
                    recycleOrderTimeGestureCar.getRecycledViewPool().setMaxRecycledViews(timeAxisAdapter.getItemViewType(0), 0);
                    // Scrolls so the current cell sits third from the start; with
                    // currentPeriodIndex 5 the axis scrolls to position 3.
                    if (currentPeriodIndex > 2) {
                        recycleOrderTimeGestureCar.scrollToPosition(currentPeriodIndex - 2);
                    }

                    // The earlier-periods list is built only when at least one period precedes the
                    // current one; with index 0 the reversed list is empty and no adapter is set.
                    if (currentPeriodIndex > 0) {
                        // Each row opens the period detail screen with its own period. Paid rows
                        // (status 3) show already-repaid principal, interest and penalty; other
                        // rows show stay principal plus interest. Overdue rows then overwrite that
                        // amount with the stay penalty added and show the overdue mark.
                        repayPeriodAdapter = new BaseRecyclerAdapter<BorrowOrderPeriods>(this, R.layout.item_repayment_order, reversedRepayPeriods) {

                            @Override
                            public void convert(SuperRecycleViewHolder holder, int position, BorrowOrderPeriods repayPlanPojo) {
                                holder.setOnClickListener(R.id.item_back_repay_period_order, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(BorrowOrderDetailActivity.this, BorrowOrderPeriodDetailActivity.class);
                                        intent.putExtra("REPAY_PERIOD", repayPlanPojo);
                                        startActivity(intent);
                                    }
                                });
                                holder.setText(R.id.item_repay_period_order_time, TimeUtil.orderDateSlashFormat(repayPlanPojo.getShouldRepayDate()));//还款日
                                holder.setText(R.id.item_repay_period_order_number, repayPlanPojo.getPeriodSeq() + "");//第几期
                                double repayTotal;
                                if (repayPlanPojo.getRepayStatus() == 3) {
                                    repayTotal = NumberUtil.add(NumberUtil.add(repayPlanPojo.getAlreadyRepayPrincipal(), repayPlanPojo.getAlreadyRepayInterest()), repayPlanPojo.getAlreadyRepayPenalty());
                                    holder.setText(R.id.item_repay_period_money, repayTotal + "");
                                    holder.setText(R.id.item_repay_period_order_state, "已还 ");
                                    MobclickAgent.onEvent(BorrowOrderDetailActivity.this, "zhangdanyijyihuanqing");
                                } else {
                                    repayTotal = NumberUtil.add(repayPlanPojo.getStayRepayPrincipal(), repayPlanPojo.getStayRepayInterest());
                                    holder.setText(R.id.item_repay_period_money, repayTotal + "");
                                    holder.setText(R.id.item_repay_period_order_state, "应还 ");
                                    MobclickAgent.onEvent(BorrowOrderDetailActivity.this, "zhangdanhuankuanzhong");
                                }
                                if (repayPlanPojo.getIsOverdue() == 1) {
                                    //逾期
                                    holder.setVisible(R.id.item_repay_period_overdue, true);
                                    holder.setText(R.id.item_repay_period_money, NumberUtil.add(repayTotal, repayPlanPojo.getStayRepayPenalty()) + "");
                                    MobclickAgent.onEvent(BorrowOrderDetailActivity.this, "zhangdanyuqi");
                                }
                            }
                        };
                        // Reached only for index 1 or 2. The timeline then has at most three
                        // cells, so it wraps its content instead of keeping its layout width.
                        if (currentPeriodIndex < 3) {
                            ViewGroup.LayoutParams layoutParams = recycleOrderTimeGestureCar.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            recycleOrderTimeGestureCar.setLayoutParams(layoutParams);
                        }
                        // Uses the base class's recycler_view field and, as with the timeline,
                        // disables view recycling for the row type.
                        recycler_view.setAdapter(repayPeriodAdapter);
                        recycler_view.getRecycledViewPool().setMaxRecycledViews(repayPeriodAdapter.getItemViewType(0), 0);
                    }
                }
            }
        }
        // Runs even when borrow is null, so the refresh and load-more indicators always stop and
        // the content view is shown.
        setRefresh(false);
        setLoadMore(false);
        showContentView();
    }

    /**
     * A positive count refetches the order plan and order info, shows the auto-repay notice and
     * hides the open button while keeping its space. Zero or a negative count hides the notice and
     * shows the button.
     */
    @Override
    public void showAutoRepayBindCount(int code) {
        if (code > 0) {
            ((RepayDetailPresenter) presenter).fetchOrderPlan(borrowOrderId);
            ((RepayDetailPresenter) presenter).fetchOrderInfo(borrowOrderId);
            tvPointOrderAutoRepay.setVisibility(View.VISIBLE);
            btnOpenOrderAutoRepayGo.setVisibility(View.INVISIBLE);
            MobclickAgent.onEvent(this, "zhangdanbangdingdaikou");
        } else {
            tvPointOrderAutoRepay.setVisibility(View.GONE);
            btnOpenOrderAutoRepayGo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each status callback stores its value and re-runs refreshRepayButtons, so the two may arrive
     * in either order.
     */
    @Override
    public void showAutoPayOpenStatus(int autoPayOpenStatus) {
        this.autoPayOpenStatus = autoPayOpenStatus;
        refreshRepayButtons();
    }

    @Override
    public void showAutoRepayStatus(int autoRepayStatus) {
        this.autoRepayStatus = autoRepayStatus;
        refreshRepayButtons();
    }

    /**
     * Does nothing until both statuses have replaced their -2 start value. An open status of -1
     * shows manual repayment and the open button and returns early. For 0, 1 and 3 the manual rows
     * are hidden and the notice shown; for 2 both are shown. In every case except -1, the final
     * step lets autoRepayStatus decide: 1 shows the two repay rows and anything else hides them,
     * overriding the switch.
     */
    private void refreshRepayButtons() {
        //需要的是自动代扣状态，加上某期是否开启代扣
        if (autoPayOpenStatus!=-2&&autoRepayStatus!=-2){
            if (autoPayOpenStatus==-1){
                //显示手动还款，和开启按钮
                layOrderPeriodsNowRepayGo.setVisibility(View.VISIBLE);
                layAllRepayAuto.setVisibility(View.VISIBLE);
                tvPointOrderAutoRepay.setVisibility(View.GONE);
                btnOpenOrderAutoRepayGo.setVisibility(View.VISIBLE);
                return;
            }else {
                switch (autoPayOpenStatus){
                    case 0:
                    case 1:
                    case 3:
                        //显示自动还款提示，开启按钮消失
                        layOrderPeriodsNowRepayGo.setVisibility(View.GONE);
                        layAllRepayAuto.setVisibility(View.GONE);
                        tvPointOrderAutoRepay.setVisibility(View.VISIBLE);
                        btnOpenOrderAutoRepayGo.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        //显示还款按钮
                        layOrderPeriodsNowRepayGo.setVisibility(View.VISIBLE);
                        layAllRepayAuto.setVisibility(View.VISIBLE);
                        tvPointOrderAutoRepay.setVisibility(View.VISIBLE);
                        btnOpenOrderAutoRepayGo.setVisibility(View.INVISIBLE);
                        break;
                }
                if (autoRepayStatus==1){
                    layOrderPeriodsNowRepayGo.setVisibility(View.VISIBLE);
                    layAllRepayAuto.setVisibility(View.VISIBLE);

                }else {
                    layOrderPeriodsNowRepayGo.setVisibility(View.GONE);
                    layAllRepayAuto.setVisibility(View.GONE);
                }

            }
        }

    }


    /**
     * A non-empty message from the presenter replaces the text of the open auto-repay button;
     * empty or null messages leave it unchanged.
     */
    @Override
    public void showErrorMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            btnOpenOrderAutoRepayGo.setText(msg);
        }

    }

    /**
     * The repay and detail actions require a loaded borrow and a non-empty plan; that same
     * condition makes currentPeriodIndex a valid index.
     */
    @OnClick({R.id.btn_order_repay_all_go, R.id.btn_order_periods_now_repay_go, R.id.tv_show_order_auto_agreement, R.id.btn_order_periods_now_repay_detail, R.id.btn_open_order_auto_repay_go})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_order_repay_all_go://全部还款
                if (borrow != null && repayPeriods != null && repayPeriods.size() > 0) {
                    Intent intent = new Intent(this, BorrowOrderRepayActivity.class);
                    // Full repayment passes repayAllAmount both as REPAY_MONEY and as
                    // TOTAL_ALL_MONEY, while the current-period action passes repayNowAmount as
                    // REPAY_MONEY.
                    intent.putExtra("REPAY_MONEY", repayAllAmount);//订单详情一步步传下去 ,全部还款金额
                    intent.putExtra("ORDER_CODE", borrowOrder.getCode());//	本地订单编码,
                    intent.putExtra("ORDER_ID", borrowOrder.getId());//订单id
                    intent.putExtra("REPAY_PLATFORM", payPlatform);//支付平台
                    intent.putExtra("TOTAL_ALL_MONEY", repayAllAmount);//全部还款金额,
                    intent.putExtra("TOTAL_PRINCIPAL", totalStayRepayPrincipal);//尚未还清的全部本金
                    intent.putExtra("TOTAL_INTEREST", totalStayRepayInterest);//尚未还清的全部利息
                    intent.putExtra("TOTAL_PENALTY", totalStayRepayPenalty);//尚未还清的全部罚息
                    startActivity(intent);
                    MobclickAgent.onEvent(this, "quanbuhuankuananniu");
                }
                break;
            case R.id.btn_order_periods_now_repay_detail://按钮点击
                if (borrow != null && repayPeriods != null && repayPeriods.size() > 0) {
                    Intent intent = new Intent(this, BorrowOrderPeriodDetailActivity.class);
                    intent.putExtra("REPAY_PERIOD", repayPeriods.get(currentPeriodIndex));
                    startActivity(intent);
                    MobclickAgent.onEvent(this, "fenqianniu");
                }
                break;
            // The product code is picked by a substring of the order code; an order code with
            // neither marker sends an empty productCode. The parameters are posted as a query
            // string to the contract endpoint through LuckDrawGameActivity's extras.
            case R.id.tv_show_order_auto_agreement://查看授权协议
                if (!TextUtils.isEmpty(borrowOrder.getCode())) {
                    String productCode = "";
                    if (borrowOrder.getCode().contains("LLBB")) {
                        productCode = "LBD_LBB";
                    } else if (borrowOrder.getCode().contains("LSXD")) {
                        productCode = "LBD_SXD";
                    }
                    HashMap<String, String> postParams = new HashMap<>();
                    postParams.put("productCode", productCode);
                    postParams.put("orderNo", borrowOrder.getWecashOrderNo());
                    HashMap stringMap = new HashMap<>();
                    stringMap.put("H5_URL_TO_POST", ServiceAPIConstant.API_BASE_URL + "/borrowOrder/contract");
                    stringMap.put("H5_URL_TO_POST_PARA", UrlUtil.toQueryString(postParams));
                    UrlUtil.startActivityWithExtras(this, LuckDrawGameActivity.class, stringMap);

                }
                break;
            case R.id.btn_order_periods_now_repay_go://对接还款接口
                if (borrow != null && repayPeriods != null && repayPeriods.size() > 0) {
                    Intent intent = new Intent(this, BorrowOrderRepayActivity.class);
                    intent.putExtra("REPAY_MONEY", repayNowAmount);//订单金额
                    intent.putExtra("REPAY_PLATFORM", payPlatform);//支付平台
                    intent.putExtra("ORDER_CODE", borrowOrder.getCode());//	本地订单编码
                    intent.putExtra("ORDER_ID", borrowOrder.getId());//	订单id
                    intent.putExtra("REPAY_PERIOD", repayPeriods.get(currentPeriodIndex));//当前选中第几期
                    intent.putExtra("TOTAL_ALL_MONEY", repayAllAmount);//全部还款金额,
                    intent.putExtra("CURRENT_STAY_REPAY_INTEREST", currentStayRepayInterest);//当前应当还清的全部利息
                    intent.putExtra("TOTAL_PRINCIPAL", totalStayRepayPrincipal);//尚未还清的全部本金
                    intent.putExtra("TOTAL_INTEREST", totalStayRepayInterest);//尚未还清的全部利息
                    intent.putExtra("TOTAL_PENALTY", totalStayRepayPenalty);//尚未还清的全部罚息
                    startActivity(intent);
                    MobclickAgent.onEvent(this, "huankuananniu");
                }
                break;
            // Started for a result so onActivityResult can reload the plan once binding returns.
            case R.id.btn_open_order_auto_repay_go://跳转绑定代扣银行卡
                if (borrow != null && borrow.getBorrowOrder() != null) {
                    Intent intent = new Intent(BorrowOrderDetailActivity.this, BankCardBindAutoRepayActivity.class);
                    intent.putExtra("BORROWORDER_ID", borrow.getBorrowOrder().getId());
                    startActivityForResult(intent, REQUEST_BIND_ORDER_BANK_CARD);
                    MobclickAgent.onEvent(this, "jinrubangdingdaikou");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the periods from currentPeriodIndex - 1 down to 0; with index 3 the result is periods
     * 2, 1, 0. It returns an empty list when the index is 0 or less.
     */
    private List reverseOrderPeriods(List list) {
        //当前期之前的各期，倒序排列
        List newList = new ArrayList<>();
        for (int i = currentPeriodIndex - 1; i >= 0; i--) {
            newList.add(list.get(i));
        }
        return newList;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case REQUEST_BIND_ORDER_BANK_CARD:
                ((RepayDetailPresenter) presenter).fetchOrderPlan(borrowOrderId);
                ((RepayDetailPresenter) presenter).fetchPlanById(borrowOrderId);
                ((RepayDetailPresenter) presenter).fetchOrderInfo(borrowOrderId);
                break;
            default:
                break;
        }
        // On the binding request, the order plan, the repayment plan and the order info are all
        // fetched again so the auto-repay state and amounts reflect the new card.
        switch (requestCode) {
            case REQUEST_BIND_ORDER_BANK_CARD:
                ((RepayDetailPresenter) presenter).fetchOrderPlan(borrowOrderId);
                ((RepayDetailPresenter) presenter).fetchPlanById(borrowOrderId);
                ((RepayDetailPresenter) presenter).fetchOrderInfo(borrowOrderId);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports RESULT_OK with an empty intent to the caller before closing.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
        super.onBackPressed();
    }

    /**
     * The toolbar home button closes the screen with the same RESULT_OK result as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This screen has no pages; only the load-more indicator is switched on, and only when no
     * refresh is in progress.
     */
    @Override
    protected void loadPage(int page) {
        if (!isRefreshing()) {
            setLoadMore(true);
        }
    }

    /**
     * Pull-to-refresh reloads the plan and, when the status read from config in initData was 64,
     * the hold status. The config itself is not read again here.
     */
    @Override
    protected void loadData() {
        setRefresh(true);
        ((RepayDetailPresenter) presenter).fetchPlanById(borrowOrderId);
        if (orderStatus == 64) {
            ((RepayDetailPresenter) presenter).fetchOrderHoldStatus(borrowOrderId);
        }

    }

    /**
     * Clears the status view's type array after the base teardown has run; the null check covers a
     * view that was never bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (multiStatusView != null) {
            multiStatusView.clearTypeArray();
        }
    }

    /**
     * Returns the fixed id 11 from activityID.
     */
    @Override
    public int getActivityID() {
        return activityID;
    }
}
