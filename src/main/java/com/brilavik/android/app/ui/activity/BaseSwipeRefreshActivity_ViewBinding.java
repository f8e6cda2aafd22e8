/*
 * Binds the required swipe refresh layout and recycler view of a BaseSwipeRefreshActivity, on top
 * of the base bindings, and clears them on unbind. findRequiredViewAsType throws if an id is
 * missing or the view has another type, so the layout must contain both views. Unbind works once;
 * a second call throws.
 */
package com.brilavik.android.app.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.widget.LeRecyclerView;

public class BaseSwipeRefreshActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseSwipeRefreshActivity target;

  @UiThread
  public BaseSwipeRefreshActivity_ViewBinding(BaseSwipeRefreshActivity target) {
    // The decor view is the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSwipeRefreshActivity_ViewBinding(BaseSwipeRefreshActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", LeRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSwipeRefreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields before the base unbind releases these views even if the base step throws.
    target.swipe_refresh_layout = null;
    target.recycler_view = null;

    super.unbind();
  }
}
