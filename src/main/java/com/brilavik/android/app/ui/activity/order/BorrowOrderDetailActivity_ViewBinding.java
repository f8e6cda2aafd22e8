/*
 * Binds the order detail screen's views into the activity's fields and routes taps on five of them
 * to the activity's single onClick handler. The constructors first let the base binding attach its
 * own fields. They then look up each id in the given root view, cast the view to the field's type
 * and assign it, so a missing or wrongly typed view fails binding at once. The five clickable
 * views are also kept in this binding so unbind can detach their listeners. Call unbind once after
 * construction: it clears the activity's fields and listeners, then hands over to the base.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.MultiStatusView;
import com.brilavik.android.app.widget.TimeAxisCarRecycleView;

public class BorrowOrderDetailActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, using the null to reject a
   * second unbind.
   */
  private BorrowOrderDetailActivity target;

  /**
   * Raw clickable view, kept only so unbind can remove its listener; the next four fields serve
   * the same purpose.
   */
  private View viewOrderPeriodsNowRepayDetail;

  private View viewOrderRepayAllGo;

  private View viewOpenOrderAutoRepayGo;

  private View viewOrderPeriodsNowRepayGo;

  private View viewShowOrderAutoAgreement;

  @UiThread
  public BorrowOrderDetailActivity_ViewBinding(BorrowOrderDetailActivity target) {
    // Searches from the window's decor view, so this must run after the activity has set its
    // content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowOrderDetailActivity_ViewBinding(final BorrowOrderDetailActivity target,
      View source) {
    // The base binding runs first, so the fields the parent class binds are set before this
    // screen's own fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing from the source view or the view has a different type.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.coordOrder = Utils.findRequiredViewAsType(source, R.id.coord_order, "field 'coordOrder'", CoordinatorLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderBorrowTime = Utils.findRequiredViewAsType(source, R.id.tv_order_borrow_time, "field 'tvOrderBorrowTime'", TextView.class);
    target.tvOrderBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_borrow_money, "field 'tvOrderBorrowMoney'", TextView.class);
    target.tvOrderPeriodsNowRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_periods_now_repay_money, "field 'tvOrderPeriodsNowRepayMoney'", TextView.class);
    target.tvOrderRepayAll = Utils.findRequiredViewAsType(source, R.id.tv_order_repay_all, "field 'tvOrderRepayAll'", TextView.class);
    target.layAllRepayAuto = Utils.findRequiredViewAsType(source, R.id.lay_all_repay_auto, "field 'layAllRepayAuto'", LinearLayout.class);
    // Clickable views take two steps: find the plain view and keep it in this binding, then cast
    // it for the activity field. This cast is to ImageView, so the layout's view must be one.
    viewOrderRepayAllGo = Utils.findRequiredView(source, R.id.btn_order_repay_all_go, "field 'btnOrderRepayAllGo' and method 'onClick'");
    target.btnOrderRepayAllGo = Utils.castView(viewOrderRepayAllGo, R.id.btn_order_repay_all_go, "field 'btnOrderRepayAllGo'", ImageView.class);
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so a quick double tap does not run the action twice. All five listeners call the
    // same onClick, which must tell them apart by the view's id.
    viewOrderRepayAllGo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderPeriodsNowRepayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_periods_now_repay_time, "field 'tvOrderPeriodsNowRepayTime'", TextView.class);
    // Bound to the generic recycler_view id rather than a screen-specific one, so the view found
    // under that id must be a LeRecyclerView.
    target.recycleOrderPeriodsRepay = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleOrderPeriodsRepay'", LeRecyclerView.class);
    viewOrderPeriodsNowRepayGo = Utils.findRequiredView(source, R.id.btn_order_periods_now_repay_go, "field 'btnOrderPeriodsNowRepayGo' and method 'onClick'");
    target.btnOrderPeriodsNowRepayGo = Utils.castView(viewOrderPeriodsNowRepayGo, R.id.btn_order_periods_now_repay_go, "field 'btnOrderPeriodsNowRepayGo'", Button.class);
    viewOrderPeriodsNowRepayGo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycleOrderTimeGestureCar = Utils.findRequiredViewAsType(source, R.id.recycle_order_time_gesture_car, "field 'recycleOrderTimeGestureCar'", TimeAxisCarRecycleView.class);
    // The status view is found under the swipe_refresh_status_layout id and must be a
    // MultiStatusView.
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_status_layout, "field 'multiStatusView'", MultiStatusView.class);
    target.scrollOrderBorrowDetail = Utils.findRequiredViewAsType(source, R.id.scroll_order_borrow_detail, "field 'scrollOrderBorrowDetail'", ScrollView.class);
    target.layOrderPeriodsNowRepayGo = Utils.findRequiredViewAsType(source, R.id.lay_order_periods_now_repay_go, "field 'layOrderPeriodsNowRepayGo'", LinearLayout.class);
    viewOpenOrderAutoRepayGo = Utils.findRequiredView(source, R.id.btn_open_order_auto_repay_go, "field 'btnOpenOrderAutoRepayGo' and method 'onClick'");
    target.btnOpenOrderAutoRepayGo = Utils.castView(viewOpenOrderAutoRepayGo, R.id.btn_open_order_auto_repay_go, "field 'btnOpenOrderAutoRepayGo'", TextView.class);
    viewOpenOrderAutoRepayGo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPointOrderAutoRepay = Utils.findRequiredViewAsType(source, R.id.tv_point_order_auto_repay, "field 'tvPointOrderAutoRepay'", TextView.class);
    viewShowOrderAutoAgreement = Utils.findRequiredView(source, R.id.tv_show_order_auto_agreement, "field 'tvShowOrderAutoAgreement' and method 'onClick'");
    target.tvShowOrderAutoAgreement = Utils.castView(viewShowOrderAutoAgreement, R.id.tv_show_order_auto_agreement, "field 'tvShowOrderAutoAgreement'", TextView.class);
    viewShowOrderAutoAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewOrderPeriodsNowRepayDetail = Utils.findRequiredView(source, R.id.btn_order_periods_now_repay_detail, "field 'btnOrderPeriodsNowRepayDetail' and method 'onClick'");
    // This click target is cast to LinearLayout, not Button, so the layout must declare it as a
    // LinearLayout.
    target.btnOrderPeriodsNowRepayDetail = Utils.castView(viewOrderPeriodsNowRepayDetail, R.id.btn_order_periods_now_repay_detail, "field 'btnOrderPeriodsNowRepayDetail'", LinearLayout.class);
    viewOrderPeriodsNowRepayDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layOrderBorrowPeriods = Utils.findRequiredViewAsType(source, R.id.lay_order_borrow_periods, "field 'layOrderBorrowPeriods'", LinearLayout.class);
    target.layGestureCarOrder = Utils.findRequiredViewAsType(source, R.id.lay_gesture_car_order, "field 'layGestureCarOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BorrowOrderDetailActivity target = this.target;
    // Because the first unbind cleared target, any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the old layout can be
    // collected even if the activity object lives on.
    target.tbToolbar = null;
    target.tvTitle = null;
    target.coordOrder = null;
    target.tvOrderCode = null;
    target.tvOrderBorrowTime = null;
    target.tvOrderBorrowMoney = null;
    target.tvOrderPeriodsNowRepayMoney = null;
    target.tvOrderRepayAll = null;
    target.layAllRepayAuto = null;
    target.btnOrderRepayAllGo = null;
    target.tvOrderPeriodsNowRepayTime = null;
    target.recycleOrderPeriodsRepay = null;
    target.btnOrderPeriodsNowRepayGo = null;
    target.recycleOrderTimeGestureCar = null;
    target.multiStatusView = null;
    target.scrollOrderBorrowDetail = null;
    target.layOrderPeriodsNowRepayGo = null;
    target.btnOpenOrderAutoRepayGo = null;
    target.tvPointOrderAutoRepay = null;
    target.tvShowOrderAutoAgreement = null;
    target.btnOrderPeriodsNowRepayDetail = null;
    target.layOrderBorrowPeriods = null;
    target.layGestureCarOrder = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listeners keeps the views from keeping the activity reachable.
    viewOrderRepayAllGo.setOnClickListener(null);
    viewOrderRepayAllGo = null;
    viewOrderPeriodsNowRepayGo.setOnClickListener(null);
    viewOrderPeriodsNowRepayGo = null;
    viewOpenOrderAutoRepayGo.setOnClickListener(null);
    viewOpenOrderAutoRepayGo = null;
    viewShowOrderAutoAgreement.setOnClickListener(null);
    viewShowOrderAutoAgreement = null;
    viewOrderPeriodsNowRepayDetail.setOnClickListener(null);
    viewOrderPeriodsNowRepayDetail = null;

    // The base unbind runs last, the reverse of construction order.
    super.unbind();
  }
}
