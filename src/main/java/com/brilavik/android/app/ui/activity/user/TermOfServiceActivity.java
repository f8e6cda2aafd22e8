/*
 * Shows the terms-of-service page. init runs setupViews, which styles the toolbar, puts the
 * heading in its own text view and loads one of two bundled HTML files into the web view, chosen
 * by an intent extra. The presenter is built through an overridable factory method.
 */
package com.brilavik.android.app.ui.activity.user;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account2.SettingsPresenter;
import com.brilavik.android.app.ui.view.user.SettingsView;
import com.brilavik.android.app.ui.activity.BaseActivity;

public class TermOfServiceActivity extends BaseActivity implements SettingsView {
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.webView)
    WebView webView;
    @Override
    protected BasePresenter createPresenter() { return createTermOfServicePresenter(); }

    /**
     * Kept apart from createPresenter so a subclass can supply a different SettingsPresenter.
     */
    protected SettingsPresenter createTermOfServicePresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void init() {
        setupViews();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_term_of_service;
    }


    private void setupViews() {

        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        // The toolbar's own title is blanked so that only titleTv shows the heading.
        toolbar.setTitle("");
        titleTv.setText("服务条款");
        titleTv.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        // The extra is 0 when absent. Any nonzero value, such as 1, loads term_of_service2.html; 0
        // or a missing extra loads term_of_service.html.
        int register_agree=getIntent().getIntExtra("REGISTER_AGREE",0);
        if (register_agree != 0){
            webView.loadUrl("file:///android_asset/term_of_service2.html");
        } else {
            webView.loadUrl("file:///android_asset/term_of_service.html");
        }

    }
}
