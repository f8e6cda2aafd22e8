/*
 * Binds the optional toolbar and title views of a BaseFragmentActivity and clears them again. The
 * constructor first lets the base binding bind its own views, then looks up these two views under
 * the given root. The unbind method nulls both fields and then hands over to the base unbind.
 */
package com.brilavik.android.app.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class BaseFragmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseFragmentActivity target;

  @UiThread
  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target) {
    // The window's decor view is used as the root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave the field null when the layout has no such id, so a screen without a
    // toolbar still binds.
    target.layout_toolbar = Utils.findOptionalViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFragmentActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_toolbar = null;
    target.tv_title = null;

    super.unbind();
  }
}
