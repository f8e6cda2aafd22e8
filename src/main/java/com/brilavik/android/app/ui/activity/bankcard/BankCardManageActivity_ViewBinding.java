/*
 * Connects BankCardManageActivity's annotated fields and click handler to the views of its layout,
 * on top of the base binding. The constructor looks up each view by id and fails at once if a
 * required one is missing. The add-card button forwards clicks to target.onClick through a
 * debouncing listener. unbind reverses all of this and may run only once.
 */
package com.brilavik.android.app.ui.activity.bankcard;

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

public class BankCardManageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BankCardManageActivity target;

    private View btnAddCardView;

    @UiThread
    public BankCardManageActivity_ViewBinding(BankCardManageActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardManageActivity_ViewBinding(final BankCardManageActivity target, View source) {
        // The base binding is set up first, so the superclass fields are bound before this class's
        // fields.
        super(target, source);

        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycleBankCardManage = Utils.findRequiredViewAsType(source, R.id.recycle_bank_card_manage, "field 'recycleBankCardManage'", LeRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_add_card_bank_card_manage, "field 'btnAddCardBankCardManage' and method 'onClick'");
        target.btnAddCardBankCardManage = Utils.castView(view, R.id.btn_add_card_bank_card_manage, "field 'btnAddCardBankCardManage'", LinearLayout.class);
        // Kept so that unbind can detach the listener even after the field on the target has been
        // cleared.
        btnAddCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.lay_empty_list, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BankCardManageActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvTitle = null;
        target.recycleBankCardManage = null;
        target.btnAddCardBankCardManage = null;
        target.emptyView = null;

        btnAddCardView.setOnClickListener(null);
        btnAddCardView = null;

        // Base bindings are cleared last, reversing the constructor's order.
        super.unbind();
    }
}
