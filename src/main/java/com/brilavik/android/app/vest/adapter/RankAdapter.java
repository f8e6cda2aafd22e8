/*
 * Binds ChartBO rank entries to rows showing the category icon, the name with its percentage, the
 * total amount and a progress bar filled to that percentage.
 */
package com.brilavik.android.app.vest.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavik.android.app.R;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.vest.bean.ChartBO;

import java.util.List;

/**
 * 支出收入排行Adapter
 *
 */
public class RankAdapter extends BaseQuickAdapter {


    public RankAdapter(@Nullable List data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertRank(holder, (ChartBO.BookRanksBean) item);
    }

    protected void convertRank(BaseViewHolder holder, ChartBO.BookRanksBean item) {
        Glide.with( holder.itemView )
                .load(item.getDefaultIco())
                .into((ImageView) holder.getView(R.id.iv_icon));

        holder.setText(R.id.tv_ratio, item.getCateName()+"  "+item.getRatio()+"%");

        holder.setText(R.id.tv_amount, AmountUtil.calculateNumber(item.getTotalAmount(),2));

        //进度条
        String ratio =  item.getRatio();
        // Only the part of ratio before the first dot is parsed, so "37.86" sets progress 37 and
        // "50" sets 50. The parse succeeds only when ratio holds digits before any dot.
        holder.setProgress(R.id.progress, Integer.parseInt(
                !TextUtils.isEmpty(ratio)&&ratio.indexOf(".")!=-1?ratio.substring(0,ratio.indexOf(".")):ratio));
    }

}
