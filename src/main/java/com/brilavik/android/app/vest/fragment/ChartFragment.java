/*
 * Shows a bookkeeping report screen with a total, an average, a ranking list and a line chart for
 * the current week, month or year, for either income or expense. Two string fields hold the
 * filter: cateType, set from the income/expense drop-down menu, and queryCate, set by the period
 * buttons. Each reload posts both fields and the range bounds to the report endpoint, and on
 * success passes the parsed ChartBO to updateCharts, which rebuilds the rank list and the chart.
 * The chart code first sums points into day and month buckets, then walks the calendar over the
 * range and plots one value per day (week, month) or per month (year), using zero where no bucket
 * exists. A null result or an empty point list draws the same axes with a flat zero line, and an
 * EventBus refresh event also triggers a reload.
 */
package com.brilavik.android.app.vest.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.result.ResultNoticeEvent;
import com.brilavik.android.app.covert.TypedStatusConvert;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.DateRangeUtil;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.vest.adapter.RankAdapter;
import com.brilavik.android.app.vest.bean.ChartBO;
import com.brilavik.android.app.vest.fragment.base.BaseFragment2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartFragment extends BaseFragment2 {

    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_avg_amount)
    TextView mTvAvgAmount;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.line_chart_view)
    LineChartView mChartView;
    @BindView(R.id.iv_in)
    ImageView mIvIn;
    @BindView(R.id.iv_out)
    ImageView mIvOut;
    @BindView(R.id.layout_choose_in)
    RelativeLayout mLayoutChooseIn;
    @BindView(R.id.layout_choose_out)
    RelativeLayout mLayoutChooseOut;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.layout_choose_all)
    LinearLayout mLayoutChooseAll;
    @BindView(R.id.view_mask)
    View mViewMask;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.layout_type)
    LinearLayout mLayoutChooseType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_rank_title)
    TextView mTvRankTitle;

    /**
     * Codes sent as queryCate. setupLineChart and showEmptyState compare queryCate against the
     * literals "d" and "m" rather than these constants, so a change here must be repeated there.
     */
    private static final String TYPE_WEEK = "d";
    private static final String TYPE_MONTH = "m";
    private static final String TYPE_YEAR = "n";

    /**
     * The income choice sets "1" and the expense choice sets "2". The value is sent as a request
     * parameter and also picks the total's label prefix.
     */
    private String cateType;
    // 主动查询类型 d 本周，m 本月，n 本年
    private String queryCate;
    /**
     * Guards onViewClicked, so the type area only opens a closed menu and the mask only closes an
     * open one.
     */
    private boolean chooseMenuShown;
    /**
     * Replaced with a new adapter on every successful load rather than updated in place.
     */
    private RankAdapter rankAdapter;

    /**
     * 用于表存储x轴对应的金额总和
     */
    private Map<String, Double> dateAmountMap;

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_charts;
    }

    /**
     * Takes no arguments, because all filter state is set later in onViewCreated.
     */
    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    /**
     * selectTimeRange must run before any load, because it is what sets queryCate. setupLineChart
     * calls equals on queryCate and would fail on null. Registration is paired with the unregister
     * call in onDestroyView, so each new view registers exactly once.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState, View view) {
        initView();
        selectTimeRange(R.id.tv_week);
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Starts on expense. These three lines must agree with switchBillType(false), which is how
        // the user returns to this state.
        cateType = "2";

        mTvType.setText("支出");
        mIvIn.setVisibility(View.INVISIBLE);

        mRefreshLayout.on();
        // The listener registered here reloads the data with whatever filters are current when it
        // fires.
        mRefreshLayout.a(new d() {
            @Override
            public void c(@NonNull j refreshLayout) {
                loadChartData();
            }
        });
    }

    /**
     * Picks the range from queryCate, with any value other than year or month falling back to the
     * week. Bounds come from DateRangeUtil, so they always refer to the current week, month or
     * year.
     */
    private void loadChartData() {
        long start, end;
        if (TYPE_YEAR.equals(queryCate)) {
            start = DateRangeUtil.getYearStart();
            end = DateRangeUtil.getYearEnd();
        } else if (TYPE_MONTH.equals(queryCate)) {
            start = DateRangeUtil.getMonthStart();
            end = DateRangeUtil.getMonthEnd();
        } else {
            start = DateRangeUtil.getWeekStart();
            end = DateRangeUtil.getWeekEnd();
        }
        // The start bound is not the range start itself: it passes through getPreviousDayMillis
        // first. The end bound is sent unchanged. queryCate is sent as well, alongside the two
        // timestamps.
        OkHttpRequestManager.getInstance().post()
                .setUrl("/app/Bookkeeping/reportBookkeeping.json")
                .addParam("startTime", String.valueOf(DateRangeUtil.getPreviousDayMillis(start)))
                .addParam("endTime", String.valueOf(end))
                .addParam("mobileId", com.blankj.utilcode.util.k.eg())
                .addParam("cateType", cateType)
                .addParam("queryCate", queryCate)
                .setCallback(new OkHttpDispatch.Callback2() {
                    @Override
                    public void onSuccess(String response) {
                        AppLog.logInfo("报表数据:" + response);
                        // The same call runs on failure, before any parsing. Failure does nothing
                        // else, so the previous chart and list stay on screen.
                        mRefreshLayout.oi();
                        // An anonymous subclass whose handleObject hook receives the ChartBO and
                        // forwards it to updateCharts.
                        new TypedStatusConvert<ChartBO>(response) {
                            @Override
                            public void handleObject(ChartBO obj) {
                                ChartBO result = (ChartBO) obj;
                                onChartParsed(result);
                            }

                            public void onChartParsed(ChartBO result) {
                                updateCharts(result);
                            }
                        }.convert();
                    }

                    @Override
                    public void onFailure(String response) {
                        mRefreshLayout.oi();
                    }
                })
                .send();
    }

    /**
     * The rank list is rebuilt first, then the chart. Both accept a null result.
     */
    private void updateCharts(ChartBO result) {
        Log.i("csz", "result:" + result);
        setupRankList(result);
        setupLineChart(result);
    }

    /**
     * With a null result the adapter gets a null list, so the list shows only the layout_empty
     * view. The layout manager is reset on every call.
     */
    private void setupRankList(ChartBO result) {
        if (result == null) {
            rankAdapter = new RankAdapter(null);
        } else {
            List<ChartBO.BookRanksBean> bookRanks = result.getBookRanks();
            rankAdapter = new RankAdapter(bookRanks);
        }
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter.bindToRecyclerView(mRv);
        rankAdapter.setEmptyView(R.layout.layout_empty);
    }

    private void setupLineChart(ChartBO result) {

        if (result == null) {
            showEmptyState();
        } else {

            List<ChartBO.BookPoisBean> bookPois = result.getBookPois();
            double totalAmount = result.getTotalAmount();
            double avgAmount = result.getAvgAmount();
            // A result with no points is drawn exactly like a null result, even if the server
            // reported non-zero totals.
            if (bookPois == null || bookPois.isEmpty()) {
                showEmptyState();
            } else {
                mTvTotalAmount.setText((cateType.equals("2") ? "总支出：" : "总收入：") + AmountUtil.calculateNumber(totalAmount, 2));
                mTvAvgAmount.setText("平均值：" + AmountUtil.calculateNumber(avgAmount, 2));

                // Rebuilt on each load. Day keys ("year/month/day") and month keys ("year/month")
                // share this one map, but they cannot collide because they contain different
                // numbers of slashes.
                dateAmountMap = new HashMap<>();

                List<AxisValue> axisValues = new ArrayList<>();
                List<PointValue> pointValues = new ArrayList<>();

                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd");
                SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy/MM");

                // Each point adds its amount to both its day bucket and its month bucket. For
                // example, two points on the same day with amounts 12.5 and 7.5 leave 20.0 under
                // the day key, and add 20.0 to that month's key.
                for (int i = 0; i < bookPois.size(); i++) {
                    ChartBO.BookPoisBean pointBean = bookPois.get(i);
                    // The lookups below build their keys with zero-padded yyyy/MM/dd and yyyy/MM
                    // patterns. A point is counted only if its year, month and day fields
                    // concatenate to exactly that same text.
                    String day_str = pointBean.getYear() + "/" + pointBean.getMonth() + "/" + pointBean.getDay();
                    String year_month_str = pointBean.getYear() + "/" + pointBean.getMonth();
                    Double amountComputed_day = dateAmountMap.get(day_str);
                    if (amountComputed_day != null) {
                        dateAmountMap.put(day_str, amountComputed_day + pointBean.getAmount());
                    } else {
                        dateAmountMap.put(day_str, pointBean.getAmount());
                    }
                    Double amountComputed_yearMonth = dateAmountMap.get(year_month_str);
                    if (amountComputed_yearMonth != null) {
                        dateAmountMap.put(year_month_str, amountComputed_yearMonth + pointBean.getAmount());
                    } else {
                        dateAmountMap.put(year_month_str, pointBean.getAmount());
                    }

                }
                Log.i("csz", "mDateAmountMap:" + dateAmountMap.toString());


                // Week view: seven slots starting at getWeekStart, with x indices 0 to 6 and a
                // MM-dd label on every slot.
                if (queryCate.equals("d")) {
                    Calendar calendar = Calendar.getInstance();
                    Date date = new Date();
                    date.setTime(DateRangeUtil.getWeekStart());
                    calendar.setTime(date);

                    for (int i = 0; i < 7; i++) {
                        String key = dayFormat.format(calendar.getTime());
                        Double aDouble = dateAmountMap.get(key);
                        if (aDouble == null) {
                            pointValues.add(new PointValue(i, 0.0f));
                        } else {
                            // The day sum goes through AmountUtil.calculateNumber with 2, and the
                            // result is parsed back into a float via its string form.
                            pointValues.add(new PointValue(i, Float.valueOf(String.valueOf(AmountUtil.calculateNumber(aDouble, 2)))));
                        }
                        axisValues.add(new AxisValue(i).setLabel(dateFormat.format(calendar.getTime())));
                        calendar.add(Calendar.DATE, 1);
                    }
                } else if (queryCate.equals("m")) {
                    Calendar calendar = Calendar.getInstance();
                    Date date = new Date();
                    date.setTime(DateRangeUtil.getMonthStart());
                    calendar.setTime(date);
                    SimpleDateFormat localDateFormat = new SimpleDateFormat("dd");

                    int days = DateRangeUtil.getDaysInCurrentMonth();

                    for (int i = 0; i < days; i++) {
                        String key = dayFormat.format(calendar.getTime());
                        Double aDouble = dateAmountMap.get(key);
                        if (aDouble == null) {
                            pointValues.add(new PointValue(i, 0.0f));
                        } else {
                            pointValues.add(new PointValue(i, Float.valueOf(String.valueOf(AmountUtil.calculateNumber(aDouble, 2)))));
                        }
                        // Only every fifth index gets a label. For a 31-day month that is indices
                        // 0, 5, 10, 15, 20, 25 and 30, labelled with days 01, 06, 11, 16, 21, 26
                        // and 31.
                        if (i % 5 == 0) {
                            axisValues.add(new AxisValue(i).setLabel(localDateFormat.format(calendar.getTime())));
                        }
                        calendar.add(Calendar.DATE, 1);
                    }
                } else {
                    Calendar calendar = Calendar.getInstance();
                    Date date = new Date();
                    date.setTime(DateRangeUtil.getYearStart());
                    calendar.setTime(date);
                    SimpleDateFormat localDateFormat = new SimpleDateFormat("MM月");
                    for (int i = 0; i < 12; i++) {
                        String key = yearMonthFormat.format(calendar.getTime());
                        Double aDouble = dateAmountMap.get(key);
                        if (aDouble == null) {
                            pointValues.add(new PointValue(i, 0.0f));
                        } else {
                            pointValues.add(new PointValue(i, Float.valueOf(String.valueOf(AmountUtil.calculateNumber(aDouble, 2)))));
                        }
                        axisValues.add(new AxisValue(i).setLabel(localDateFormat.format(calendar.getTime())));
                        calendar.add(Calendar.MONTH, 1);
                    }
                }

                // A single green cubic line. The x axis carries the labels built above, and the y
                // axis labels are capped at 4 characters.
                Line lineX = new Line(pointValues);
                lineX.setColor(ChartUtils.COLOR_GREEN).setCubic(true);

                List<Line> lineList = new ArrayList<>();
                lineList.add(lineX);
                LineChartData mLineChartData = new LineChartData(lineList);
                //设置x轴底部标签
                Axis xAxis = new Axis(axisValues).setHasLines(true);
                mLineChartData.setAxisXBottom(xAxis);
                Axis yAxis = new Axis().setHasLines(true).setMaxLabelChars(4);
                mLineChartData.setAxisYLeft(yAxis);

                mChartView.setLineChartData(mLineChartData);

                // Turns off automatic fitting, so the chart keeps the manual viewport set below
                // instead of recomputing one from the data.
                mChartView.setViewportCalculationEnabled(false);

                // The top is the highest plotted point: a day's sum in the week and month views, a
                // month's sum in the year view.
                double max = 0;
                for (PointValue pointValue : pointValues) {
                    max = max < pointValue.getY() ? pointValue.getY() : max;
                }
                Log.i("csz", "max:" + max);

                //初始化x轴的大小
                Viewport MyViewport;
                if (queryCate.equals("d")) {
                    // Viewport arguments are left, top, right and bottom. Left is 0 and right is
                    // the last x index (6, days minus 1, or 11), so every slot fits, and the y
                    // range runs from 0 to the highest point.
                    MyViewport = new Viewport(0, (float) max, 6, 0);
                } else if (queryCate.equals("m")) {
                    MyViewport = new Viewport(0, (float) max, DateRangeUtil.getDaysInCurrentMonth() - 1, 0);
                } else {
                    MyViewport = new Viewport(0, (float) max, 11, 0);
                }

                //最大
                mChartView.setMaximumViewport(MyViewport);
                //当前
                mChartView.setCurrentViewport(MyViewport);
            }
        }
    }

    /**
     * Draws the same slot layout as setupLineChart, but every value is 0 and the totals read 0.
     * The labels follow the same week, month and year rules, including a label on every fifth day
     * in the month view.
     */
    private void showEmptyState() {
        mTvTotalAmount.setText((cateType.equals("2") ? "总支出：" : "总收入：") + "0");
        mTvAvgAmount.setText("平均值：" + "0");

        List<AxisValue> axisValues = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        if (queryCate.equals("d")) {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            date.setTime(DateRangeUtil.getWeekStart());
            calendar.setTime(date);
            SimpleDateFormat localDateFormat = new SimpleDateFormat("MM-dd");
            for (int i = 0; i < 7; i++) {
                pointValues.add(new PointValue(i, 0.0f));
                axisValues.add(new AxisValue(i).setLabel(localDateFormat.format(calendar.getTime())));
                calendar.add(Calendar.DATE, 1);
            }
        } else if (queryCate.equals("m")) {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            date.setTime(DateRangeUtil.getMonthStart());
            calendar.setTime(date);
            SimpleDateFormat localDateFormat = new SimpleDateFormat("dd");

            int days = DateRangeUtil.getDaysInCurrentMonth();

            for (int i = 0; i < days; i++) {
                pointValues.add(new PointValue(i, 0.0f));
                if (i % 5 == 0) {
                    axisValues.add(new AxisValue(i).setLabel(localDateFormat.format(calendar.getTime())));
                }
                calendar.add(Calendar.DATE, 1);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            date.setTime(DateRangeUtil.getYearStart());
            calendar.setTime(date);
            SimpleDateFormat localDateFormat = new SimpleDateFormat("MM月");
            for (int i = 0; i < 12; i++) {
                pointValues.add(new PointValue(i, 0.0f));
                axisValues.add(new AxisValue(i).setLabel(localDateFormat.format(calendar.getTime())));
                calendar.add(Calendar.MONTH, 1);
            }
        }


        Line lineX = new Line(pointValues);
        lineX.setColor(ChartUtils.COLOR_GREEN).setCubic(true);

        List<Line> lineList = new ArrayList<>();
        lineList.add(lineX);
        LineChartData mLineChartData = new LineChartData(lineList);
        //设置x轴底部标签
        Axis xAxis = new Axis(axisValues).setHasLines(true);
        mLineChartData.setAxisXBottom(xAxis);
        Axis yAxis = new Axis().setHasLines(true).setMaxLabelChars(4);
        mLineChartData.setAxisYLeft(yAxis);

        mChartView.setLineChartData(mLineChartData);

        mChartView.setViewportCalculationEnabled(false);

        //初始化x轴的大小
        Viewport MyViewport;
        if (queryCate.equals("d")) {
            // With no data the top is fixed at 100 rather than taken from the points, which are
            // all 0 here.
            MyViewport = new Viewport(0, 100, 6, 0);
        } else if (queryCate.equals("m")) {
            MyViewport = new Viewport(0, 100, DateRangeUtil.getDaysInCurrentMonth() - 1, 0);
        } else {
            MyViewport = new Viewport(0, 100, 11, 0);
        }

        //最大
        mChartView.setMaximumViewport(MyViewport);
        //当前
        mChartView.setCurrentViewport(MyViewport);
    }

    /**
     * Period buttons change queryCate and reload. The income and expense rows change cateType,
     * close the menu and reload. A click on the menu container itself matches no case, so nothing
     * happens.
     */
    @OnClick({R.id.tv_week, R.id.tv_month, R.id.tv_year, R.id.layout_type, R.id.view_mask, R.id.layout_choose_all, R.id.layout_choose_in, R.id.layout_choose_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_week:
            case R.id.tv_month:
            case R.id.tv_year: {
                selectTimeRange(view.getId());
                loadChartData();
            }
                break;
            case R.id.layout_type: {
                if (!chooseMenuShown) {
                    showChooseMenu();
                }
            }
            break;
            case R.id.view_mask: {
                if (chooseMenuShown) {
                    hideChooseMenu();
                }
            }
            break;
            case R.id.layout_choose_in: {
                switchBillType(true);
                loadChartData();
            }
            break;
            case R.id.layout_choose_out: {
                switchBillType(false);
                loadChartData();
            }
            break;
        }
    }

    /**
     * The menu slides up by its own height and the mask fades to alpha 0; each is GONE once its
     * animation ends, so neither keeps taking touches.
     */
    private void hideChooseMenu() {
        // Both views are made visible before animating, so the slide and fade can be seen even if
        // one of them was already GONE.
        chooseMenuShown = false;
        mLayoutChooseAll.setVisibility(View.VISIBLE);
        mViewMask.setVisibility(View.VISIBLE);

        // If showChooseMenu starts a new animation on this view before this one ends, the running
        // one is cancelled. ViewPropertyAnimator skips a withEndAction runnable on cancel, so the
        // newly shown menu is not set to GONE.
        mLayoutChooseAll.animate().translationY(mLayoutChooseAll.getHeight() * -1).withEndAction(new Runnable() {
            @Override
            public void run() {
                mLayoutChooseAll.setVisibility(View.GONE);
            }
        }).start();

        mViewMask.animate().alpha(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                mViewMask.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * The menu is moved up by its own height first and then animated back to 0, so it slides down
     * into place. The mask is reset to alpha 0 and fades in to 1.
     */
    private void showChooseMenu() {
        chooseMenuShown = true;
        mLayoutChooseAll.setVisibility(View.VISIBLE);
        mViewMask.setVisibility(View.VISIBLE);

        mLayoutChooseAll.setTranslationY(mLayoutChooseAll.getHeight() * -1);
        mLayoutChooseAll.animate().translationY(0).start();

        mViewMask.setAlpha(0f);
        mViewMask.animate().alpha(1f).start();
    }

    /**
     * Updates cateType, the two check icons, the type label and the rank title together, then
     * closes the menu. It does not reload; the callers do that right after.
     */
    private void switchBillType(boolean in) {
        if (in) {
            cateType = "1";
            mIvIn.setVisibility(View.VISIBLE);
            mIvOut.setVisibility(View.INVISIBLE);
            mTvType.setText("收入");
            mTvRankTitle.setText("收入排行榜");
        } else {
            cateType = "2";
            mIvOut.setVisibility(View.VISIBLE);
            mIvIn.setVisibility(View.INVISIBLE);
            mTvType.setText("支出");
            mTvRankTitle.setText("支出排行榜");
        }
        hideChooseMenu();
    }

    /**
     * Clears all three period buttons before selecting the one passed in, so exactly one shows as
     * selected. An id that matches no branch still gets selected, but leaves queryCate and the
     * time label unchanged.
     */
    private void selectTimeRange(int selectResId) {
        mTvWeek.setSelected(false);
        mTvMonth.setSelected(false);
        mTvYear.setSelected(false);
        rootView.findViewById(selectResId).setSelected(true);
        if (selectResId == R.id.tv_week) {
            queryCate = "d";
            mTvTime.setText("本周");
        } else if (selectResId == R.id.tv_month) {
            queryCate = "m";
            mTvTime.setText("本月");
        } else if (selectResId == R.id.tv_year) {
            queryCate = "n";
            mTvTime.setText("本年");
        }
    }

    /**
     * Delivered on the main thread, so it can start a reload that later updates views. It reuses
     * the current period and type filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBill(ResultNoticeEvent result) {
        if (result.getAction() == EventAction.ACTION_REFRESH_CHART) {
            loadChartData();
        }
    }

    /**
     * Undoes the registration from onViewCreated. Without it the bus would keep this fragment and
     * keep delivering events after its views are gone, and the next onViewCreated would register
     * it a second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
