/*
 * Adapts one shared data list to a RecyclerView where every row uses the same layout.
 * onCreateViewHolder hands off to createHolder, which inflates mLayoutId through
 * SuperRecycleViewHolder.obtain and attaches click and long-click handlers. onBindViewHolder casts
 * the holder back, records the position and passes the matching element to the subclass's convert.
 * The data list is held by reference and getItemCount reads its size, so a caller that changes it
 * must follow with insertItem, removeItem or clearDataNotify.
 */
package com.brilavik.android.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseRecycleAdapter (基本数据源适配器)
 * 使用场景：列表数据源都只有1种item
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> data;
    protected LayoutInflater mInflater;
    /**
     * One listener serves all rows and is read at click time, so setting it after holders exist
     * still takes effect.
     */
    private OnItemEventListener itemEventListener;

    /**
     * ViewHolder这样写才会突出BaseRecycleAdapter对于的是每一个item布局都是一样(考虑viewholder特性)
     * 尽量把该Viewholder 携带强转
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder only builds SuperRecycleViewHolder instances; a
        // subclass whose onCreateViewHolder returns another holder type fails here with
        // ClassCastException.
        this.bindHolder((SuperRecycleViewHolder) viewHolder, position);
    }

    /**
     * OnBindViewHolder 不要写在这边
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        return this.createHolder(viewGroup, pos);
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        this.data = data;
    }

    public SuperRecycleViewHolder createHolder(ViewGroup viewGroup, int pos) {
        // A null convertView makes obtain inflate a fresh view; the -1 position is replaced later
        // by bindHolder.
        SuperRecycleViewHolder holder = SuperRecycleViewHolder.obtain(mContext, null, viewGroup, mLayoutId, -1);
        setListeners(viewGroup, holder, pos);
        return holder;
    }

    /**
     * not override function.
     */
    public void bindHolder(SuperRecycleViewHolder holder, int position) {
        holder.setPosition(position);
        // data.get throws IndexOutOfBoundsException if the list shrank without a matching notify
        // call.
        convert(holder, position, data.get(position));
    }

    public abstract void convert(SuperRecycleViewHolder holder, int position, T item);

    public static interface OnItemEventListener<T> {
        public boolean onItemLongClick(ViewGroup parent, View view, T t, int position);

        public void onItemClick(ViewGroup parent, View view, T t, int position);
    }

    public void setItemEventListener(OnItemEventListener listener) {
        this.itemEventListener = listener;
    }

    /**
     * setOnItemEventListener  （viewholder 里面）
     */
    protected void setListeners(final ViewGroup parent, final SuperRecycleViewHolder holder, int viewType) {
			// The argument is the view type passed to onCreateViewHolder, not an adapter position;
			// returning false leaves rows of that type with no item handlers.
			if (isEnabled(viewType)) {
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemEventListener != null) {
                            // The position is looked up at click time rather than captured at
                            // creation, because a recycled holder shows different rows;
                            // NO_POSITION occurs while an item is being removed or a layout is
                            // pending, and the click is then ignored.
                            int position = getPosition(holder);
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            itemEventListener.onItemClick(parent, v, data.get(position), position);
                        }
                    }
                });
                holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemEventListener != null) {
                            int position = getPosition(holder);
                            if (position == RecyclerView.NO_POSITION) {
                                return false;
                            }
                            // The listener's result decides whether the long press is consumed;
                            // with no listener it is not.
                            return itemEventListener.onItemLongClick(parent, v, data.get(position), position);
                        }
                        return false;
                    }
                });
			}
    }

    protected boolean isEnabled(int position) {
        return true;
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void insertItem(int postion) {
        // Only notifies; the element must already be in the shared data list at that index.
        notifyItemInserted(postion);
    }

    public void removeItem(int postion) {
        // Only notifies; the element must already be gone from the shared data list.
        notifyItemRemoved(postion);
    }

    public void clearDataNotify() {
        // This clears the caller's own list, since data is the same object passed to the
        // constructor.
        data.clear();
        notifyDataSetChanged();
    }

}
