/*
 * Order page shown in a WebView whose address comes from a server call rather than being fixed.
 * When the web view is ready, fetchOrderUrl posts for the order and home addresses, saves them,
 * and loads the order page through UrlRouter. onPageFinished then completes the cycle using flags
 * set by the fetch: urlChanged forces one extra reload, shouldClearHistory trims back-history once
 * the order page is reached again, and webPageLoaded marks that some page has finished. A timeout
 * layout with a reload button covers failed fetches, timeouts and lost network.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.loader.LoadingDialog;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.R;
import com.brilavik.android.app.covert.StatusConvert;
import com.brilavik.android.app.js.bridge.HomeBottomBarJsInterface;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.fragment.base.DefaultWebFragment;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;
import com.brilavik.android.app.web.route.UrlRouter;

/**
 * 订单页
 */

public class OrderIndexFragment extends DefaultWebFragment implements View.OnClickListener {

    public static final String ACTION_CLEAR_HISTORY = "action_order_clear_history";

    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout loadTimeoutLayout;
    private Button reloadButton;
    private RelativeLayout noLoginLayout;
    private Button loginButton;
    /**
     * Becomes true at the first onPageFinished and stays true; until then fetchOrderUrl treats a
     * load as the first one and never asks for history to be cleared.
     */
    private boolean webPageLoaded = false;
    /**
     * Set by fetchOrderUrl and acted on in onPageFinished when the order page itself finishes.
     */
    private boolean shouldClearHistory = false;
    /**
     * One-shot flag: set when the order address changes and cleared in onPageFinished after one
     * extra reload.
     */
    private boolean urlChanged = false;


    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static final synchronized OrderIndexFragment create() {
        return new OrderIndexFragment();
    }


    @Override
    protected Object getLayout() {
        return R.layout.fragment_order_center;
    }


    @Override
    protected void onWebViewReady() {
        super.onWebViewReady();
        fetchOrderUrl(true);
        // The JS bridge is registered under the name javaScriptFunction and bound to the host
        // HomeActivityWecash; each successful fetch registers it again.
        getWebView().addJavascriptInterface(new HomeBottomBarJsInterface((HomeActivityWecash) getActivity()), "javaScriptFunction");
        initView();
    }

