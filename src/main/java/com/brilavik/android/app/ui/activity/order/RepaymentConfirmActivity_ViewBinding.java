/*
 * Connects RepaymentConfirmActivity's title text and toolbar to its fields. The swipe-refresh base
 * binding handles the fields of the shared base class, and unbind clears these two fields before
 * handing over to it.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity_ViewBinding;

public class RepaymentConfirmActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
  private RepaymentConfirmActivity activity;

  @UiThread
  public RepaymentConfirmActivity_ViewBinding(RepaymentConfirmActivity target) {
    // Looks up both ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentConfirmActivity_ViewBinding(RepaymentConfirmActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RepaymentConfirmActivity target = this.activity;
    // Throws on a second unbind, because the first call clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tv_title = null;
    target.toolbar = null;

    super.unbind();
  }
}
