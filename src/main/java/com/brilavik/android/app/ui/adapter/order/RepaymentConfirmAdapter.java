/*
 * Shows a repayment-confirmation list in which position 0 is an order header and each later
 * position is one repayment period. The map list inherited from MapListAdapter must therefore hold
 * the order summary first, with "code", "createdAt" and "approvePeriodTotal", and the period maps
 * after it. getItemViewType sorts positions into header and item types, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches to bindHeader or bindItem. Both
 * binders turn server date strings into display text through formatDate. Each period row shows a
 * settled label, the amount being paid now, or a pending label.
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
 * 还款确认适配器
 *
 */
public class RepaymentConfirmAdapter extends MapListAdapter {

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

    public RepaymentConfirmAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;

        // The header reuses the repayment plan header layout, so bindHeader fills the same view
        // ids used in the plan adapter.
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.item_repayment_confirm, parent, false);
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

        // This uses the same position rule as getItemViewType, so the bind method matches the
        // holder type created for that position.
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
            // Defaults to 0 when the value is missing or not convertible, which displays as a
            // total of zero periods.
            int periodTotal = ValueConverter.asInteger(item.get("approvePeriodTotal"), 0);

            holder.setText(R.id.tv_order_code, context.getString(R.string.repayment_plan_order_code) + code);
            holder.setText(R.id.tv_apply_date, context.getString(R.string.borrow_apply_date) + formatDate(apply_date));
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
            double current_repay = ValueConverter.asDouble(item.get("currentRepay"), 0.0d);
            String should_repay_date = ValueConverter.asString(item.get("shouldRepayDate"), "");
            String repay_status = ValueConverter.asString(item.get("repayStatus"), "");
            // The resource format string receives the amount already rounded to text by
            // AmountUtil, so rounding happens once before formatting.
            String actual_repay_info = String.format(
                context.getString(R.string.repayment_plan_actual_repay_amount), AmountUtil
                    .roundDecimalAmount(actual_repay_amount));

            // 期数
            holder.setText(R.id.tv_period_seq, String.valueOf(period_seq));
            // 应还金额
            holder.setText(R.id.tv_should_repay_amount, AmountUtil.roundDecimalAmount(should_repay_amount));
            // 应还日期
            holder.setText(R.id.tv_should_repay_date, formatDate(should_repay_date));
            // 实际还款金额
            holder.setText(R.id.tv_actual_repay_amount, actual_repay_info);

            // 如果已还清
            if (repay_status.equals("3")) {
                // Status "3" takes priority over everything else: a settled period shows the
                // settled label even when currentRepay is positive.
                holder.setText(R.id.tv_pay, "已还清");
                holder.findView(R.id.tv_pay).setVisibility(View.VISIBLE);
                holder.findView(R.id.ll_current_pay_container).setVisibility(View.GONE);
            } else {
                // 本次还款金额大于0
                if (current_repay > 0) {
                    // For an unsettled period, a positive currentRepay such as 120.5 shows the
                    // amount container with the rounded figure and hides the status label.
                    holder.setText(R.id.tv_current_pay_amount, AmountUtil.roundDecimalAmount(current_repay));
                    holder.findView(R.id.tv_pay).setVisibility(View.GONE);
                    holder.findView(R.id.ll_current_pay_container).setVisibility(View.VISIBLE);
                } else {
                    // 还款中
                    if (repay_status.equals("2")) {
                        // With nothing to pay now, status "2" shows the in-progress label; "1" and
                        // every other value, including an empty status, show the not-yet-repaid
                        // label.
                        holder.setText(R.id.tv_pay, "还款中");
                        holder.findView(R.id.tv_pay).setVisibility(View.VISIBLE);
                        holder.findView(R.id.ll_current_pay_container).setVisibility(View.GONE);
                    } else if (repay_status.equals("1")) {
                        holder.setText(R.id.tv_pay, "尚未还款");
                        holder.findView(R.id.tv_pay).setVisibility(View.VISIBLE);
                        holder.findView(R.id.ll_current_pay_container).setVisibility(View.GONE);
                    } else {
                        holder.setText(R.id.tv_pay, "尚未还款");
                        holder.findView(R.id.tv_pay).setVisibility(View.VISIBLE);
                        holder.findView(R.id.ll_current_pay_container).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 格式化日期
     *
     * @param original
     */
    private String formatDate(String original) {
        String formatted = "";
        // The source pattern is chosen by length: 8 characters are read with dateServerFormat and
        // 14 with serverTimeFormat, and both are written out in transactionRecordFormat. Null,
        // empty or any other length returns an empty string.
        if (!TextUtils.isEmpty(original)) {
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
        // Every position other than 0 is a period row, so a list with a single entry shows only
        // the header.
        if (position == 0) { // 头项
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }
}
