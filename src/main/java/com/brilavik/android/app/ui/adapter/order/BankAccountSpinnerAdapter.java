/*
 * Supplies bank-account rows to a spinner for either the withdrawal or the repayment mode, fixed
 * by the type passed to the constructor. Callers hand over a list of maps through setDateList.
 * getView then picks a row layout by mode and reads each map's "bankName" and "bankAccount"
 * entries, plus "supportReapal" in repayment mode. Account numbers are masked down to their last
 * four characters before display, and row views are recycled through ListItemHolder.
 */
package com.brilavik.android.app.ui.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.adapter.ListItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description : 银行账户下拉列表适配器
 *
 * 还款、提现时都涉及到银行账户，用到相关账户的列表化的，都用这个适配器
 *
 */
public class BankAccountSpinnerAdapter extends BaseAdapter {

    /** 提现列表 */
    public static final int TYPE_WITHDRAW = 0;

    /** 还款列表 */
    public static final int TYPE_REPAY = 1;

    /** 上下文 */
    private Context context;

    /** 下拉框类型 */
    private int type;

    /** 银行卡列表 */
    private List<Map<String, Object>> bankAccounts;

    public BankAccountSpinnerAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        // The list starts empty and is only ever cleared and refilled, so getCount and getItem see
        // zero rows until setDateList is called.
        bankAccounts = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return bankAccounts == null ? 0 : bankAccounts.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        // Only the empty case is guarded; a position outside a non-empty list goes straight to
        // List.get, which throws.
        return getCount() == 0 ? null : bankAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;
        // The mode chosen at construction decides both the row layout and which bind method fills
        // it; both layouts use the same tv_bank and tv_bank_account ids.
        if (type == TYPE_WITHDRAW) { // 提现
            holder = ListItemHolder.obtain(context, position, convertView, parent, R.layout.item_spinner_bank_account);
            bindBankAccount(position, holder);
        } else if (type == TYPE_REPAY) { // 还款
            holder = ListItemHolder.obtain(context, position, convertView, parent, R.layout
                .item_spinner_repay_bank_account);
            bindRepayBankAccount(position, holder);
        }
        return holder != null ? holder.getConvertView() : null;
    }

    /**
     * 绑定银行卡列表下拉框样式(用于提现)
     *
     * @param position
     * @param holder
     */
    private void bindBankAccount(int position, ListItemHolder holder) {
        Map<String, Object> bankAccount = getItem(position);
        if (bankAccount != null && holder != null) {
            String bankName = ValueConverter.asString(bankAccount.get("bankName"), "");
            String bankAccountNo = ValueConverter.asString(bankAccount.get("bankAccount"), "");
            holder.setText(R.id.tv_bank, bankName); // 银行机构,名称
            holder.setText(R.id.tv_bank_account, maskAccountNo(bankAccountNo)); // 银行卡号
        }
    }

    /**
     * 绑定还款银行卡列表下拉框样式
     *
     * @param position
     * @param holder
     */
    private void bindRepayBankAccount(int position, ListItemHolder holder) {
        Map<String, Object> bankAccount = getItem(position);
        if (bankAccount != null && holder != null) {
            String bankName = ValueConverter.asString(bankAccount.get("bankName"), "");
            String bankAccountNo = ValueConverter.asString(bankAccount.get("bankAccount"), "");
            // A missing or unconvertible value becomes 0, so an account without the flag shows the
            // not-supported tip.
            int supportReapal = ValueConverter.asInteger(bankAccount.get("supportReapal"), 0);

            // 如果是不支持还款的银行,显示暂不支持还款的提示
            if (supportReapal == 0) {
                // Only 0 and 1 change the tip; with any other value, a recycled row keeps the
                // visibility it was last given.
                holder.getView(R.id.tv_unsupport_tip).setVisibility(View.VISIBLE);
            } else if (supportReapal == 1) {
                holder.getView(R.id.tv_unsupport_tip).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_bank, bankName); // 银行机构,名称
            holder.setText(R.id.tv_bank_account, maskAccountNo(bankAccountNo)); // 银行卡号
        }
    }

    /**
     * 处理银行卡号,隐藏卡号的前面部分,保留最后4位,如(*********8888)
     *
     * @param original
     */
    private String maskAccountNo(String original) {
        // One asterisk is added per hidden character, so the masked string keeps the input's
        // length; for a 16-digit number k is 12, giving twelve asterisks followed by the last four
        // digits.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(original)) {
            int k = original.length() - 4;
            // Inputs of four characters or fewer (k of zero or less) are shown unmasked, and null
            // or empty input yields an empty string.
            if (k > 0) {
                for (int i = 0; i < k; i++) {
                    stringBuilder.append("*");
                }
                stringBuilder.append(original.substring(k, original.length()));
            } else {
                stringBuilder.append(original);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 设置银行卡数据列表
     *
     * @param bankAccounts 银行卡数据列表
     */
    public void setDateList(List<Map<String, Object>> bankAccounts) {
        // The given entries are copied into the adapter's own list rather than keeping the
        // caller's list, so later changes to that list do not reach the spinner.
        this.bankAccounts.clear();
        if (bankAccounts != null) {
            this.bankAccounts.addAll(bankAccounts);
            notifyDataSetChanged();
        }
    }
}
