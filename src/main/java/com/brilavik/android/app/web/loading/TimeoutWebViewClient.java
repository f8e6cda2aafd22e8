/*
 * Watches page loads and, if a page has neither finished nor failed in the main frame within ten
 * seconds of starting, shows a slow-network toast and calls the onTimeout hook. onPageStarted
 * clears the pageFinished flag and restarts a countdown that ticks every second. onPageFinished
 * and main-frame errors set the flag, which the timer checks on each tick and again at the end.
 * URLs are offered to the shared UrlRouter before the WebView loads them.
 */
package com.brilavik.android.app.web.loading;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilavik.android.app.util.error.ToastUtil;
import com.brilavik.android.app.web.route.UrlRouter;

import java.lang.ref.WeakReference;

public class TimeoutWebViewClient extends WebViewClient {
    //加载页面的超时时间毫秒值
    private static final int TIMEOUT_MS = 10 * 1000;

    //页面是否已加载结束（包括加载出错）
    private volatile boolean pageFinished;
    //调用者监听WebView在不同阶段的状态变化
    private WebLoadListener pageListener = null;
    //弱引用，避免内存泄漏
    private final WeakReference<Activity> activityRef;
    /**
     * At most one countdown runs; each page start cancels the previous one.
     */
    private CountDownTimer timeoutTimer;

    public TimeoutWebViewClient(Activity activity) {
        super();
        activityRef = new WeakReference<>(activity);
    }

    public void setPageListener(WebLoadListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("WebClient", "shouldOverrideUrlLoading:" + url);
        // The activity may already be collected, in which case null is passed; true means the
        // router opened a tel: or sms: link, so the WebView skips it.
        if (UrlRouter.getInstance().route(activityRef.get(), url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared before the timer starts so an earlier page's finished state cannot hide a slow
        // load.
        pageFinished = false;
        //开始计算计时器
        startTimeoutTimer();
        if (pageListener != null) {
            pageListener.onPageStart();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pageFinished = true;
        if (pageListener != null) {
            pageListener.onPageFinish();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A main-frame error counts as finished, so no slow-network toast follows a failed load.
        if (request.isForMainFrame()) {
            pageFinished = true;
        }
    }

    private void startTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new CountDownTimer(TIMEOUT_MS, 1000) {
            @Override
            public void onTick(long l) {
                // Cancelling on the first tick after finishing stops the timer, so onFinish is not
                // reached.
                if (pageFinished) {
                    timeoutTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!pageFinished) {
                    Activity activity = activityRef.get();
                    // If the activity is gone, neither the toast nor onTimeout runs.
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong("你当前的网络有点慢哦");
                                TimeoutWebViewClient.this.onTimeout();
                            }
                        });
                    }
                }
            }
        };
        timeoutTimer.start();
    }

    /**
     * 子类可扩展该方法在超时后做一些处理。
     */
    protected void onTimeout() {
    }

}
