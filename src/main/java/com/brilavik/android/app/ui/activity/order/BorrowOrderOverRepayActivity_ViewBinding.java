/*
 * Binds the repayment result screen's sixteen views into BorrowOrderOverRepayActivity's fields by
 * id, after the base binding has bound its own. This binding attaches no click listeners, so
 * unbind only clears the activity's fields and the target reference before calling the base
 * unbind. Each constructor call pairs with exactly one later unbind, and a second unbind fails.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class BorrowOrderOverRepayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind nulls it and uses that null to reject a second call.
   */
  private BorrowOrderOverRepayActivity target;

  @UiThread
  public BorrowOrderOverRepayActivity_ViewBinding(BorrowOrderOverRepayActivity target) {
    // Searches from the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowOrderOverRepayActivity_ViewBinding(BorrowOrderOverRepayActivity target,
      View source) {
    // The parent's bindings are set before this screen's fields.
    super(target, source);

    this.target = target;

    // Every lookup here is required: an id absent from the source view, or a view of another type,
    // throws IllegalStateException naming the quoted field.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgStateOrderOverRepay = Utils.findRequiredViewAsType(source, R.id.img_state_order_over_repay, "field 'imgStateOrderOverRepay'", ImageView.class);
    target.textStateOrderOverRepay = Utils.findRequiredViewAsType(source, R.id.text_state_order_over_repay, "field 'textStateOrderOverRepay'", TextView.class);
    target.backOrderOverRepay = Utils.findRequiredViewAsType(source, R.id.back_order_over_repay, "field 'backOrderOverRepay'", LinearLayout.class);
    target.textOrderOverRepayMoney1 = Utils.findRequiredViewAsType(source, R.id.text_order_over_repay_money1, "field 'textOrderOverRepayMoney1'", TextView.class);
    target.textOrderOverRepayMoney2 = Utils.findRequiredViewAsType(source, R.id.text_order_over_repay_money2, "field 'textOrderOverRepayMoney2'", TextView.class);
    target.textOrderOverRepayCompany = Utils.findRequiredViewAsType(source, R.id.text_order_over_repay_company, "field 'textOrderOverRepayCompany'", TextView.class);
    target.textOrderOverRepayOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_order_over_repay_order_number, "field 'textOrderOverRepayOrderNumber'", TextView.class);
    target.textOrderOverRepayTime = Utils.findRequiredViewAsType(source, R.id.text_order_over_repay_time, "field 'textOrderOverRepayTime'", TextView.class);
    target.textOrderOverRepayWay = Utils.findRequiredViewAsType(source, R.id.text_order_over_repay_way, "field 'textOrderOverRepayWay'", TextView.class);
    target.textOrderOverRepayBankOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_order_over_repay_bank_order_number, "field 'textOrderOverRepayBankOrderNumber'", TextView.class);
    target.coordOrder = Utils.findRequiredViewAsType(source, R.id.coord_order, "field 'coordOrder'", CoordinatorLayout.class);
    target.textOrderOverReductionInterest = Utils.findRequiredViewAsType(source, R.id.text_order_over_reduction_interest, "field 'textOrderOverReductionInterest'", TextView.class);
    target.liReduction = Utils.findRequiredViewAsType(source, R.id.li_reduction, "field 'liReduction'", LinearLayout.class);
    target.textOrderOverRepaymoneyAmount = Utils.findRequiredViewAsType(source, R.id.text_order_over_repaymoney_amount, "field 'textOrderOverRepaymoneyAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    BorrowOrderOverRepayActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so the old layout can be
    // collected.
    target.tbToolbar = null;
    target.tvTitle = null;
    target.imgStateOrderOverRepay = null;
    target.textStateOrderOverRepay = null;
    target.backOrderOverRepay = null;
    target.textOrderOverRepayMoney1 = null;
    target.textOrderOverRepayMoney2 = null;
    target.textOrderOverRepayCompany = null;
    target.textOrderOverRepayOrderNumber = null;
    target.textOrderOverRepayTime = null;
    target.textOrderOverRepayWay = null;
    target.textOrderOverRepayBankOrderNumber = null;
    target.coordOrder = null;
    target.textOrderOverReductionInterest = null;
    target.liReduction = null;
    target.textOrderOverRepaymoneyAmount = null;

    // The base binding is cleared last, the reverse of construction.
    super.unbind();
  }
}
