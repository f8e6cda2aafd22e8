/*
 * Lists supported banks, each with a name and an icon, loaded once in the constructor from two
 * parallel resource arrays. loadBanks pairs the name and icon arrays by index into SupportBank
 * objects. getView recycles a row through ListItemHolder, and bindBank fills the name and icon
 * from getBank.
 */
package com.brilavik.android.app.ui.adapter.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.adapter.ListItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可支持银行适配器
 *
 */
public class SupportBankAdapter extends BaseAdapter {

    /**
     * Holds one pair of name and drawable resource id; the fields are set only by loadBanks.
     */
    public class SupportBank {

        /** 银行名称 */
        String bankName;

        /** 显示图标 */
        int iconResId;
    }

    /** 上下文 */
    private Context context;

    /** 支持的银行 */
    private List<SupportBank> banks;

    @Override
    public Object getItem(int position) {
        // Returns the same SupportBank object as getBank, typed as Object for the adapter
        // interface.
        return getBank(position);
    }

    public SupportBankAdapter(Context context) {
        this.context = context;
        loadBanks(context);
    }

    /**
     * 加载银行的图标和名称
     *
     * @param context
     */
    private void loadBanks(Context context) {
        banks = new ArrayList<>();

        String[] supportBankName = context.getResources().getStringArray(R.array.support_bank_name);
        TypedArray supportBankIcon = context.getResources().obtainTypedArray(R.array.support_bank_icon);

        for (int i = 0; i < supportBankName.length; i++) {
            String bankName = supportBankName[i];
            // getResourceId returns the default 0 when an entry has no resource, and such entries
            // are skipped just like blank names. List positions therefore need not match array
            // indexes.
            int bankIcon = supportBankIcon.getResourceId(i, 0);
            if (!TextUtils.isEmpty(bankName) && bankIcon != 0) {
                SupportBank bank = new SupportBank();
                bank.bankName = bankName;
                bank.iconResId = bankIcon;
                banks.add(bank);
            }
        }

        // A TypedArray must be recycled after use; the ids were already copied into the
        // SupportBank objects.
        supportBankIcon.recycle();
    }

    @Override
    public int getCount() {
        return banks == null ? 0 : banks.size();
    }

    public SupportBank getBank(int position) {
        return banks == null ? null : banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = ListItemHolder.obtain(context, position, convertView, parent, R.layout
            .item_support_bank);
        bindBank(position, holder);
        return holder.getConvertView();
    }

    /**
     * 绑定银行信息视图
     *
     * @param position 位置
     * @param holder 列表项视图持有者
     */
    private void bindBank(int position, ListItemHolder holder) {
        SupportBank bank = getBank(position);
        if (bank != null && holder != null) {
            TextView tvBankName = (TextView) holder.getView(R.id.tv_bank_name);
            ImageView ivBankIcon = (ImageView) holder.getView(R.id.iv_bank_icon);

            tvBankName.setText(bank.bankName);
            ivBankIcon.setImageResource(bank.iconResId);
        }
    }
}
