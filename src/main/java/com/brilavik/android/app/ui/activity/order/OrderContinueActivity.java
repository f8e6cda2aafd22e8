/*
 * Opens an order continuation page in the common web screen, gives the page's scripts an
 * OrderContinueJsInterface, and lets an intent flag hide the toolbar.
 */
package com.brilavik.android.app.ui.activity.order;

import android.view.View;

import com.brilavik.android.app.js.bridge.OrderContinueJsInterface;
import com.brilavik.android.app.ui.activity.base.CommonH5Activity;
import com.brilavik.android.app.web.route.UrlRouter;

public class OrderContinueActivity extends CommonH5Activity {

    @Override
    protected void loadContent() {
        super.loadContent();
        // Registered before the URL loads so the page can see the javaScriptFunction object.
        getWebView().addJavascriptInterface(new OrderContinueJsInterface(this),
                "javaScriptFunction");
        if (getUrl() != null) {
            UrlRouter.getInstance().load(getWebView(), getUrl());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // When the extra is missing it defaults to true, so the toolbar is hidden only when the
        // caller passes false.
        boolean showToolbar = getIntent().getBooleanExtra("order_band_card", true);
        toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
    }
}
