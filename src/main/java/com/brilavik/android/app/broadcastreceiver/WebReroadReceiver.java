package com.brilavik.android.app.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

/**
 * Reloads the page of the given WebView whenever the action it is registered for is broadcast.
 */
public class WebReroadReceiver extends BroadcastReceiver {
    private final WebView webView;

    public WebReroadReceiver(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (webView != null) {
            webView.reload();
        }
    }
}
