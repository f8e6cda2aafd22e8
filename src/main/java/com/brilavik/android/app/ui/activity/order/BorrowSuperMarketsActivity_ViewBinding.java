/*
 * Connects the web page screen's layout to BorrowSuperMarketsActivity. The constructor finds the
 * title, toolbar, web view and progress indicator under a root view and stores them on the
 * activity. unbind nulls them again before the base binding clears its own fields.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class BorrowSuperMarketsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BorrowSuperMarketsActivity activity;

  @UiThread
  public BorrowSuperMarketsActivity_ViewBinding(BorrowSuperMarketsActivity target) {
    // Binds against the window's decor view, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowSuperMarketsActivity_ViewBinding(BorrowSuperMarketsActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The indicator's layout id, progress_bar_browser, differs from its field name, so a renamed
    // id must be changed here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_browser, "field 'progressBar'", WebIndicator.class);
  }

  @Override
  public void unbind() {
    BorrowSuperMarketsActivity target = this.activity;
    // Throws on a second unbind because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tv_title = null;
    target.layout_toolbar = null;
    target.webView = null;
    target.progressBar = null;

    super.unbind();
  }
}
