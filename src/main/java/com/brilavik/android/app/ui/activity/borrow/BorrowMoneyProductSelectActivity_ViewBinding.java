/*
 * Binds the toolbar, title and empty-list views of the product selection screen to the activity's
 * fields and clears them again in unbind. The parent binds the swipe-refresh views from the same
 * source first. A missing or wrongly typed view throws during construction with the field's name
 * in the message.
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

public class BorrowMoneyProductSelectActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {

    private BorrowMoneyProductSelectActivity borrowMoneyProductSelectActivity;

    @UiThread
    public BorrowMoneyProductSelectActivity_ViewBinding(BorrowMoneyProductSelectActivity borrowMoneyProductSelectActivity) {
        // Searches the window's decor view, so the ids from the base layout and from this screen
        // can both be found.
        this(borrowMoneyProductSelectActivity, borrowMoneyProductSelectActivity.getWindow().getDecorView());
    }

    @UiThread
    public BorrowMoneyProductSelectActivity_ViewBinding(BorrowMoneyProductSelectActivity borrowMoneyProductSelectActivity, View source) {
        // The parent must bind its views first; this class adds only the three fields declared in
        // the activity.
        super(borrowMoneyProductSelectActivity, source);
        this.borrowMoneyProductSelectActivity = borrowMoneyProductSelectActivity;


        borrowMoneyProductSelectActivity.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        borrowMoneyProductSelectActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        borrowMoneyProductSelectActivity.emptyView = Utils.findRequiredViewAsType(source, R.id.lay_empty_list, "field 'emptyView'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        BorrowMoneyProductSelectActivity borrowMoneyProductSelectActivity = this.borrowMoneyProductSelectActivity;
        // Calling unbind twice throws, because the activity reference is nulled on the first call.
        if (borrowMoneyProductSelectActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.borrowMoneyProductSelectActivity = null;

        borrowMoneyProductSelectActivity.tbToolbar = null;
        borrowMoneyProductSelectActivity.tvTitle = null;
        borrowMoneyProductSelectActivity.emptyView = null;

        // The parent's fields are cleared after this class's own fields.
        super.unbind();
    }

}
