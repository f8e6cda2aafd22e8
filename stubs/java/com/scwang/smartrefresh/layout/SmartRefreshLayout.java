// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, only AndroidX 2.x is served), on the
// support library's SwipeRefreshLayout: a pull calls the listener set with a(); oi() ends the refresh; on()
// starts one as if pulled. Without a listener (e.g. with a FalsifyHeader) a pull ends at once.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;

public class SmartRefreshLayout extends SwipeRefreshLayout implements j, SwipeRefreshLayout.OnRefreshListener {
    private d listener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.c(this);
        } else {
            setRefreshing(false);
        }
    }

    public SmartRefreshLayout a(d listener) {
        this.listener = listener;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(g header) {
        return this;
    }

    public boolean on() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
        return true;
    }

    public SmartRefreshLayout oi() {
        setRefreshing(false);
        return this;
    }
}
