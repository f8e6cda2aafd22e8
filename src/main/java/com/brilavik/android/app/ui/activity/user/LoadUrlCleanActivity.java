/*
 * After the base page loads its content, it hands the current URL, if any, to the shared UrlRouter
 * together with the web view.
 */
package com.brilavik.android.app.ui.activity.user;

import com.brilavik.android.app.ui.activity.base.CommonH5Activity;
import com.brilavik.android.app.web.route.UrlRouter;

public class LoadUrlCleanActivity extends CommonH5Activity {


    @Override
    protected void loadContent() {
        super.loadContent();
        if(getUrl()!=null){
            UrlRouter.getInstance().load(getWebView(),getUrl());
        }
    }
}
