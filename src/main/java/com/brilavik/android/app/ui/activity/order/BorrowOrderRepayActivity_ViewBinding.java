/*
 * Connects the repayment screen's layout to the fields of BorrowOrderRepayActivity and sends
 * clicks on its two payment-method rows to the activity's onClick. The constructor finds each
 * required view under a root view, casts it to the field's type and stores it on the target. For
 * the two clickable rows it also keeps the view in a private field so their listeners can be
 * removed later. unbind reverses all of this: it nulls the target's fields, detaches both
 * listeners and then lets the base binding clear its own state, and it can run only once.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class BorrowOrderRepayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private BorrowOrderRepayActivity activity;

  private View payOrderWayWeixinView;

  private View payOrderWayRongbaoView;

  @UiThread
  public BorrowOrderRepayActivity_ViewBinding(BorrowOrderRepayActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowOrderRepayActivity_ViewBinding(final BorrowOrderRepayActivity target, View source) {
    // The base binding runs first and binds the fields of the shared base activity before this
    // class binds its own.
    super(target, source);

    this.activity = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cardInsterestMoneyOrder = Utils.findRequiredViewAsType(source, R.id.card_insterest_money_order, "field 'cardInsterestMoneyOrder'", TextView.class);
    target.cardInsterestTimeOrder = Utils.findRequiredViewAsType(source, R.id.card_insterest_time_order, "field 'cardInsterestTimeOrder'", TextView.class);
    target.btnOrderChooseOtherCardInsterest = Utils.findRequiredViewAsType(source, R.id.btn_order_choose_other_card_insterest, "field 'btnOrderChooseOtherCardInsterest'", TextView.class);
    target.cardInsterestChooseOrder = Utils.findRequiredViewAsType(source, R.id.card_insterest_choose_order, "field 'cardInsterestChooseOrder'", ImageButton.class);
    target.payMoneyOrder = Utils.findRequiredViewAsType(source, R.id.pay_money_order, "field 'payMoneyOrder'", EditText.class);
    // One lookup serves both the field and the click listener, and the description names both so a
    // failed lookup reports what needed the view.
    view = Utils.findRequiredView(source, R.id.pay_order_way_weixin, "field 'payOrderWayWeixin' and method 'onClick'");
    target.payOrderWayWeixin = Utils.castView(view, R.id.pay_order_way_weixin, "field 'payOrderWayWeixin'", LinearLayout.class);
    payOrderWayWeixinView = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a quick double
    // tap reaches onClick once; both rows share onClick, which must tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_way_rongbao, "field 'payOrderWayRongbao' and method 'onClick'");
    target.payOrderWayRongbao = Utils.castView(view, R.id.pay_order_way_rongbao, "field 'payOrderWayRongbao'", LinearLayout.class);
    payOrderWayRongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cardRepayOrderSelect = Utils.findRequiredViewAsType(source, R.id.card_repay_order_select, "field 'cardRepayOrderSelect'", LinearLayout.class);
    target.cardRepayOrderSelectReduction = Utils.findRequiredViewAsType(source, R.id.card_repay_order_select_reduction, "field 'cardRepayOrderSelectReduction'", TextView.class);
    target.cardRepayOrderSelectExplain = Utils.findRequiredViewAsType(source, R.id.card_repay_order_select_explain, "field 'cardRepayOrderSelectExplain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BorrowOrderRepayActivity target = this.activity;
    // A second call finds the reference already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.cardInsterestMoneyOrder = null;
    target.cardInsterestTimeOrder = null;
    target.btnOrderChooseOtherCardInsterest = null;
    target.cardInsterestChooseOrder = null;
    target.payMoneyOrder = null;
    target.payOrderWayWeixin = null;
    target.payOrderWayRongbao = null;
    target.cardRepayOrderSelect = null;
    target.cardRepayOrderSelectReduction = null;
    target.cardRepayOrderSelectExplain = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // keeping it reachable.
    payOrderWayWeixinView.setOnClickListener(null);
    payOrderWayWeixinView = null;
    payOrderWayRongbaoView.setOnClickListener(null);
    payOrderWayRongbaoView = null;

    super.unbind();
  }
}