    public void fetchOrderUrl(boolean isInit) {
        OkHttpRequestManager.getInstance().post()
                .setUrl("/app/webFrame/xed/lbdAppJump")
                .setCallback(new OkHttpDispatch.Callback2() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("jd", "orderUrl:" + s);
                        new StatusConvert(s) {
                            @Override
                            public void result(JSONObject data) {
                                String homeUrl = data.getString("homeUrl");
                                String orderUrl = data.getString("orderUrl");
                                // The order address becomes the fragment URL before anything
                                // loads, because the load calls below read it back through getUrl.
                                setUrl(orderUrl);
                                // Removing before adding keeps a single bridge under this name,
                                // bound to the current activity.
                                getWebView().removeJavascriptInterface("javaScriptFunction");
                                getWebView().addJavascriptInterface(new HomeBottomBarJsInterface((HomeActivityWecash) getActivity()), "javaScriptFunction");
                                // Reset on each fetch and set again only when a later finish
                                // should trim history.
                                shouldClearHistory = false;
                                // Compared with the address saved by an earlier fetch. Example: on
                                // the first fetch webPageLoaded is false, so even with no back
                                // history the page is loaded through UrlRouter and no history
                                // clearing is asked for.
                                if (orderUrl.equals(UserSession.getInstance().getOrderUrl())) {//如果是订单页的地址没变
                                    // Same address, no history to go back through, and a page
                                    // already shown: a plain reload is enough.
                                    if (!getWebView().canGoBack() && webPageLoaded) {//且没有回退历史
                                        getWebView().reload();//页面刷新一下
                                        getWebView().clearHistory();
                                    } else {//有回退历史就走自身的回退
                                        if (webPageLoaded) {//第一次不需要回退历史
                                            // With back history, the order page is loaded again,
                                            // and onPageFinished clears the history once it lands
                                            // on this address.
                                            shouldClearHistory = true;
                                        }
                                        UrlRouter.getInstance().load(getWebView(), getUrl());
                                    }
                                } else {//如果订单页发生变化，那么退回到第一页
                                    if (webPageLoaded) {
                                        shouldClearHistory = true;
                                    }
                                    urlChanged = true;
                                    // A new address is saved to the session and the cache is
                                    // cleared, so the old page is neither served from cache nor
                                    // left loading.
                                    UserSession.getInstance().setHomeUrl(homeUrl);
                                    UserSession.getInstance().setOrderUrl(orderUrl);
                                    getWebView().clearCache(true);
                                    getWebView().stopLoading();
                                    UrlRouter.getInstance().load(getWebView(), getUrl());
                                }
                            }
                        }.convert();
                    }

                    @Override
                    public void onFailure(String e) {
                        // The loading dialog closes and the timeout layout shows, whose reload
                        // button retries.
                        LoadingDialog.stopLoading();
                        loadTimeoutLayout.setVisibility(View.VISIBLE);
                    }
                }).send();

    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        View contentView = getContentView();
        loadTimeoutLayout = (RelativeLayout) contentView.findViewById(R.id.layout_load_timeout);
        reloadButton = (Button) contentView.findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh starts disabled; the listener below reloads the page only once it is
        // enabled.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.lbb_assist);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWebView().reload();
            }
        });

        //登录
        noLoginLayout = (RelativeLayout) contentView.findViewById(R.id.rl_no_login);
        loginButton = (Button) contentView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
    }


    @Override
    public WebViewClient initWebViewClient() {
        return new TimeoutWebViewClient(getActivity()) {

            // Recomputed from the network state in onPageFinished and in the older error callback.
            private boolean networkError;

            @Override
            @RequiresApi(api = 21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // Only logs each request URL and then uses the default handling.
                Log.i("hhhh", "request.getUrl():" + request.getUrl());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the refresh indicator and hides the timeout layout; the network check
                // below may show the layout again.
                refreshLayout.setRefreshing(false);
                loadTimeoutLayout.setVisibility(View.GONE);
                // One extra reload after an address change; the flag is cleared first so the
                // reload's own finish does not repeat it.
                if (urlChanged) {//地址发生变化之后，再刷新一次保证正常显示
                    urlChanged = false;
                    getWebView().reload();
                }
                webPageLoaded = true;
                // History is cleared only when asked for, when there is history to clear, and when
                // the finished URL is the order page, so a page loaded on the way does not clear
                // it.
                if (shouldClearHistory && getWebView().canGoBack() && getUrl().equals(url)) {
                    getWebView().clearHistory();
                }
                // Even after a finished load, the timeout layout is shown when no network is
                // available.
                networkError = !NetworkUtil.isNetworkAvaliable(getContext());
                if (networkError) {
                    loadTimeoutLayout.setVisibility(View.VISIBLE);
                } else {
                    loadTimeoutLayout.setVisibility(View.GONE);
                }
                // Closes the loading dialog that the reload button opens.
                LoadingDialog.stopLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the refresh indicator is stopped; the timeout layout keeps its state.
                super.onReceivedError(view, request, error);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                networkError = !NetworkUtil.isNetworkAvaliable(getContext());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                // The refresh indicator is stopped too, since the cancelled load will not finish.
                refreshLayout.setRefreshing(false);
            }

            @Override
            protected void onTimeout() {
                //超时之后将刷新和网络异常的界面
                loadTimeoutLayout.setVisibility(View.VISIBLE);
            }
        };
    }


    @Override
    public void onClick(View v) {
        // Login opens sign-in; reload shows the loading dialog before it reloads or fetches again.
        if (v.getId() == R.id.btn_login) {
            startActivity(new Intent(getActivity(), SignInActivity.class));
        } else if (v.getId() == R.id.btn_reload) {
            LoadingDialog.showLoading(getContext());
            // Without an address yet, the address is fetched again. The loading dialog is closed
            // in onPageFinished, or when that fetch fails.
            if (!TextUtils.isEmpty(getUrl())) {
                getWebView().reload();
            } else {
                fetchOrderUrl(false);
            }
        }
    }

}
