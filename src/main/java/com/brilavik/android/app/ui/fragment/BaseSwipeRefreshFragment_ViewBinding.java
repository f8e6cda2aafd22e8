/*
 * Extends BaseFragment's binding to the two views BaseSwipeRefreshFragment needs: super binds the
 * optional status layout, then the refresh layout and recycler view are looked up as required
 * views, which fail when missing. unbind clears these two fields before super.unbind clears the
 * status layout. Each class checks its own target, so a second unbind throws.
 */
package com.brilavik.android.app.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.widget.LeRecyclerView;

public class BaseSwipeRefreshFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseSwipeRefreshFragment target;

  @UiThread
  public BaseSwipeRefreshFragment_ViewBinding(BaseSwipeRefreshFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", LeRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSwipeRefreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.recycler_view = null;

    super.unbind();
  }
}
