/*
 * Shows a loan's repayment plan with the order summary as a header at position 0 and one row per
 * period after it. The first map in the MapListAdapter data must carry "code", "createdAt" and
 * "approvePeriodTotal". getItemViewType assigns the header or item type by position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches to bindHeader
 * or bindItem. Each period row shows the amount and due date, then either the amount and date
 * actually repaid or a not-yet-repaid label, with dates converted by formatDate.
 */
package com.brilavik.android.app.ui.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.constant.CommonConstant;
import com.brilavik.android.app.ui.adapter.CommonViewHolder;
import com.brilavik.android.app.ui.adapter.MapListAdapter;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.util.DateFormatConverter;

import java.util.Map;

/**
 * 还款计划适配器
 *
 */
public class RepaymentPlanAdapter extends MapListAdapter {

    /** 上下文 */
    private Context context;

    /** 视图生成器 */
    private LayoutInflater inflater;

    /** 普通列表项 */
    public static final int TYPE_ITEM = 0;

    /** 头列表项 */
    public static final int TYPE_HEAD = 1;

    /** 脚列表项 */
    public static final int TYPE_FOOTER = 2;

    public RepaymentPlanAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;

        switch (viewType) {
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.item_repayment_plan, parent, false);
                holder = new CommonViewHolder(itemView, context);
                break;
            case TYPE_HEAD:
                View headView = inflater.inflate(R.layout.header_repayment_plan, parent, false);
                holder = new CommonViewHolder(headView, context);
                break;
            case TYPE_FOOTER:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // This must follow the same position rule as getItemViewType so the bind method matches
        // the layout created for that holder.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                bindItem(holder, position);
                break;
            case TYPE_HEAD:
                bindHeader(holder, position);
                break;
            case TYPE_FOOTER:
                break;
        }
    }

    /**
     * 绑定头项
     *
     * @param holder
     * @param position
     */
    private void bindHeader(CommonViewHolder holder, int position) {
        Map<String, Object> item = getItem(position);
        if (item != null) {
            String code = ValueConverter.asString(item.get("code"), "");
            String apply_date = ValueConverter.asString(item.get("createdAt"), "");
            int periodTotal = ValueConverter.asInteger(item.get("approvePeriodTotal"), 0);
            holder.setText(R.id.tv_order_code, context.getString(R.string.repayment_plan_order_code) + code);
            holder.setText(R.id.tv_apply_date, context.getString(R.string.borrow_apply_date) + formatDate(apply_date));
            // The total label is built by plain concatenation, so a periodTotal of 12 shows as
            // 共12期 and a missing value as 共0期.
            holder.setText(R.id.tv_period_total, "共" + periodTotal + "期");
        }
    }

    /**
     * 绑定通用项
     *
     * @param holder
     * @param position
     */
    private void bindItem(CommonViewHolder holder, int position) {
        Map<String, Object> item = getItem(position);
        if (item != null) {
            int period_seq = ValueConverter.asInteger(item.get("periodSeq"), 0);
            double should_repay_amount = ValueConverter.asDouble(item.get("shouldRepayAmount"), 0.0d);
            double actual_repay_amount = ValueConverter.asDouble(item.get("actualRepayAmount"), 0.0d);
            String should_repay_date = ValueConverter.asString(item.get("shouldRepayDate"), "");
            String actual_repay_date = ValueConverter.asString(item.get("actualRepayDate"), "");

            // 期数
            holder.setText(R.id.tv_period_seq, String.valueOf(period_seq));
            // 应还金额
            holder.setText(R.id.tv_should_repay_amount, AmountUtil.roundDecimalAmount(should_repay_amount));
            // 应还日期
            holder.setText(
                R.id.tv_should_repay_date, context.getString(R.string.repayment_plan_should_repay_date)
                + formatDate(should_repay_date));

            // 实还金额大于0
            if (actual_repay_amount > 0) {
                // The branch depends only on the repaid amount: any positive actualRepayAmount
                // shows the repaid container, and an empty actualRepayDate then leaves just the
                // label with an empty date after it.
                holder.findView(R.id.tv_no_pay).setVisibility(View.GONE);
                holder.findView(R.id.ll_already_repay_container).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_already_repay_amount, AmountUtil.roundDecimalAmount(actual_repay_amount));
                holder.setText(
                    R.id.tv_actual_repay_date,
                    context.getString(R.string.repayment_plan_actual_repay_date) + formatDate(actual_repay_date));
            } else { // 尚未还款
                // Zero, negative or missing amounts (missing defaults to 0.0) land here. Each
                // branch sets the visibility of both views, so a recycled row never keeps the
                // other state.
                holder.findView(R.id.tv_no_pay).setVisibility(View.VISIBLE);
                holder.findView(R.id.ll_already_repay_container).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取不包含标题项的列表项总数
     */
    public int getItemCountWithoutHead() {
        // Subtracts the header row; Math.max keeps an empty list at 0 rather than -1, and 5
        // entries give 4 periods.
        return Math.max(0, getItemCount() - 1);
    }

    /**
     * 格式化日期
     *
     * @param original
     */
    private String formatDate(String original) {
        String formatted = "";
        if (!TextUtils.isEmpty(original)) {
            // An 8-character string is parsed with dateServerFormat and a 14-character one with
            // serverTimeFormat, both output in transactionRecordFormat. Null, empty or other
            // lengths give an empty string.
            if (original.length() == 8) {
                formatted = DateFormatConverter.convertDateFormat(
                    original,
                    CommonConstant.dateServerFormat,
                    CommonConstant.transactionRecordFormat);
            } else if (original.length() == 14) {
                formatted = DateFormatConverter.convertDateFormat(
                    original,
                    CommonConstant.serverTimeFormat,
                    CommonConstant.transactionRecordFormat);
            }
        }
        return formatted;
    }

    /**
     * 获取指定位置列表项的类型
     *
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and all others are period rows, matching the order the data
        // list must follow.
        if (position == 0) { // 头项
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }
}
