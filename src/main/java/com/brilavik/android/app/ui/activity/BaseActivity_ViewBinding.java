/*
 * Fills the three optional view fields of a BaseActivity from a view tree and clears them on
 * unbind. Each lookup is optional, so a layout without one of the ids leaves that field null.
 */
package com.brilavik.android.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.widget.MultiStatusView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity activity) {
    // Searches the window's decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity activity, View source) {
    this.target = activity;
    activity.mSwipeRefreshStatusLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_status_layout, "field 'mSwipeRefreshStatusLayout'", MultiStatusView.class);
    activity.toolbar = Utils.findOptionalViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    activity.titleTv = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshStatusLayout = null;
    target.toolbar = null;
    target.titleTv = null;
  }
}
