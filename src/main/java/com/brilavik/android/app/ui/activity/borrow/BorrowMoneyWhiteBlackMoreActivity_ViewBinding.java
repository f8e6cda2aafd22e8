/*
 * Connects BorrowMoneyWhiteBlackMoreActivity's toolbar, title and empty-state fields to its layout
 * through required lookups, each of which throws if the view is missing or has the wrong type. The
 * swipe-refresh base class binds its own views first. unbind clears these three fields once and
 * then the base bindings; a second call throws.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity_ViewBinding;

public class BorrowMoneyWhiteBlackMoreActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
    private BorrowMoneyWhiteBlackMoreActivity target;

    @UiThread
    public BorrowMoneyWhiteBlackMoreActivity_ViewBinding(BorrowMoneyWhiteBlackMoreActivity target) {
        // Lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BorrowMoneyWhiteBlackMoreActivity_ViewBinding(BorrowMoneyWhiteBlackMoreActivity target, View source) {
        // The swipe-refresh base class binds its views before these three fields.
        super(target, source);

        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'",
                Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.viewNoRecord = Utils.findRequiredViewAsType(source, R.id.lay_status_empty, "field 'viewNoRecord'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        BorrowMoneyWhiteBlackMoreActivity target =
                this.target;
        // Null here means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tbToolbar = null;
        target.tvTitle = null;
        target.viewNoRecord = null;

        // The base swipe-refresh bindings are released after this screen's fields.
        super.unbind();
    }
}
