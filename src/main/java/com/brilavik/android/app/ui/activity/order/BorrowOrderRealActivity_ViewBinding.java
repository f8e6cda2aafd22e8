/*
 * Binds and clears the four view fields of the borrow order list activity, on top of what the
 * swipe-refresh base binding handles. Construction binds the base first, and unbind may run only
 * once, nulling these fields before the base ones.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity_ViewBinding;

public class BorrowOrderRealActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
    private BorrowOrderRealActivity target;

    @UiThread
    public BorrowOrderRealActivity_ViewBinding(BorrowOrderRealActivity target) {
        // The window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BorrowOrderRealActivity_ViewBinding(BorrowOrderRealActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.lay_empty_list, "field 'emptyView'", LinearLayout.class);
        // Uses findRequiredView without a type because this field is a plain View, and it still
        // throws if the id is absent.
        target.viewTopBorrowOrder = Utils.findRequiredView(source, R.id.view_top_borrow_order, "field 'viewTopBorrowOrder'");
    }

    @Override
    public void unbind() {
        BorrowOrderRealActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.layout_toolbar = null;
        target.emptyView = null;
        target.viewTopBorrowOrder = null;

        super.unbind();
    }
}
