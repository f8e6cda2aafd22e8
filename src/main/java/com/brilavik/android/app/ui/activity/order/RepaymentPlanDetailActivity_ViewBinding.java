/*
 * Wires each of RepaymentPlanDetailActivity's twelve bound view fields to its view by ID, and
 * clears all twelve on unbind. The constructor lets the base binding run first. It then keeps the
 * activity so that unbind can reach it, and assigns the toolbar, the title, the period and order
 * code views, and the eight amount TextViews. Utils.findRequiredViewAsType receives each field's
 * name so it can describe the field when a view is missing or has the wrong type.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class RepaymentPlanDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RepaymentPlanDetailActivity activity;

  @UiThread
  public RepaymentPlanDetailActivity_ViewBinding(RepaymentPlanDetailActivity activity) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentPlanDetailActivity_ViewBinding(RepaymentPlanDetailActivity activity, View source) {
    super(activity, source);

    // Kept so that unbind knows which activity to clear, and so that a repeat call can be
    // detected.
    this.activity = activity;

    // Every ID below must exist in the activity's layout with a matching view type, or
    // construction fails at this point. Adding a @BindView field to the activity means adding a
    // line here and in unbind.
    activity.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tb_toolbar'", Toolbar.class);
    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.tv_order_period_seq = Utils.findRequiredViewAsType(source, R.id.tv_order_period_seq, "field 'tv_order_period_seq'", TextView.class);
    activity.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    activity.tv_should_repay_principal = Utils.findRequiredViewAsType(source, R.id.tv_should_repay_principal, "field 'tv_should_repay_principal'", TextView.class);
    activity.tv_should_repay_interest = Utils.findRequiredViewAsType(source, R.id.tv_should_repay_interest, "field 'tv_should_repay_interest'", TextView.class);
    activity.tv_should_repay_penalty = Utils.findRequiredViewAsType(source, R.id.tv_should_repay_penalty, "field 'tv_should_repay_penalty'", TextView.class);
    activity.tv_already_repay_principal = Utils.findRequiredViewAsType(source, R.id.tv_already_repay_principal, "field 'tv_already_repay_principal'", TextView.class);
    activity.tv_already_repay_interest = Utils.findRequiredViewAsType(source, R.id.tv_already_repay_interest, "field 'tv_already_repay_interest'", TextView.class);
    activity.tv_already_repay_penalty = Utils.findRequiredViewAsType(source, R.id.tv_already_repay_penalty, "field 'tv_already_repay_penalty'", TextView.class);
    activity.tv_reduce_interest = Utils.findRequiredViewAsType(source, R.id.tv_reduce_interest, "field 'tv_reduce_interest'", TextView.class);
    activity.tv_reduce_penalty = Utils.findRequiredViewAsType(source, R.id.tv_reduce_penalty, "field 'tv_reduce_penalty'", TextView.class);
  }

  /**
   * this.activity is nulled before the fields are cleared, so a second call throws
   * IllegalStateException. This class's fields are cleared before super.unbind, so the base fields
   * go last.
   */
  @Override
  public void unbind() {
    RepaymentPlanDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tb_toolbar = null;
    activity.tv_title = null;
    activity.tv_order_period_seq = null;
    activity.tv_order_code = null;
    activity.tv_should_repay_principal = null;
    activity.tv_should_repay_interest = null;
    activity.tv_should_repay_penalty = null;
    activity.tv_already_repay_principal = null;
    activity.tv_already_repay_interest = null;
    activity.tv_already_repay_penalty = null;
    activity.tv_reduce_interest = null;
    activity.tv_reduce_penalty = null;

    super.unbind();
  }
}
