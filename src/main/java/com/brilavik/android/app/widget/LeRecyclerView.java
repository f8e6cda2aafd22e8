package com.brilavik.android.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's list: a RecyclerView that lays its rows out vertically unless the layout names another
 * layout manager (app:layoutManager).
 */
public class LeRecyclerView extends RecyclerView {
    public LeRecyclerView(Context context) {
        this(context, null);
    }

    public LeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, defaultOrientation(), false));
        }
    }

    protected int defaultOrientation() {
        return LinearLayoutManager.VERTICAL;
    }
}
