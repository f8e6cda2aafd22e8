/*
 * Default web screen that acts as its own WebViewInitializer. The WebView gets
 * DefaultWebInitializer's setup, a TimeoutWebViewClient with a null page listener, and a
 * ProgressChromeClient that drives the bound progress bar. loadContent does nothing here, so
 * subclasses override it to load a page.
 */
package com.brilavik.android.app.ui.activity.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilavik.android.app.web.factory.DefaultWebInitializer;
import com.brilavik.android.app.web.factory.WebViewInitializer;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;
import com.brilavik.android.app.web.progress.ProgressChromeClient;

public class WebActivity extends AbsWebActivity implements WebViewInitializer {

    @Override
    protected void loadContent() {
        // no op
        // 子类重写此方法, 以加载特定 url
    }

    @Override
    public WebViewInitializer setInitializer() {
        return this;
    }

    @Override
    public WebView initWebView(WebView webView) {
        return new DefaultWebInitializer().init(webView);
    }

    @Override
    public WebViewClient initWebViewClient() {
        TimeoutWebViewClient client = new TimeoutWebViewClient(this);
        client.setPageListener(null);
        return client;
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        return new ProgressChromeClient(getProgressBar());
    }

}
