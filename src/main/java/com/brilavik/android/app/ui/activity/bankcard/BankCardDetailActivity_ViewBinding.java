/*
 * Connects BankCardDetailActivity to its layout. The constructor looks up each view by id under
 * the given root and stores it in the activity's matching field. It also wires the drawer and
 * auto-repay buttons to the activity's single onClick through debounced listeners, which drop
 * rapid repeat clicks. unbind reverses this by nulling every field, detaching both listeners and
 * then calling the base class; a second unbind throws, because target has already been cleared.
 */
package com.brilavik.android.app.ui.activity.bankcard;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class BankCardDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so unbind can reach the activity; it is set to null there, which is how a repeated
     * unbind is detected.
     */
    private BankCardDetailActivity target;

    /**
     * Kept so unbind can still detach the click listeners after the activity's own fields have
     * been nulled.
     */
    private View btnDrawerView;
    private View btnAutoRepayCardBankDetailView;

    @UiThread
    public BankCardDetailActivity_ViewBinding(BankCardDetailActivity target) {
        // Uses the window's decor view as the root, so each id is searched for in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardDetailActivity_ViewBinding(final BankCardDetailActivity target, View source) {
        // Lets the base binding run first with the same target and root.
        super(target, source);

        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The findRequired methods throw IllegalStateException, with the description string naming
        // the field, when an id is missing from the tree, so a layout that drops one of these ids
        // fails here.
        View view = Utils.findRequiredView(source, R.id.btn_drawer, "field 'btnDrawer' and method 'onClick'");
        target.btnDrawer = Utils.castView(view, R.id.btn_drawer, "field 'btnDrawer'", ImageView.class);
        btnDrawerView = view;
        // Both buttons forward to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgBandCardDetail = Utils.findRequiredViewAsType(source, R.id.img_band_card_detail, "field 'imgBandCardDetail'", ImageView.class);
        target.tvNameBandCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_name_band_card_detail, "field 'tvNameBandCardDetail'", TextView.class);
        target.tvTypeBandCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_type_band_card_detail, "field 'tvTypeBandCardDetail'", TextView.class);
        target.tvAccountBandCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_account_band_card_detail, "field 'tvAccountBandCardDetail'", TextView.class);
        target.liBandCardManageItem = Utils.findRequiredViewAsType(source, R.id.li_band_card_manage_item, "field 'liBandCardManageItem'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_auto_repay_card_bank_detail, "field 'btnAutoRepayCardBankDetail' and method 'onClick'");
        target.btnAutoRepayCardBankDetail = Utils.castView(view, R.id.btn_auto_repay_card_bank_detail, "field 'btnAutoRepayCardBankDetail'", LinearLayout.class);
        btnAutoRepayCardBankDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.coordLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout, "field 'coordLayout'", CoordinatorLayout.class);
        target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
        target.recycleBankCardDetail = Utils.findRequiredViewAsType(source, R.id.recycle_bank_card_detail, "field 'recycleBankCardDetail'", LeRecyclerView.class);
    }

    @Override
    public void unbind() {
        BankCardDetailActivity target = this.target;
        // Clearing target before anything else makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvTitle = null;
        target.btnDrawer = null;
        target.imgBandCardDetail = null;
        target.tvNameBandCardDetail = null;
        target.tvTypeBandCardDetail = null;
        target.tvAccountBandCardDetail = null;
        target.liBandCardManageItem = null;
        target.btnAutoRepayCardBankDetail = null;
        target.coordLayout = null;
        target.backPopShowShadow = null;
        target.recycleBankCardDetail = null;

        // Listeners are removed through the saved references, because the activity's fields were
        // just set to null.
        btnDrawerView.setOnClickListener(null);
        btnDrawerView = null;
        btnAutoRepayCardBankDetailView.setOnClickListener(null);
        btnAutoRepayCardBankDetailView = null;

        super.unbind();
    }
}
