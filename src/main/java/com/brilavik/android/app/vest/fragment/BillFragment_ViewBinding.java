/*
 * Binds BillFragment's view fields to views found by id in the inflated layout and routes clicks
 * on the month layout to onViewClicked through a debouncing listener. unbind reverses this by
 * nulling every bound field and removing that click listener, and it must be called at most once
 * per binding.
 */
package com.brilavik.android.app.vest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brilavik.android.app.R;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View layoutMonthView;

  @UiThread
  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails at bind time with the
    // quoted field name in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_month, "field 'mLayoutMonth' and method 'onViewClicked'");
    target.mLayoutMonth = Utils.castView(view, R.id.layout_month, "field 'mLayoutMonth'", FrameLayout.class);
    layoutMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'mTvMonth'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvOutpay = Utils.findRequiredViewAsType(source, R.id.tv_outpay, "field 'mTvOutpay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLayoutMonth = null;
    target.mTvMonth = null;
    target.mRecyclerView = null;
    target.mTvIncome = null;
    target.mTvOutpay = null;

    // Removing the listener drops the view's reference to the fragment.
    layoutMonthView.setOnClickListener(null);
    layoutMonthView = null;
  }
}
