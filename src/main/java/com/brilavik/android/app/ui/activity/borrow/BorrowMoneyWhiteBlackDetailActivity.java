package com.brilavik.android.app.ui.activity.borrow;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratatro.sdk.component.custom.webview.SmartWebView;
import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.brilavik.android.app.R;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow.BorrowOrderListPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentRepeatApplyActivity;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.borrow.BorrowQualifiedView;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.web.factory.DefaultWebInitializer;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;
import com.brilavik.android.app.web.progress.ProgressChromeClient;

import java.util.Map;

/**
 * 产品详情（H5）：加载 "H5_URL_TO_GET" 的页面，标题为 "productName"。页面通过 javaScriptFunction
 * 的 jumpSuperBorrowPageFormH5 申请借款：记录申请点击，再查询能否借款。
 */
public class BorrowMoneyWhiteBlackDetailActivity extends BaseActivity implements BorrowQualifiedView {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.layout_toolbar) Toolbar layout_toolbar;
    @BindView(R.id.web_view) SmartWebView webView;
    @BindView(R.id.progress_bar_browser) WebIndicator progressBar;

    @Override
    protected BasePresenter createPresenter() {
        return new BorrowOrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_white_black_detail;
    }

    @Override
    protected void init() {
        setSupportActionBar(layout_toolbar);
        tv_title.setText(getIntent().getStringExtra("productName"));
        new DefaultWebInitializer().init(webView);
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        webView.setWebViewClient(new TimeoutWebViewClient(this));
        webView.addJavascriptInterface(new BaseJsInterface<BorrowMoneyWhiteBlackDetailActivity>(this) {
            @JavascriptInterface
            public void jumpSuperBorrowPageFormH5(final String productID, final String productName) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyProduct(productID, productName);
                    }
                });
            }
        }, "javaScriptFunction");
        String url = getIntent().getStringExtra("H5_URL_TO_GET");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 申请借款：未登录先登录，否则记录申请并查询能否借款
     */
    void applyProduct(String productID, String productName) {
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, SignInActivity.class));
        } else {
            ((BorrowOrderListPresenter) presenter).saveRegisterRecord(productName, productID);
            ((BorrowOrderListPresenter) presenter).loadOrderCount();
        }
    }

    @Override
    public void showSuperBorrowProductCanloan(int code, String message) {
        // 0: 可以借款，去认证；否则已有借款在进行中
        startActivity(new Intent(this, code == 0 ? UserInfoIdentActivity.class : UserInfoIdentRepeatApplyActivity.class));
    }

    @Override
    public void showProductUserIsQualified(Map<String, Object> map) {
    }

    @Override
    public void showSaveProductRegisterRecord(String record, String id) {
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
