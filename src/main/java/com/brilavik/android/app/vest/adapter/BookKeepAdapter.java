/*
 * Binds BookKeepBO records to bookkeeping rows. Each row has an optional date header with the
 * day's totals, the category icon, a label, the signed amount and a click target that the host
 * list listens for. convert casts each item, so the list must hold only BookKeepBO.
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
import com.brilavik.android.app.vest.bean.BookKeepBO;

import java.util.List;

public class BookKeepAdapter extends BaseQuickAdapter {


    public BookKeepAdapter(@Nullable List data) {
        super(R.layout.item_bookkeep, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertBookKeep(holder, (BookKeepBO) item);
    }

    protected void convertBookKeep(BaseViewHolder holder, BookKeepBO item) {

        //是否显示title
        if( item.getIsTitle())
        {
            holder.setText(R.id.tv_date, item.getFormatDate());
            holder.setText(R.id.tv_date_amount,item.getAmount()+"");
        }
        // The header's visibility is set on every bind, so a recycled row does not keep the header
        // of the record it showed before.
        holder.setVisible(R.id.layout_title, item.getIsTitle());

        // Each part appears only when its flag is set, and the day's outpay is multiplied by -1
        // before formatting. With only income shown, the text is the income part followed by two
        // spaces.
        holder.setText(R.id.tv_date_amount,
                (item.getShowIncome()?"收入："+AmountUtil.calculateNumber(item.getDayInCome(),2):"")+"  "
                        +(item.getShowOutpay()?"支出："+AmountUtil.calculateNumber(item.getDayOutPay()*-1d,2)+"":""));

        Glide.with(holder.itemView.getContext())
                .load(item.getDefaultIco())
                .into((ImageView) holder.getView(R.id.iv_icon));

        // A non-empty remark replaces the category name as the label.
        holder.setText(R.id.tv_type, TextUtils.isEmpty(item.getRemark())?item.getCateName():item.getRemark());

        // Category type 2 has its amount negated before display, so an amount of -30 is passed on
        // as 30. Every other type shows the amount as stored.
        if ("2".equals( String.valueOf( item.getCateType() ) )) {
            holder.setText(R.id.tv_amount, "" + AmountUtil.calculateNumber(item.getAmount() * -1d,2) );
        }else {
            holder.setText(R.id.tv_amount, "" + AmountUtil.calculateNumber(item.getAmount(),2) );
        }

        // Registers layout_click with the adapter's child click handling, so taps on it reach the
        // item-child listener set by the host.
        holder.addOnClickListener(R.id.layout_click);
    }

}
