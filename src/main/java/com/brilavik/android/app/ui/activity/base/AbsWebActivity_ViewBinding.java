/*
 * Binds AbsWebActivity's progress bar and WebView fields by id, failing if either view is missing,
 * and clears both again on unbind.
 */
package com.brilavik.android.app.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;

public class AbsWebActivity_ViewBinding implements Unbinder {
    private AbsWebActivity target;

    @UiThread
    public AbsWebActivity_ViewBinding(AbsWebActivity target) {
        // Looks up views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbsWebActivity_ViewBinding(AbsWebActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_browser, "field 'progressBar'", WebIndicator.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    /**
     * Subclass bindings must call this unbind. A second call throws, because target is already
     * null.
     */
    @CallSuper
    @Override
    public void unbind() {
        AbsWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.mWebView = null;
    }
}
