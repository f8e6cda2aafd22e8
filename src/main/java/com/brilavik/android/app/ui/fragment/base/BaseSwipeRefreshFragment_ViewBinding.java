/*
 * Extends the base binding: the parent constructor binds the optional status layout first. The
 * swipe layout and recycler view are then looked up as required views, so a layout lacking either
 * id fails at bind time.
 */
package com.brilavik.android.app.ui.fragment.base;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.widget.LeRecyclerView;

public class BaseSwipeRefreshFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BaseSwipeRefreshFragment target3;

    @UiThread
    public BaseSwipeRefreshFragment_ViewBinding(BaseSwipeRefreshFragment target3, View source3) {
        super(target3, source3);
        this.target3 = target3;

        target3.swipe_refresh_layout = Utils.findRequiredViewAsType(source3, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target3.recycler_view = Utils.findRequiredViewAsType(source3, R.id.recycler_view, "field 'recycler_view'", LeRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseSwipeRefreshFragment target3 = this.target3;
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;

        target3.swipe_refresh_layout = null;
        target3.recycler_view = null;

        // This binding's own fields are cleared before the parent's, and a repeated unbind throws
        // here before reaching the parent.
        super.unbind();
    }
}
