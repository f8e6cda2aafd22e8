package com.brilavik.android.app.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilavik.android.app.R;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.ui.activity.BaseNoPresenterActivity;
import com.brilavik.android.app.ui.activity.order.CardInsterestBagActivity;
import com.brilavik.android.app.web.factory.DefaultWebInitializer;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;

import java.nio.charset.StandardCharsets;

/**
 * 活动（抽奖）与协议页面。"LUCK_URL" 打开活动页（带 ACTIVITY_ID、ACTIVITY_TYPE，标题 BANNER_TITLE）；
 * "H5_URL_TO_POST" 以 POST 打开页面（参数 H5_URL_TO_POST_PARA），"H5_URL_TO_GET" 以 GET 打开，标题 H5_TITLE。
 * 订单授权协议页下方显示同意自动还款的勾选框，勾选后才能确认。
 */
public class LuckDrawGameActivity extends BaseNoPresenterActivity {

    TextView tv_title;
    Toolbar layout_toolbar;
    LinearLayout layWebview;
    CheckBox checkAutoRepayAgreement;
    Button btnAutoRepayAgreement;
    LinearLayout layCheckAutoRepay;

    private WebView webView;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw_game);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(layout_toolbar);
        webView = new DefaultWebInitializer().init(new WebView(this));
        layWebview.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new TimeoutWebViewClient(this));
        webView.addJavascriptInterface(new BaseJsInterface<LuckDrawGameActivity>(this) {
            @JavascriptInterface
            public void finishActivityView() {
                finish();
            }

            @JavascriptInterface
            public void jumpCardBagFormH5() {
                startActivity(new Intent(LuckDrawGameActivity.this, CardInsterestBagActivity.class));
                finish();
            }

            @JavascriptInterface
            public void toastSomethingTips(String content) {
                showToast(content);
            }
        }, "javaScriptFunction");
        loadPage(getIntent());
        checkAutoRepayAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnAutoRepayAgreement.setEnabled(isChecked);
            }
        });
        btnAutoRepayAgreement.setEnabled(checkAutoRepayAgreement.isChecked());
    }

    private void loadPage(Intent intent) {
        String luckUrl = intent.getStringExtra("LUCK_URL");
        String postUrl = intent.getStringExtra("H5_URL_TO_POST");
        boolean agreement = false;
        if (!TextUtils.isEmpty(luckUrl)) {
            tv_title.setText(intent.getStringExtra("BANNER_TITLE"));
            webView.loadUrl(luckUrl + (luckUrl.contains("?") ? "&" : "?") + "activityId=" + intent.getStringExtra("ACTIVITY_ID")
                    + "&activityType=" + intent.getStringExtra("ACTIVITY_TYPE"));
        } else if (!TextUtils.isEmpty(postUrl)) {
            tv_title.setText(intent.getStringExtra("H5_TITLE"));
            String para = intent.getStringExtra("H5_URL_TO_POST_PARA");
            webView.postUrl(postUrl, (para == null ? "" : para).getBytes(StandardCharsets.UTF_8));
            agreement = postUrl.endsWith("/borrowOrder/contract");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("H5_URL_TO_GET"))) {
            tv_title.setText(intent.getStringExtra("H5_TITLE"));
            webView.loadUrl(intent.getStringExtra("H5_URL_TO_GET"));
        }
        layCheckAutoRepay.setVisibility(agreement ? View.VISIBLE : View.GONE);
    }

    /**
     * 同意自动还款协议
     */
    public void onClick(View view) {
        if (checkAutoRepayAgreement.isChecked()) {
            setResult(RESULT_OK);
            finish();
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
        unbinder.unbind();
        webView.destroy();
        super.onDestroy();
    }
}
