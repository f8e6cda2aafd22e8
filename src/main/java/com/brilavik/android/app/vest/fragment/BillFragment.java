/*
 * Shows one month of bookkeeping records as a list grouped by day, with the month's income and
 * expense totals above it. Loading starts from the selected month held in calendar. loadBills
 * requests records between that month's first and last millisecond. processBills sorts them,
 * totals them per day and per month, and marks the first record of each day as a title carrying
 * that day's totals before handing the list to the adapter. Pull-to-refresh, the month picker and
 * a refresh event all rerun loadBills, and tapping a record opens the editor with that record.
 */
package com.brilavik.android.app.vest.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.aa;
import com.blankj.utilcode.util.k;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.result.ResultEvent;
import com.brilavik.android.app.covert.TypedArrayConvert;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.vest.activity.EditorBillActivity;
import com.brilavik.android.app.vest.adapter.BookKeepAdapter;
import com.brilavik.android.app.vest.bean.BookKeepBO;
import com.brilavik.android.app.vest.fragment.base.BaseFragment2;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillFragment extends BaseFragment2 {

    @BindView(R.id.layout_month)
    FrameLayout mLayoutMonth;
    @BindView(R.id.tv_month_num)
    TextView mTvMonth;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_outpay)
    TextView mTvOutpay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private BookKeepAdapter adapter;

    /**
     * Maps a day label from getFormatDate to the list index of that day's first record after
     * sorting; rebuilt on each load.
     */
    private Map<String, Integer> firstIndexByDate;//记录某条日期数据第一次加入的位置
    /**
     * Keyed by day label plus "1" for income or "2" for expense, holding that day's sum for that
     * kind.
     */
    private Map<String, Double> dailyAmounts;//每天收支
    private double totalIncome;//这个月总收入
    private double totalOutpay;//这个月总支出
    /**
     * Selected month; initView sets it to now, the month picker changes it, and loadBills reads
     * only clones of it.
     */
    private Calendar calendar;//要处理的日期

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_bill;
    }

    public static BillFragment newInstance() {
        return new BillFragment();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View mRootView) {
        // initView must run first, because loadBills reads calendar and ends up using adapter,
        // both created there.
        initView();
        loadBills();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // 设置月份
        calendar = Calendar.getInstance();
        // The 1.5x size span covers only the month digits, not 月; for example month index 2 gives
        // "3月" with the span over "3".
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(calendar.get(Calendar.MONTH) + 1 + "月"));
        stringBuilder.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(calendar.get(Calendar.MONTH) + 1).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMonth.setText(stringBuilder);
        // 账单列表设置
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data, so the empty-state layout shows until processBills supplies a list.
        adapter = new BookKeepAdapter(null);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.layout_click) {
                    Intent intent = new Intent(getContext(), EditorBillActivity.class);
                    // The whole record goes to EditorBillActivity as the Serializable extra
                    // "data".
                    intent.putExtra("data", (Serializable) BillFragment.this.adapter.getItem(position));
                    startActivity(intent);
                }
            }
        });
        // 下拉刷新
        mRefreshLayout.a(new d() {
            @Override
            public void c(@NonNull j refreshLayout) {
                // Refresh reloads whatever month calendar currently holds.
                loadBills();
            }
        });

    }

    /**
     * 加载账单
     */
    private void loadBills() {
        // Clones keep the shared calendar unchanged. The bounds run from the month's first moment
        // to its last.
        Calendar calendarStart = (Calendar) calendar.clone();
        calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        // Example: for any day in March 2024 the request covers 2024-03-01 00:00:00.000 through
        // 2024-03-31 23:59:59.999 local time.
        Calendar calendarEnd = (Calendar) calendarStart.clone();
        // The next month's first moment, less 1 ms.
        calendarEnd.add(Calendar.MONTH, 1);
        calendarEnd.set(Calendar.DAY_OF_MONTH, 1);
        calendarEnd.add(Calendar.MILLISECOND, -1);
        // Bounds are sent as epoch milliseconds in decimal text.
        OkHttpRequestManager.getInstance().get().showLoading(getContext()).setUrl("/app/Bookkeeping/listBookkeeping.json").addParam("startTime", String.valueOf(calendarStart.getTime().getTime()))
                .addParam("endTime", String.valueOf(calendarEnd.getTime().getTime())).addParam("mobileId", k.eg()).setCallback(new OkHttpDispatch.Callback2() {
            @Override
            public void onSuccess(String json) {
                AppLog.logInfo("记账记录:" + json);
                mRefreshLayout.oi();
                // The converter's list callback passes the parsed records on to processBills.
                new TypedArrayConvert<BookKeepBO>(json, BookKeepBO.class) {

                    @Override
                    public void handleList(List<BookKeepBO> list) {
                        processBills(list);
                    }
                }.convert();
            }

            @Override
            public void onFailure(String json) {
                // Failure leaves the current list and totals unchanged.
                mRefreshLayout.oi();

            }
        }).send();
    }

    /**
     * 处理加载到的账单
     * 加入一些辅助变量
     *
     * @param list
     */
    private void processBills(List<BookKeepBO> list) {
        Log.i("BillFragment", "BookKeepBO:" + list);
        // 将list按日期排序
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareBookDate((BookKeepBO) o1, (BookKeepBO) o2);
            }

            public int compareBookDate(BookKeepBO a, BookKeepBO b) {
                // Explicit comparisons avoid the overflow that subtracting two long dates and
                // casting to int could cause.
                return a.getBookDate() > b.getBookDate() ? 1 : (a.getBookDate() < b.getBookDate() ? -1 : 0);
            }
        });
        // 将list数据 加上 日统计金额中
        totalIncome = 0;
        totalOutpay = 0;
        dailyAmounts = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            BookKeepBO bookKeepBO = list.get(i);
            // Example: two expenses of 10 and 5.5 on 5 March 2024 both map to "03月05日 2024" + "2"
            // and sum to 15.5.
            String date = bookKeepBO.getFormatDate() + (bookKeepBO.getCateType() == 2 ? "2" : "1");
            Double amount = dailyAmounts.get(date);
            if (amount != null) {
                dailyAmounts.put(date, amount + bookKeepBO.getAmount());
            } else {
                dailyAmounts.put(date, bookKeepBO.getAmount());
            }
            // 计算月总金额收入支出
            if ("2".equals(String.valueOf(bookKeepBO.getCateType()))) {
                totalOutpay = totalOutpay + bookKeepBO.getAmount();
            } else {
                totalIncome = totalIncome + bookKeepBO.getAmount();
            }

        }
        // 设置月统计
        updateTotals();
        // 设置是否是该日的第一个账单以及当日统计
        firstIndexByDate = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            BookKeepBO bookKeepBO = list.get(i);

            // Only the first record per day gets the title flag and the day's totals; a day with
            // no expenses never sets showOutpay on its title, and likewise for income.
            Integer firstIndex = firstIndexByDate.get(bookKeepBO.getFormatDate());
            if (firstIndex == null) {
                // 添加它的下标到表中
                firstIndexByDate.put(bookKeepBO.getFormatDate(), i);
                if (dailyAmounts.get(bookKeepBO.getFormatDate() + "1") != null) {
                    bookKeepBO.setShowIncome(true);
                    bookKeepBO.setDayInCome(dailyAmounts.get(bookKeepBO.getFormatDate() + "1"));
                }
                if (dailyAmounts.get(bookKeepBO.getFormatDate() + "2") != null) {
                    bookKeepBO.setShowOutpay(true);
                    bookKeepBO.setDayOutPay(dailyAmounts.get(bookKeepBO.getFormatDate() + "2"));
                }
                bookKeepBO.setIsTitle(true);
            } else {
                bookKeepBO.setIsTitle(false);
            }
        }
        // The sorted, annotated list replaces the adapter's data.
        setAdapterData(list);
    }

    private void updateTotals() {
        // Both month totals are formatted to two decimals by AmountUtil.
        mTvIncome.setText(AmountUtil.calculateNumber(totalIncome, 2));
        String outPay = AmountUtil.calculateNumber(totalOutpay, 2);
        // Expense is shown with a leading minus unless the formatted text is exactly "0".
        if ("0".equals(outPay)) {
            mTvOutpay.setText(outPay);
        } else {
            mTvOutpay.setText("-" + outPay);
        }
    }

    private void setAdapterData(List<BookKeepBO> list) {
        adapter.setNewData(list);
    }


    @OnClick({R.id.layout_month})
    public void onViewClicked(View view) {
        // Only the month layout is bound to this handler.
        switch (view.getId()) {
            case R.id.layout_month:
                showMonthPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void showMonthPicker() {
        // Guards against a call before initView has created calendar.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        cn.qqtheme.framework.picker.c pickerDialog = new cn.qqtheme.framework.picker.c((Activity) getContext(), 1);
        pickerDialog.setGravity(Gravity.BOTTOM);
        aa.K((Activity) getContext());
        pickerDialog.setWidth(Resources.getSystem().getDisplayMetrics().widthPixels);
        pickerDialog.c(1990, 1, 1);
        pickerDialog.d(2100, 12, 31);
        pickerDialog.n(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        pickerDialog.a(new cn.qqtheme.framework.picker.c.e() {
            @Override
            public void p(String year, String month) {
                // The year is set first; changing the selected month here also changes what the
                // refresh and event paths load later.
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                // Day 1 first, so a later day such as the 31st cannot roll a shorter month over.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // The month string is 1-based, hence the minus one: "3" sets Calendar.MONTH to 2.
                calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(month + "月");
                stringBuilder.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(month).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvMonth.setText(stringBuilder);
                // Reloads for the newly chosen month.
                loadBills();
            }
        });
        pickerDialog.setAnimationStyle(R.style.bottom_slide_dialog);
        pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (aa.isPortrait()) {
                    aa.e((Activity) getContext(), 420);
                } else {
                    aa.f((Activity) getContext(), 420);
                }
            }
        });

        pickerDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBill(ResultEvent resultEvent) {
        // Other actions on the same event type are ignored.
        if (resultEvent.getAction() == EventAction.ACTION_REFRESH_BILL) {
            loadBills();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onViewCreated, so refresh events stop
        // reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);

    }
}
