package com.brilavik.android.app.presenter.userdata;

import com.blankj.utilcode.util.AppUtils;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.info.AboutUsWecashView;
import com.brilavik.android.app.version.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the newest version of this package and channel; the answer goes unparsed
 * to the view's onNewVersion.
 */
public class AppVersionPresenter extends BasePresenter<AboutUsWecashView> {
    private static final String PATH = "/appVersion/version/getVersion.json";

    public void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", AppUtils.getAppPackageName());
        params.put("channel", UserSession.getInstance().getChannel());
        params.put("versionCode", String.valueOf(AppUtils.getAppVersionCode()));
        startRequestWithParams(PATH, params, false);
    }

    @Override
    protected void onResponseError(int id, String url, String response) {
        if (PATH.equals(url)) {
            getView().onNewVersion(response);
        }
    }
}
