/*
 * Fills a calculator keypad with the sixteen Item constants in declaration order, showing each
 * key's label or, for BACK, a delete icon. Labels live on the enum constants themselves, so
 * setTodayName changes the TODAY label for every adapter in the process. The constructor calls
 * reset to put that label back to its default.
 */
package com.brilavik.android.app.vest.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavik.android.app.R;

import java.util.Arrays;

/**
 * 计算器Adapter
 *
 */
public class CalculationAdapter extends BaseQuickAdapter {

    /**
     * Declaration order is the keypad order: the adapter is built from values(), so moving a
     * constant moves its key.
     */
    public enum Item {

        SEVEN("7"),

        EIGHT("8"),

        NIGHT("9"),

        TODAY("今天"),

        FOUR("4"),

        FIVE("5"),

        SIX("6"),

        ADD("+"),

        ONE("1"),

        TWO("2"),

        THREE("3"),

        LESS("-"),

        POINT("."),

        ZERO("0"),

        BACK("back"),

        DONE("完成");

        private String name;

        Item(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Changing a constant's name changes it for every user of the enum until reset or another
         * call replaces it.
         */
        public void setName(String name) {
            this.name = name;
        }
    }



    public CalculationAdapter() {
        super(R.layout.item_calculation_record, Arrays.asList(Item.values()));
        reset();
    }

    public void reset(){
        Item.TODAY.setName( "今天" );
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertItem(holder, (Item) item);
    }

    protected void convertItem(BaseViewHolder holder, Item item) {
        // Text and icon visibility are both set on each branch, so a recycled holder never shows
        // both.
        if (item == Item.BACK) {
            holder.setVisible(R.id.tv,false);
            holder.setVisible(R.id.iv,true);
            Glide.with( holder.itemView.getContext() )
                    .load( R.drawable.icon_delete )
                    .into( (ImageView) holder.getView( R.id.iv ) );
        } else {
            holder.setVisible(R.id.tv,true);
            holder.setVisible(R.id.iv,false);
            holder.setText(R.id.tv, item.getName());
        }
    }

    public void setTodayName(String todayName){
        // Only the TODAY cell is rebound rather than the whole keypad.
        Item.TODAY.setName( todayName );
        // TODAY 位于第 3 个位置
        notifyItemChanged( 3 );
    }
}
