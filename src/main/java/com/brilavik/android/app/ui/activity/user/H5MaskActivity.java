package com.brilavik.android.app.ui.activity.user;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratatro.sdk.component.custom.webview.SmartWebView;
import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.web.factory.DefaultWebInitializer;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;
import com.brilavik.android.app.web.progress.ProgressChromeClient;

/**
 * Shows the page of the "H5_URL_TO_GET" extra under the "H5_TITLE" title, with the base bridge as
 * "javaScriptFunction". Back walks the page history first.
 */
public class H5MaskActivity extends BaseActivity {
    public static final String KEY_URL = "H5_URL_TO_GET";
    public static final String KEY_TITLE = "H5_TITLE";

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.layout_toolbar) Toolbar layout_toolbar;
    @BindView(R.id.web_view) SmartWebView webView;
    @BindView(R.id.progress_bar_browser) WebIndicator progressBar;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_mask;
    }

    @Override
    protected void init() {
        setSupportActionBar(layout_toolbar);
        tv_title.setText(getIntent().getStringExtra(KEY_TITLE));
        new DefaultWebInitializer().init(webView);
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        webView.setWebViewClient(new TimeoutWebViewClient(this));
        webView.addJavascriptInterface(new BaseJsInterface<H5MaskActivity>(this) {
        }, "javaScriptFunction");
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
