/*
 * Binds the transaction screen's title text view, toolbar and empty-state layout onto the
 * activity's fields, and nulls them in unbind. The swipe-refresh base binding handles the
 * inherited views first.
 */
package com.brilavik.android.app.ui.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity_ViewBinding;

public class TransactionRecordActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
  private TransactionRecordActivity target;

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target) {
    // Uses the window's decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    // Fails at bind time if lay_status_empty is missing or is not a LinearLayout.
    target.viewTransactionNoorder = Utils.findRequiredViewAsType(source, R.id.lay_status_empty, "field 'viewTransactionNoorder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionRecordActivity target = this.target;
    // target is cleared right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.toolbar = null;
    target.viewTransactionNoorder = null;

    super.unbind();
  }
}
