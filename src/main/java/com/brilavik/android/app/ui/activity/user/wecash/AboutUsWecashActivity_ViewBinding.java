/*
 * Binds the about screen's title, toolbar, pager, circle indicator and shadow view onto the
 * activity, and nulls them in unbind so that a second unbind fails.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.CircleIndicator;

public class AboutUsWecashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutUsWecashActivity target;

  @UiThread
  public AboutUsWecashActivity_ViewBinding(AboutUsWecashActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsWecashActivity_ViewBinding(AboutUsWecashActivity target, View source) {
    // The base binding runs first, so the inherited fields are set before these.
    super(target, source);

    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    // Uses the untyped lookup because the field is a plain View, so only a missing id fails here.
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
  }

  @Override
  public void unbind() {
    AboutUsWecashActivity target = this.target;
    // target is nulled right after this check, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.toolbar = null;
    target.viewpager = null;
    target.circleIndicator = null;
    target.backPopShowShadow = null;

    super.unbind();
  }
}
