/*
 * Binds the period detail activity's @BindView fields to their views and clears them again. The
 * single-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor lets the base binding run first, then resolves each field by id and type. unbind
 * reverses this: it may run once per binding, nulls every field it set, and hands off to the base
 * unbind last.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class BorrowOrderPeriodDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    private BorrowOrderPeriodDetailActivity target;

    @UiThread
    public BorrowOrderPeriodDetailActivity_ViewBinding(BorrowOrderPeriodDetailActivity target) {
        // The decor view is the window's root, so every id in the content layout can be reached
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BorrowOrderPeriodDetailActivity_ViewBinding(BorrowOrderPeriodDetailActivity target, View source) {
        // The base binding fills the inherited fields before this class touches its own.
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // type, and the quoted field name goes into that message. A layout that drops one of these
        // ids therefore fails here, at binding time, instead of as a later NullPointerException.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOrderPeriodDetailSeq = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_seq, "field 'tvOrderPeriodDetailSeq'", TextView.class);
        target.tvOrderPeriodDetailShouldRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_should_repay_money, "field 'tvOrderPeriodDetailShouldRepayMoney'", TextView.class);
        target.tvOrderPeriodDetailShouldRepayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_should_repay_time, "field 'tvOrderPeriodDetailShouldRepayTime'", TextView.class);
        target.tvOrderPeriodDetailShouldRepayPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_should_repay_principal, "field 'tvOrderPeriodDetailShouldRepayPrincipal'", TextView.class);
        target.tvOrderPeriodDetailShouldRepayInterest = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_should_repay_interest, "field 'tvOrderPeriodDetailShouldRepayInterest'", TextView.class);
        target.tvOrderPeriodDetailShouldRepayPenalty = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_should_repay_penalty, "field 'tvOrderPeriodDetailShouldRepayPenalty'", TextView.class);
        target.tvOrderPeriodDetailShouldRepayReduction = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_should_repay_reduction, "field 'tvOrderPeriodDetailShouldRepayReduction'", TextView.class);
        target.tvOrderPeriodDetailAlearyRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_aleary_repay_money, "field 'tvOrderPeriodDetailAlearyRepayMoney'", TextView.class);
        target.tvOrderPeriodDetailExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_explain, "field 'tvOrderPeriodDetailExplain'", TextView.class);
        // The money container is looked up as a LinearLayout, which matches the field's declared
        // type.
        target.tvOrderPeriodDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_period_detail_money, "field 'tvOrderPeriodDetailMoney'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BorrowOrderPeriodDetailActivity target = this.target;
        // A second call fails fast instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvTitle = null;
        target.tvOrderPeriodDetailSeq = null;
        target.tvOrderPeriodDetailShouldRepayMoney = null;
        target.tvOrderPeriodDetailShouldRepayTime = null;
        target.tvOrderPeriodDetailShouldRepayPrincipal = null;
        target.tvOrderPeriodDetailShouldRepayInterest = null;
        target.tvOrderPeriodDetailShouldRepayPenalty = null;
        target.tvOrderPeriodDetailShouldRepayReduction = null;
        target.tvOrderPeriodDetailAlearyRepayMoney = null;
        target.tvOrderPeriodDetailExplain = null;
        target.tvOrderPeriodDetailMoney = null;

        // Base fields are cleared after this class's own fields, the reverse of the constructor
        // order.
        super.unbind();
    }
}
