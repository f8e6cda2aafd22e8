/*
 * Binds the web fragment's progress bar and WebView from the inflated layout and clears them on
 * unbind. Both lookups are required, so a layout missing either id fails at bind time.
 */
package com.brilavik.android.app.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;

public class AbsWebFragment_ViewBinding implements Unbinder {
    private AbsWebFragment target;

    @UiThread
    public AbsWebFragment_ViewBinding(AbsWebFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_browser, "field 'progressBar'", WebIndicator.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbsWebFragment target = this.target;
        // Unbind works only once; a second call throws because the target was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.mWebView = null;
    }
}
