/*
 * Wires a ChartFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's field. For eight clickable views it also keeps a private reference
 * and attaches a listener that forwards to the fragment's single onViewClicked(View). unbind
 * reverses this: it nulls the fragment's fields and detaches those listeners, so the fragment
 * stops holding views once its layout is gone. The constructor runs on the UI thread after the
 * layout exists, and unbind can succeed only once per binding.
 */
package com.brilavik.android.app.vest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brilavik.android.app.R;

import lecho.lib.hellocharts.view.LineChartView;

public class ChartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private ChartFragment target;

  /**
   * This field and the next seven hold the clickable views so unbind can still detach their
   * listeners after the fragment's own fields have been nulled.
   */
  private View viewTvWeek;

  private View viewTvMonth;

  private View viewTvYear;

  private View viewTvTime;

  private View viewMask;

  private View viewLayoutType;

  private View viewLayoutChooseOut;

  private View viewLayoutChooseIn;

  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout, so a layout edit that drops tv_type fails here instead of leaving a
    // null field.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be cast into the field,
    // remembered for unbind and given a listener; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onViewClicked'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    viewTvWeek = view;
    // The debouncing listener forwards only through doClick, so quick repeated taps are filtered
    // before reaching onViewClicked; all eight listeners call the same method, and the fragment
    // can tell sources apart only by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mTvYear' and method 'onViewClicked'");
    target.mTvYear = Utils.castView(view, R.id.tv_year, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'mTvRankTitle'", TextView.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_view, "field 'mChartView'", LineChartView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The mask is assigned as a plain View with no castView step, unlike the text and layout
    // views.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask' and method 'onViewClicked'");
    target.mViewMask = view;
    viewMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'mLayoutChooseType' and method 'onViewClicked'");
    target.mLayoutChooseType = Utils.castView(view, R.id.layout_type, "field 'mLayoutChooseType'", LinearLayout.class);
    viewLayoutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_out, "field 'mLayoutChooseOut' and method 'onViewClicked'");
    target.mLayoutChooseOut = Utils.castView(view, R.id.layout_choose_out, "field 'mLayoutChooseOut'", RelativeLayout.class);
    viewLayoutChooseOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_in, "field 'mLayoutChooseIn' and method 'onViewClicked'");
    target.mLayoutChooseIn = Utils.castView(view, R.id.layout_choose_in, "field 'mLayoutChooseIn'", RelativeLayout.class);
    viewLayoutChooseIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These remaining views get no listener, so taps on them never reach onViewClicked.
    target.mLayoutChooseAll = Utils.findRequiredViewAsType(source, R.id.layout_choose_all, "field 'mLayoutChooseAll'", LinearLayout.class);
    target.mIvOut = Utils.findRequiredViewAsType(source, R.id.iv_out, "field 'mIvOut'", ImageView.class);
    target.mIvIn = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'mIvIn'", ImageView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mTvAvgAmount = Utils.findRequiredViewAsType(source, R.id.tv_avg_amount, "field 'mTvAvgAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then cleared, so a second call hits the null check and
    // throws, while this call still has the fragment to clear.
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree; fragment code
    // that touches these fields after unbind gets a NullPointerException.
    target.mTvType = null;
    target.mTvWeek = null;
    target.mTvMonth = null;
    target.mTvYear = null;
    target.mTvTime = null;
    target.mTvRankTitle = null;
    target.mChartView = null;
    target.mRefreshLayout = null;
    target.mViewMask = null;
    target.mRv = null;
    target.mLayoutChooseType = null;
    target.mLayoutChooseOut = null;
    target.mLayoutChooseIn = null;
    target.mLayoutChooseAll = null;
    target.mIvOut = null;
    target.mIvIn = null;
    target.mTvTotalAmount = null;
    target.mTvAvgAmount = null;

    // Listeners are removed through the saved views because the fragment's fields were nulled just
    // above; each anonymous listener captures the fragment, so a listener left attached would keep
    // the fragment reachable from its view.
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewMask.setOnClickListener(null);
    viewMask = null;
    viewLayoutType.setOnClickListener(null);
    viewLayoutType = null;
    viewLayoutChooseOut.setOnClickListener(null);
    viewLayoutChooseOut = null;
    viewLayoutChooseIn.setOnClickListener(null);
    viewLayoutChooseIn = null;
  }
}
