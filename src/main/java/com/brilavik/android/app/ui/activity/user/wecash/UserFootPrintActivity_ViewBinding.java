/*
 * Binds the footprint screen's toolbar, title and empty-state layout into UserFootPrintActivity
 * after the swipe-refresh base binding has attached its own views. No click handlers are set here.
 * unbind nulls the three fields, clears the base bindings, and throws if it runs a second time.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity_ViewBinding;

public class UserFootPrintActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
  private UserFootPrintActivity target;

  @UiThread
  public UserFootPrintActivity_ViewBinding(UserFootPrintActivity target) {
    // Searches the decor view, so the activity's layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFootPrintActivity_ViewBinding(UserFootPrintActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewNoRecord = Utils.findRequiredViewAsType(source, R.id.lay_status_empty, "field 'viewNoRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserFootPrintActivity target = this.target;
    // A null target means the bindings were already released, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.viewNoRecord = null;

    super.unbind();
  }
}
