/*
 * Binds the required swipe refresh layout of a BaseSwipeRefreshNoRecycleViewActivity after the
 * base bindings. Unbind clears it once and then calls the base unbind. A missing or mistyped view
 * fails binding with an exception.
 */
package com.brilavik.android.app.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class BaseSwipeRefreshNoRecycleViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseSwipeRefreshNoRecycleViewActivity target;

  @UiThread
  public BaseSwipeRefreshNoRecycleViewActivity_ViewBinding(BaseSwipeRefreshNoRecycleViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSwipeRefreshNoRecycleViewActivity_ViewBinding(BaseSwipeRefreshNoRecycleViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the layout lacks this id, so every subclass layout must include it.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseSwipeRefreshNoRecycleViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;

    super.unbind();
  }
}
