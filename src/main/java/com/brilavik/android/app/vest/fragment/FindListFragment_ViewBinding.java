/*
 * Assigns FindListFragment's refresh layout and RecyclerView from the inflated view and throws if
 * either id is missing. unbind nulls both fields once; no click listeners are attached.
 */
package com.brilavik.android.app.vest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brilavik.android.app.R;

public class FindListFragment_ViewBinding implements Unbinder {
  private FindListFragment fragment;

  @UiThread
  public FindListFragment_ViewBinding(FindListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    fragment.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindListFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind fail with an IllegalStateException
    // instead of passing silently.
    this.fragment = null;

    fragment.mRefreshLayout = null;
    fragment.mRv = null;
  }
}
