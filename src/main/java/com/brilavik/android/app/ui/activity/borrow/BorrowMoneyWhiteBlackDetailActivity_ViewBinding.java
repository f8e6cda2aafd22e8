/*
 * Fills BorrowMoneyWhiteBlackDetailActivity's title, toolbar, web view and progress indicator
 * fields through required lookups, each of which throws if the view is missing or has the wrong
 * type. unbind nulls those four fields and then clears the base class bindings; a second call
 * throws because the target has already been cleared.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.bratatro.sdk.component.custom.webview.SmartWebView;
import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class BorrowMoneyWhiteBlackDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BorrowMoneyWhiteBlackDetailActivity target;

    @UiThread
    public BorrowMoneyWhiteBlackDetailActivity_ViewBinding(BorrowMoneyWhiteBlackDetailActivity target) {
        // The window's decor view serves as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BorrowMoneyWhiteBlackDetailActivity_ViewBinding(BorrowMoneyWhiteBlackDetailActivity target, View source) {
        // The base activity bindings are set up before this screen's four fields.
        super(target, source);

        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", SmartWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_browser, "field 'progressBar'", WebIndicator.class);
    }

    @Override
    public void unbind() {
        BorrowMoneyWhiteBlackDetailActivity target = this.target;
        // A null target means the bindings were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.layout_toolbar = null;
        target.webView = null;
        target.progressBar = null;

        super.unbind();
    }
}
