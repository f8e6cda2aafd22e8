/*
 * Handles links opened from a WebView. route sends tel: links to the dialer and sms: links to the
 * messaging app, returning true so the caller skips loading them. load puts only network or asset
 * URLs into a WebView. One shared instance is created lazily through a holder class.
 */
package com.brilavik.android.app.web.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.brilavik.android.app.util.AppLog;

/**
 * desc:  WebView中打开链接时进行路由处理
 */
public class UrlRouter {

    private UrlRouter() {
    }

    public static UrlRouter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final UrlRouter INSTANCE = new UrlRouter();
    }

    /**
     * 处理tel:拨号链接和sms:短信链接
     *
     * @return boolean 拦截到URL返回true，否则放行交由其他处理（比如其他协议）
     */
    public final boolean route(Activity activity, String url) {
        boolean isHandled = false;
        // Uses a prefix check, so only a URL starting with "tel:" goes to the dialer. tel
        // is checked before sms, and a null url throws.
        if (url.startsWith("tel:")) {
            dialPhone(activity, url);
            isHandled = true;
        } else if (url.startsWith("sms:")) {
            sendSms(activity, url);
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * A null WebView throws NullPointerException, while any exception thrown by loadUrl itself is
     * printed and swallowed.
     */
    private void loadUrl(WebView webView, String url) {
        if (null != webView) {
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            throw new NullPointerException("WebView is null!");
        }
    }

    private void loadAssetUrl(WebView webView, String url) {
        loadUrl(webView, "file:///android_asset/" + url);
    }

    private void loadUrlSafely(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            AppLog.logInfo("url is empty!");
        } else {
            if (URLUtil.isNetworkUrl(url)) {// 加载网络地址
                loadUrl(webView, url);
            } else if (URLUtil.isAssetUrl(url)) {
                loadUrl(webView, url);
            } else {
                throw new IllegalArgumentException("the pattern of url is wrong . ");
            }
        }
    }

    public final void load(WebView webView, String url) {
        loadUrlSafely(webView, url);
    }

    private void dialPhone(Context context, String url) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * substring(4) drops the "sms:" prefix; for "sms:5550100?body=hi%20there&x=1" the address is
     * "5550100" and the body is "hi there", sent to "smsto:5550100".
     */
    private void sendSms(Activity activity, String targetUrl) {
        String address = null;
        String smsBody = null;
        if (targetUrl.indexOf("?") != -1) {
            address = targetUrl.substring(4, targetUrl.indexOf("?"));
            String smsContent = targetUrl.substring(targetUrl.indexOf("?") + 1);
            if (!TextUtils.isEmpty(smsContent) && smsContent.contains("body=")) {
                // The body is the decoded value of the body parameter in the query.
                for (String param : smsContent.split("&")) {
                    if (param.startsWith("body=")) {
                        smsBody = Uri.decode(param.substring(5));
                        break;
                    }
                }
            }
        } else {
            // Without a query, everything after "sms:" is the address and there is no body.
            address = targetUrl.substring(4, targetUrl.length());
        }
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + address));
        // The sms_body extra is added only when a non-empty body was found.
        if (!TextUtils.isEmpty(smsBody))
            sendIntent.putExtra("sms_body", smsBody);
        ContextCompat.startActivity(activity, sendIntent, null);
    }


}
