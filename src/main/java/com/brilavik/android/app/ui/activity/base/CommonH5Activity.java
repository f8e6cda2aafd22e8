/*
 * Web screen with its own toolbar layout. After the base class sets up the WebView, loadContent
 * finds the back button and the title, then loads the page given by the "url" extra. Each finished
 * page writes its title into the toolbar. It uses a progress client and a timeout client that also
 * updates the title.
 */
package com.brilavik.android.app.ui.activity.base;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;
import com.brilavik.android.app.web.progress.ProgressChromeClient;

public class CommonH5Activity extends WebActivity implements View.OnClickListener{
	public static final String URL = "url";
	protected Toolbar toolbar;
	protected ImageView ivBack;
	protected TextView tvTitle;

	@Override
	protected Object getLayout() {
		return R.layout.activity_common_h5;
	}

	@Override
	protected void loadContent() {
		super.loadContent();
		initView();
		// With a missing or empty extra nothing is loaded, and the URL read by the base class
		// stays as it is.
		String url = getIntent().getStringExtra(URL);
		if (!TextUtils.isEmpty(url)) {
			setUrl(url);
			getWebView().loadUrl(url);
		}
	}

	protected void initView() {
		toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		// Only the back icon gets a listener, and onClick finishes the screen.
		ivBack.setOnClickListener(this);
	}

	@Override
	public WebChromeClient initWebChromeClient() {
		return new ProgressChromeClient(getProgressBar());
	}

	@Override
	public WebViewClient initWebViewClient() {
		return new TimeoutWebViewClient(this) {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				String title = view.getTitle();
				// Pages without a title keep the previous toolbar text.
				if (!TextUtils.isEmpty(title)) {
					tvTitle.setText(title);
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_back:
				finish();
				break;
		}
	}
}
