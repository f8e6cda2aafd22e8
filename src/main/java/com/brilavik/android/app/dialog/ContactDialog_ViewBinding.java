/*
 * Binds ContactDialog's views for ButterKnife: the constructor looks up rv and the cancel icon in
 * the inflated layout and wires the icon's click to onViewClicked, and unbind clears these
 * references and the listener.
 */
package com.brilavik.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class ContactDialog_ViewBinding implements Unbinder {
  private ContactDialog target;

  private View cancelView;

  @UiThread
  public ContactDialog_ViewBinding(final ContactDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the layout lacks rv or it
    // is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDialog target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
