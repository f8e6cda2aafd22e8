package com.brilavik.android.app.web.factory;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Supplies the chrome client and the WebViewClient. initWebView configures the given WebView and
 * returns the one to use.
 */
public interface WebViewInitializer {

    /**
     * 实现该接口来设置ChromeClient属性
     * @return  WebChromeClient
     */
    WebChromeClient initWebChromeClient();

    /**
     * 实现该接口来设置webView属性
     * @param webView 将要设置的webView
     * @return  WebView
     */
    WebView initWebView(WebView webView);

    /**
     * 实现该接口来设置WebViewClient属性
     * @return  WebViewClient
     */
    WebViewClient initWebViewClient();

}
