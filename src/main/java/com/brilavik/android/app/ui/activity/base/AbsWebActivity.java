/*
 * Base for screens that show a web page in a bound WebView with a progress indicator. init reads
 * the URL extra, then lets the subclass-supplied WebViewInitializer configure the WebView and its
 * two clients, then calls loadContent, which subclasses implement to load their page. Lifecycle
 * callbacks pause, resume, save, restore and destroy the WebView, and the back key walks the page
 * history before leaving the screen.
 */
package com.brilavik.android.app.ui.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;
import cn.bratatro.sdk.config.ConfigKeys;
import cn.bratatro.sdk.config.Config;

import com.brilavik.android.app.R;
import com.brilavik.android.app.vest.activity.base.BaseActivity;
import com.brilavik.android.app.web.factory.WebViewInitializer;
import com.brilavik.android.app.web.route.RouteKeys;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class AbsWebActivity extends BaseActivity {

    /**
     * Must return a non-null initializer; initWebView calls it once.
     */
    public abstract WebViewInitializer setInitializer();

    @BindView(R.id.webView) WebView mWebView;
    @BindView(R.id.progress_bar_browser) WebIndicator progressBar;
    private final ReferenceQueue<WebView> webViewRefQueue = new ReferenceQueue<>();

    /**
     * Read from the intent under RouteKeys.URL.name(); subclasses may replace it with setUrl.
     */
    private String mUrl;
    /**
     * Set only after both clients are installed; getWebView returns null until then.
     */
    private boolean webViewReady;

    @Override
    protected Object getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        // The order matters: loadContent relies on getWebView, which returns null unless
        // initWebView has finished.
        readUrlFromIntent();
        initWebView();
        loadContent();
    }

    private void readUrlFromIntent() {
        mUrl = getIntent().getStringExtra(RouteKeys.URL.name());
    }

    @SuppressLint({"JavascriptInterface"})
    private void initWebView() {
        final WebViewInitializer initializer = setInitializer();
        if (initializer == null) {
            throw new NullPointerException("Initializer is null!");
        }
        // 通过弱引用持有 WebView
        WeakReference<WebView> ref = new WeakReference<>(mWebView, webViewRefQueue);
        // The weak reference is read at once, while mWebView still holds the view, so get()
        // returns the bound WebView.
        WebView webView = ref.get();
        // The initializer may return a different instance, and whatever it returns becomes
        // mWebView for the rest of the lifecycle.
        mWebView = initializer.initWebView(webView);
        // 设置 WebChromeClient , 在这里设置进度条显示效果
        mWebView.setWebChromeClient(initializer.initWebChromeClient());
        // 设置 WebViewClient
        mWebView.setWebViewClient(initializer.initWebViewClient());
        String jsi = (String) Config.get(ConfigKeys.JAVASCRIPT_INTERFACE);
        webViewReady = true;
    }

    /**
     * 加载 url ,
     * 但实际逻辑在子类实现
     */
    protected abstract void loadContent();

    public WebView getWebView() {
        // Throws once onDestroy has nulled the view, and returns null if called before initWebView
        // completes.
        if (mWebView == null) throw new NullPointerException("WebView IS NULL!");
        return webViewReady ? mWebView : null;
    }
    public WebIndicator getProgressBar() {
        return progressBar;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the view is emptied, destroyed and nulled, so the lifecycle and
        // back handlers, which all check for null, skip it from then on.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's state into the activity's bundle so that onRestoreInstanceState can
        // bring the page history back.
        if (mWebView != null && outState != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mWebView != null && savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as onKeyDown: go back in the page history while that is possible, otherwise
        // leave normally.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, the back key goes to goBack and is consumed. Otherwise it gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
