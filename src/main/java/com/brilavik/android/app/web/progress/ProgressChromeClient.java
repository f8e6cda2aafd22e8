/*
 * Maps WebView load progress onto a WebIndicator: reset at 0, shown from 1 to 10, updated from 11
 * to 94, then set and hidden from 95 up.
 */
package com.brilavik.android.app.web.progress;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

/**
 * @desc 真实的网络请求进度获取，需要实现WebChromeClient，并实现其onProgressChanged进行捕获。
 */
public class ProgressChromeClient extends WebChromeClient {

    private WebIndicator indicator;

    public ProgressChromeClient(WebIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            // For example, 50 only moves the bar, while 96 sets it and hides it before 100
            // arrives; a null indicator skips everything.
            if (newProgress == 0) {
                indicator.reset();
            } else if (newProgress > 0 && newProgress <= 10) {
                indicator.show();
            } else if (newProgress > 10 && newProgress < 95) {
                indicator.setProgress(newProgress);
            } else {
                indicator.setProgress(newProgress);
                indicator.hide();
            }
        }
    }
}
