/*
 * Extends the single-layout adapter to rows with several layouts. getItemViewType asks the
 * MultiItemTypeSupport for each element's type, RecyclerView passes that type to
 * onCreateViewHolder, and createHolder hands it to getLayoutId to choose the layout to inflate.
 * Binding, convert and click handling are inherited unchanged.
 */
package com.brilavik.android.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseRecycleAdapter (多列表数据源适配器)
 * 使用场景：列表数据源都有多种item
 */
public abstract class MultiItemRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * 多布局支持
     */
    protected MultiItemTypeSupport<T> typeSupport;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        return this.createHolder(viewGroup, pos);
    }

    public MultiItemRecyclerAdapter(Context context,  List<T> data, MultiItemTypeSupport<T> typeSupport) {
        // -1 marks that there is no single layout; each holder's layout comes from typeSupport
        // instead.
        super(context, -1, data);
        this.typeSupport = typeSupport;

        // The constructor rejects null, so the null branches below apply only if a subclass clears
        // the field.
        if (this.typeSupport == null) {
            throw new IllegalArgumentException("the mMultiItemTypeSupport can not be null.");
        }
    }

    @Override
    public SuperRecycleViewHolder createHolder(ViewGroup viewGroup, int pos) {
        SuperRecycleViewHolder holder = null;
        if (typeSupport == null) {
            holder = super.createHolder(viewGroup, pos);
        } else {
            //按布局类型生产viewHolder
            int layoutId = typeSupport.getLayoutId(pos);
            // RecyclerView passes a view type in pos, so getLayoutId receives the value that
            // getItemType returned, not an adapter position.
            holder = SuperRecycleViewHolder.obtain(mContext, null, viewGroup, layoutId, -1);
            setListeners(viewGroup, holder, pos);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (typeSupport == null)
            return super.getItemViewType(position);
        return typeSupport.getItemType(position, data.get(position));// 暴露给用户 使用getItemType
    }

}
