/*
 * Shows bookkeeping categories as icons with names and marks one selected row by drawing its
 * choice icon instead of its default one. selectedPosition is the only selection state:
 * convertOutpay reads it on every bind, and setSingleSelcet changes it while redrawing just the
 * affected icons in place. Both need the adapter attached to a RecyclerView, since they take
 * Glide's context from getRecyclerView.
 */
package com.brilavik.android.app.vest.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavik.android.app.R;
import com.brilavik.android.app.vest.bean.BookKeepTypeBO;

import java.util.List;

public class OutpayAdapter extends BaseQuickAdapter {

    /**
     * 不选择
     */
    public static final int NON_SELECT = -1;

    /**
     * 当前选中的位置
     */
    private volatile int selectedPosition = NON_SELECT;

    public OutpayAdapter(@Nullable List data) {
        super(R.layout.item_outpay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertOutpay(helper, (BookKeepTypeBO) item);
    }

    protected void convertOutpay(final BaseViewHolder viewHolder, final BookKeepTypeBO item) {
        viewHolder.setText(R.id.tv_name, item.getCateName());


        // Compares the holder's current adapter position, so a rebind after scrolling still shows
        // the right icon for the selected row.
        if (viewHolder.getAdapterPosition() == selectedPosition) {
            Glide.with(getRecyclerView().getContext())
                    .asBitmap()
                    .load(item.getChoiceIco())
                    .apply(
                            new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL)
                                    .centerCrop()
                    ).into( (ImageView) viewHolder.getView( R.id.iv_icon ) );
        } else {
            Glide.with(getRecyclerView().getContext())
                    .asBitmap()
                    .load(item.getDefaultIco())
                    .apply(
                            new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL)
                                    .centerCrop()
                    ).into( (ImageView) viewHolder.getView( R.id.iv_icon ) );
        }
    }

    /**
     * Calling with the already selected position does nothing, and from no selection only the new
     * row's icon is swapped. Otherwise the old row gets its default icon back, the new row gets
     * its choice icon and the position is stored. For example, moving from 2 to 5 redraws those
     * two icons and leaves selectedPosition at 5.
     */
    public void setSingleSelcet( final int position ){
        if ( position != selectedPosition ) {
            if ( selectedPosition == NON_SELECT ) {
                selectedPosition = position;

                ImageView iv_icon = (ImageView) getViewByPosition( position,R.id.iv_icon );
                Glide.with( getRecyclerView().getContext() )
                        .load( ( (BookKeepTypeBO) getItem( position ) ).getChoiceIco() )
                        .apply(
                                new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL )
                                        .centerCrop()
                        )
                        .into( iv_icon );
            } else {
                ImageView iv_icon = (ImageView) getViewByPosition( selectedPosition ,R.id.iv_icon );
                // getViewByPosition can return null when the old row is not currently laid out. In
                // that case the selection is stored first and the whole list is rebound, so
                // convertOutpay redraws the old row with its default icon.
                if( iv_icon != null ) {
                    Glide.with( getRecyclerView().getContext() )
                            .load( ( (BookKeepTypeBO) getItem( selectedPosition ) ).getDefaultIco() )
                            .apply(
                                    new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL )
                                            .centerCrop()
                            )
                            .into( iv_icon );
                } else {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }

                iv_icon = (ImageView) getViewByPosition( position,R.id.iv_icon );
                Glide.with( getRecyclerView().getContext() )
                        .load( ( (BookKeepTypeBO) getItem( position ) ).getChoiceIco() )
                        .apply(
                                new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL )
                                        .centerCrop()
                        )
                        .into( iv_icon );

                // Stored after the redraw so the branches above still see the old position.
                selectedPosition = position;
            }
        }
    }
}
