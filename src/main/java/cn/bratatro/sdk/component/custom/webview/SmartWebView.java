package cn.bratatro.sdk.component.custom.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** A WebView ready for the app's pages: JavaScript and DOM storage on, pages fit the width. */
public class SmartWebView extends WebView {
    public SmartWebView(Context context) {
        this(context, null);
    }

    public SmartWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
