/*
 * Assigns InComeFragment's category grid and entry form from the inflated view and throws if
 * either id is absent. unbind nulls both fields, and a second unbind throws because the fragment
 * reference is cleared first.
 */
package com.brilavik.android.app.vest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.vest.widget.CalculationRecordLayout;

public class InComeFragment_ViewBinding implements Unbinder {
  private InComeFragment fragment;

  @UiThread
  public InComeFragment_ViewBinding(InComeFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The typed lookup casts to CalculationRecordLayout, so layout_calculate must be that view
    // class, or binding fails with the field's name.
    fragment.mCalculationRecordLayout = Utils.findRequiredViewAsType(source, R.id.layout_calculate, "field 'mCalculationRecordLayout'", CalculationRecordLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRv = null;
    fragment.mCalculationRecordLayout = null;
  }
}
