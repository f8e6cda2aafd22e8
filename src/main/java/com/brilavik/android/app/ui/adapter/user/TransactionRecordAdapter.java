/*
 * Binds transaction records to rows of the item_transaction_record layout; each record is a
 * string-keyed map supplied by MapListAdapter. For each row it reformats the createdAt time from
 * the server format to the display format and turns the status code into a label. It also shows a
 * type label with a signed amount. Rows whose remark equals the penalty-interest repayment label
 * are drawn in red, and all others in black.
 */
package com.brilavik.android.app.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.constant.CommonConstant;
import com.brilavik.android.app.ui.adapter.CommonViewHolder;
import com.brilavik.android.app.ui.adapter.MapListAdapter;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

public class TransactionRecordAdapter extends MapListAdapter {
    private Context context;

    public TransactionRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params but leaves
        // attaching it to the RecyclerView.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_transaction_record, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        Map<String, Object> item = getItem(position);
        if (item != null) {
            // A missing createdAt becomes "", which fails to parse. The date view is then cleared.
            String createdTime = ValueConverter.asString(item.get("createdAt"), "");
            try {
                Date date = CommonConstant.serverTimeFormat.parse(createdTime);
                holder.setText(R.id.tv_date, CommonConstant.transactionRecordFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.setText(R.id.tv_date, "");
            }
            // Missing or unconvertible values fall back to 0, which matches no status or type
            // below. Those views then keep whatever text a recycled row last showed.
            int status = ValueConverter.asInteger(item.get("status"), 0);
            int type = ValueConverter.asInteger(item.get("type"), 0);
            // String.valueOf on the double keeps a decimal part. An amount of 1500 shows as
            // 1500.0, which is prefixed below with + for type 1 or - for type 2.
            String amount = String.valueOf(ValueConverter.asDouble(item.get("amount"), 0.0));
            // 1为处理中，2为已完成，3为已失败
            if (1 == status) {
                holder.setText(R.id.tv_status, "处理中");
            } else if (2 == status) {
                holder.setText(R.id.tv_status, "已完成");
            } else if (3 == status) {
                holder.setText(R.id.tv_status, "已失败");
            }
            String remark = ValueConverter.asString(item.get("remark"), "");
            // The remark only picks the color; the type, amount and remark views get the same
            // texts in both branches.
            if ("还罚息".equals(remark)) {
                // 1放款，2还款
                if (1 == type) {
                    holder.setTextAndColor(R.id.tv_type, "放款", context.getResources().getColor(R.color.user_text_red));
                    holder.setTextAndColor(R.id.tv_amount, "+" + amount, context.getResources().getColor(R.color.user_text_red));
                } else if (2 == type) {
                    holder.setTextAndColor(R.id.tv_type, "还款", context.getResources().getColor(R.color.user_text_red));
                    holder.setTextAndColor(R.id.tv_amount, "-" + amount, context.getResources().getColor(R.color.user_text_red));
                }
                // The remark is shown for any type, even when neither type branch ran.
                holder.setTextAndColor(R.id.tv_remark, remark, context.getResources().getColor(R.color.user_text_red));
            } else {
                // 1放款，2还款
                if (1 == type) {
                    holder.setTextAndColor(R.id.tv_type, "放款", context.getResources().getColor(R.color.user_text_black));
                    holder.setTextAndColor(R.id.tv_amount, "+" + amount, context.getResources().getColor(R.color.user_text_black));
                } else if (2 == type) {
                    holder.setTextAndColor(R.id.tv_type, "还款", context.getResources().getColor(R.color.user_text_black));
                    holder.setTextAndColor(R.id.tv_amount, "-" + amount, context.getResources().getColor(R.color.user_text_black));
                }
                holder.setTextAndColor(R.id.tv_remark, remark, context.getResources().getColor(R.color.user_text_black));
            }
        }
    }
}
