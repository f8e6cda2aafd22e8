package com.brilavik.android.app.web.factory;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Default WebView settings of the app's web screens: JavaScript and DOM storage on, no zoom, no
 * cache, file URLs kept from reaching other files, and "Latte" after the user agent.
 */
public class DefaultWebInitializer {

    public WebView init(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgentString(settings.getUserAgentString() + "Latte");
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        return webView;
    }
}
