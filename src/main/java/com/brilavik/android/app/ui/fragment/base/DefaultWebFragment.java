/*
 * Acts as its own WebViewInitializer. The view is configured by DefaultWebInitializer, page
 * loading goes through a TimeoutWebViewClient with no page listener, and progress feeds the bound
 * WebIndicator through ProgressChromeClient.
 */
package com.brilavik.android.app.ui.fragment.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilavik.android.app.web.factory.DefaultWebInitializer;
import com.brilavik.android.app.web.factory.WebViewInitializer;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;
import com.brilavik.android.app.web.progress.ProgressChromeClient;

/**
 * <pre>
 *
 * desc   : Default normal webview
 *
 * </pre>
 */

public class DefaultWebFragment extends AbsWebFragment implements WebViewInitializer {

    @Override
    protected void onWebViewReady() {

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
        TimeoutWebViewClient client = new TimeoutWebViewClient(getActivity());
        client.setPageListener(null);
        return client;
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        // The progress bar is bound before init runs, so the client receives the bound indicator.
        return new ProgressChromeClient(getProgressBar());
    }
}
