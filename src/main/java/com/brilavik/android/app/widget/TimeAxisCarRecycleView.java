package com.brilavik.android.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/** The order's repayment periods as a horizontal time axis. */
public class TimeAxisCarRecycleView extends LeRecyclerView {
    public TimeAxisCarRecycleView(Context context) {
        super(context);
    }

    public TimeAxisCarRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int defaultOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }
}
