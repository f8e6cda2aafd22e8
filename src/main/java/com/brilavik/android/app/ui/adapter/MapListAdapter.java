/*
 * Adapts a list of string-keyed maps to RecyclerView rows held in CommonViewHolder. The adapter
 * owns its list: setDateList copies the given elements in, either replacing or appending, and
 * getDataList exposes the internal list itself. Binding attaches click and long-click handlers
 * that report the holder's layout position to the registered listeners.
 */
package com.brilavik.android.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brilavik.android.app.ui.adapter.recyclerview.OnItemChildClickListener;
import com.brilavik.android.app.ui.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapListAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * The adapter owns this list; callers' lists are copied into it, never stored.
     */
    private List<Map<String, Object>> mList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemLongClickListener;


    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {

        // Handlers are attached during bind, so a listener set after a row is bound reaches that
        // row only once it is rebound.
        if (itemClickListener != null) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so it reflects moves made since
                    // binding.
                    itemClickListener.onItemClick(holder.getItemView(), holder.getLayoutPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long presses go to an OnItemChildClickListener; returning false leaves the
                    // press unconsumed, so the row's click handler can also run on release.
                    itemLongClickListener.onItemChildClick(holder.getItemView(), holder.getLayoutPosition());
                    return false;
                }
            });
        }
    }


    public void setDateList(List<Map<String, Object>> mList) {
        setDateList(mList, true);
    }

    public void setDateList(List<Map<String, Object>> mList, boolean replace) {
        // A null argument is ignored entirely; with replace set, the old rows stay.
        if (mList == null || this.mList == null) {
            return;
        }

        if (replace) {
            this.mList.clear();
        }
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public Map<String, Object> getItem(int i) {

        // Returns null when empty; a non-empty list with an out-of-range index still throws.
        return getItemCount() == 0 ? null : mList.get(i);
    }

    public List<Map<String, Object>> getDataList() {
        return mList;
    }

    public void clearDataNotify() {
        mList.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemChildClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
