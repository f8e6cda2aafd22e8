package com.brilavik.android.app.ui.activity.order;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.web.factory.DefaultWebInitializer;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;
import com.brilavik.android.app.web.progress.ProgressChromeClient;

/**
 * 借款超市（H5）：加载 "H5_URL_TO_GET" 的页面，标题为 "H5_TITLE"。
 */
public class BorrowSuperMarketsActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.layout_toolbar) Toolbar layout_toolbar;
    @BindView(R.id.web_view) WebView webView;
    @BindView(R.id.progress_bar_browser) WebIndicator progressBar;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_white_black_detail;
    }

    @Override
    protected void init() {
        setSupportActionBar(layout_toolbar);
        tv_title.setText(getIntent().getStringExtra("H5_TITLE"));
        new DefaultWebInitializer().init(webView);
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        webView.setWebViewClient(new TimeoutWebViewClient(this));
        webView.addJavascriptInterface(new BaseJsInterface<BorrowSuperMarketsActivity>(this) {
        }, "javaScriptFunction");
        String url = getIntent().getStringExtra("H5_URL_TO_GET");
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
