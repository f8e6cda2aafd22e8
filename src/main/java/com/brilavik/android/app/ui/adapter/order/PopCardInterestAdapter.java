/*
 * Creates rows for an interest-rate card list whose layout comes from a static itemType field that
 * starts at 1. Because the field is static, one setItemType call affects every instance, and it
 * keeps its value until set again. onCreateViewHolder ignores its viewType argument and inflates
 * one of three layouts for modes 1, 2 and 3. onBindViewHolder then reads the row's map only in
 * mode 1.
 */
package com.brilavik.android.app.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.adapter.CommonViewHolder;
import com.brilavik.android.app.ui.adapter.MapListAdapter;

import java.util.Map;

/**
 * 加息卡列表适配器
 *
 */
public class PopCardInterestAdapter extends MapListAdapter {

    /** 上下文 */
    private Context context;

    /** 视图生成器 */
    private LayoutInflater inflater;

    /** Item类型,默认是1，代表加息卡选择 */
    private static int itemType = 1;

    public PopCardInterestAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;

        View itemView = null;
        // The layout comes from the shared static mode, not from viewType, so all holders created
        // under one mode share one layout.
        switch (itemType) {
            case 1: // 加息卡选择
                itemView = inflater.inflate(R.layout.item_pop_card_interest_choose_order, parent, false);
                holder = new CommonViewHolder(itemView, context);
                break;
            case 2: // 加息卡详情
                itemView = inflater.inflate(R.layout.item_pop_card_interest_detail_order, parent, false);
                holder = new CommonViewHolder(itemView, context);
                break;
            case 3: // 加息卡包(使用)
                itemView = inflater.inflate(R.layout.item_card_interest_bag_tab_use, parent, false);
                holder = new CommonViewHolder(itemView, context);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Map<String, Object> item = getItem(position);
        if (item != null) {
            switch (itemType) {
                case 1:
                    bindChooseItem(holder, item);
                    break;
            }
        }
    }

    private void bindChooseItem(CommonViewHolder holder, Map<String, Object> item) {
        ValueConverter.asString(item.get("a"), "");
    }

    /**
     * This takes effect only for view holders created after the call; holders already built keep
     * the layout they were inflated with.
     */
    public static void setItemType(int itemType) {
        PopCardInterestAdapter.itemType = itemType;
    }
}
