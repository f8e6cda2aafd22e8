/*
 * Connects BorrowMoneyConfirmActivity's toolbar and title fields to the inflated layout and clears
 * them again in unbind. Lookups throw when a view is absent, and a second unbind throws because
 * the target has been cleared.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class BorrowMoneyConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BorrowMoneyConfirmActivity target;

  @UiThread
  public BorrowMoneyConfirmActivity_ViewBinding(BorrowMoneyConfirmActivity target) {
    // The views are searched from the window's decor view, so the content layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowMoneyConfirmActivity_ViewBinding(BorrowMoneyConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BorrowMoneyConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;

    super.unbind();
  }
}
