/*
 * Hosts a WebView in a fragment whose layout holds the view and a WebIndicator progress bar. After
 * the base class inflates and binds the layout, it calls init. init asks the subclass for a
 * WebViewInitializer, lets it configure the bound view and supply the chrome and page clients,
 * marks the view ready, then calls onWebViewReady. Fragment lifecycle events are passed on to the
 * view: pause, resume, state save and restore, and destroy. Back presses step back through page
 * history before falling through to the default handling.
 */
package com.brilavik.android.app.ui.fragment.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebView;

import butterknife.BindView;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;
import cn.bratatro.sdk.config.Config;
import cn.bratatro.sdk.config.ConfigKeys;

import com.brilavik.android.app.R;
import com.brilavik.android.app.web.factory.WebViewInitializer;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * <pre>
 *
 * desc   : Abs WebView
 *
 * </pre>
 */

public abstract class AbsWebFragment extends BaseWebFragment {

    @BindView(R.id.progress_bar_browser)
    WebIndicator progressBar;

    @BindView(R.id.webView)
    WebView mWebView;

    private String mUrl;

    /**
     * Set only at the end of initWebView; until then getWebView returns null even though the bound
     * view exists.
     */
    private boolean webViewReady;

    private final ReferenceQueue<WebView> webViewRefQueue = new ReferenceQueue<>();

    public abstract WebViewInitializer setInitializer();

    protected abstract void onWebViewReady();

    @Override
    protected Object getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        // The view is fully configured before onWebViewReady runs, so a subclass can load content
        // there.
        initWebView();
        onWebViewReady();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebViewInitializer initializer = setInitializer();
        // Fails at once when the subclass supplies no initializer, instead of running with an
        // unconfigured view.
        if (initializer == null)
            throw new NullPointerException("Initializer is null!");
        mWebView = new WeakReference<>(mWebView, webViewRefQueue).get();
        // The initializer may hand back a different instance; the returned one replaces the field
        // and receives both clients.
        mWebView = initializer.initWebView(mWebView);
        mWebView.setWebChromeClient(initializer.initWebChromeClient());
        mWebView.setWebViewClient(initializer.initWebViewClient());

        String javascriptInterface = (String) Config.get(ConfigKeys.JAVASCRIPT_INTERFACE);
        webViewReady = true;
    }

    public WebView getWebView() {
        // Throws once onDestroy has cleared the field or if binding never set it; returns null
        // while the view is bound but init has not finished.
        if (mWebView == null)
            throw new NullPointerException("WebView IS NULL!");
        return webViewReady ? mWebView : null;
    }

    public WebIndicator getProgressBar() {
        return progressBar;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        // Logs only when no URL has been set, then still returns null.
        if (mUrl == null) Log.i("csz", getClass().getSimpleName() + "   url:" + mUrl);
        return mUrl;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) mWebView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) mWebView.saveState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mWebView != null && savedInstanceState != null) mWebView.restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Child views are removed before destroy, and the field is then cleared so later
            // callbacks and getWebView treat the view as gone.
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes the back press while page history has an earlier entry; otherwise defers to the
        // fragment's default handling.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }
}
