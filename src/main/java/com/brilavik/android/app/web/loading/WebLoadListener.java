/*
 * Receives callbacks when a WebView page starts and finishes loading.
 */
package com.brilavik.android.app.web.loading;

/**
 * Web页面加载监听器
 */
public interface WebLoadListener {

    void onPageStart();

    void onPageFinish();

}
