/*
 * Connects BorrowMoneyRepayDetailActivity's annotated fields to views in its layout through
 * required lookups, each of which throws if the id is missing or the view has the wrong type. The
 * add-card button is also wired to the activity's onClick through a debouncing listener. unbind
 * nulls every field, detaches that listener and then clears the base bindings; calling it a second
 * time throws.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class BorrowMoneyRepayDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BorrowMoneyRepayDetailActivity target;
    private View btnAddCardClickView;

    @UiThread
    public BorrowMoneyRepayDetailActivity_ViewBinding(BorrowMoneyRepayDetailActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BorrowMoneyRepayDetailActivity_ViewBinding(BorrowMoneyRepayDetailActivity target, View source) {
        // The base class binds the shared activity views before this screen's views.
        super(target, source);

        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycleBankCardManage = Utils.findRequiredViewAsType(source, R.id.recycle_bank_card_manage, "field 'recycleBankCardManage'", LeRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_card_bank_card_manage, "field 'btnAddCardBankCardManage' and method 'onClick'");
        target.btnAddCardBankCardManage = Utils.castView(view, R.id.btn_add_card_bank_card_manage, "field 'btnAddCardBankCardManage'", LinearLayout.class);
        // Kept so unbind can remove the listener from the same view.
        btnAddCardClickView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous click has
        // been handled, which keeps the add-card screen from opening twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.lay_empty_list, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BorrowMoneyRepayDetailActivity target = this.target;
        // A target of null means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbToolbar = null;
        target.tvTitle = null;
        target.recycleBankCardManage = null;
        target.btnAddCardBankCardManage = null;
        target.emptyView = null;

        btnAddCardClickView.setOnClickListener(null);
        btnAddCardClickView = null;
        // The base bindings are cleared last, after this screen's fields and listener.
        super.unbind();
    }
}
