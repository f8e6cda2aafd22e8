/*
 * Binds RepaymentPlanActivity's title TextView and toolbar to their views by ID, and clears both
 * on unbind. The base binding runs first in the constructor and last in unbind.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity_ViewBinding;

public class RepaymentPlanActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
  private RepaymentPlanActivity activity;

  @UiThread
  public RepaymentPlanActivity_ViewBinding(RepaymentPlanActivity activity) {
    // Searches the whole activity layout by using the window's decor view as the root.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentPlanActivity_ViewBinding(RepaymentPlanActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tb_toolbar'", Toolbar.class);
  }

  /**
   * this.activity is nulled before the fields are cleared, so a second unbind throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    RepaymentPlanActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tv_title = null;
    activity.tb_toolbar = null;

    super.unbind();
  }
}
