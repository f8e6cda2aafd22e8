/*
 * Finds the WebView and progress indicator in the given root view and assigns them to the
 * activity's fields, throwing if either id is missing or has the wrong type. The one-argument
 * constructor uses the window's decor view as the root. unbind nulls both fields and works once
 * only: a second call finds target null and throws IllegalStateException.
 */
package com.brilavik.android.app.ui.activity.maskpage;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class MaskPageMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MaskPageMainActivity target;

    @UiThread
    public MaskPageMainActivity_ViewBinding(MaskPageMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaskPageMainActivity_ViewBinding(MaskPageMainActivity target, View source) {
        super(target, source);
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_browser, "field 'progressBar'", WebIndicator.class);
    }

    @Override
    public void unbind() {
        MaskPageMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;

        super.unbind();
    }
}
