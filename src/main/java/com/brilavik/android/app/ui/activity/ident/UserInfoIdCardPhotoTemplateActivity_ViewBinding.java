/*
 * Connects UserInfoIdCardPhotoTemplateActivity to its toolbar and title views. The constructor
 * finds both under a root view and stores them in the activity's fields, and unbind() clears them
 * again. The one-argument constructor uses the window's decor view as that root, so the activity's
 * content view must already be set.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class UserInfoIdCardPhotoTemplateActivity_ViewBinding implements Unbinder {
  private UserInfoIdCardPhotoTemplateActivity target;

  @UiThread
  public UserInfoIdCardPhotoTemplateActivity_ViewBinding(UserInfoIdCardPhotoTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoIdCardPhotoTemplateActivity_ViewBinding(UserInfoIdCardPhotoTemplateActivity target,
      View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoIdCardPhotoTemplateActivity target = this.target;
    // Nulling target before the fields are cleared makes unbind single-use, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
  }
}
