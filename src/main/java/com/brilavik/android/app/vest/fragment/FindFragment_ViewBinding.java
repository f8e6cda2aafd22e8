/*
 * Binds FindFragment's app bar, tab layout and pager by id, and routes taps on the search field
 * and search icon to onViewClicked. unbind clears those fields and listeners, and it throws if run
 * a second time.
 */
package com.brilavik.android.app.vest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment fragment;

  /**
   * The two search views are held here only so unbind can remove their listeners, since the
   * fragment has no fields for them.
   */
  private View viewEtSearch;

  private View viewIvSearch;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    fragment.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    fragment.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // The description names just the method because no field receives this view; a missing
    // et_search still throws at bind time.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so any later call sees null and throws.
    this.fragment = null;

    fragment.mTabLayout = null;
    fragment.mAppbar = null;
    fragment.mVp = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
