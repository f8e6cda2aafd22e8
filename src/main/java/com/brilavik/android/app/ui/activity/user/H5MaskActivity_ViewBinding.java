/*
 * Butter Knife-style binding for the web mask screen: it finds the title, the toolbar, the web
 * view and the progress indicator by id and assigns them to the activity's fields. unbind clears
 * those fields, rejects a second call, and then defers to the base binding.
 */
package com.brilavik.android.app.ui.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.bratatro.sdk.component.custom.webview.SmartWebView;
import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class H5MaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private H5MaskActivity target;

  @UiThread
  public H5MaskActivity_ViewBinding(H5MaskActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5MaskActivity_ViewBinding(H5MaskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", SmartWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_browser, "field 'progressBar'", WebIndicator.class);
  }

  @Override
  public void unbind() {
    H5MaskActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tv_title = null;
    target.layout_toolbar = null;
    target.webView = null;
    target.progressBar = null;

    super.unbind();
  }
}
