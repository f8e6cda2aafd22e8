package com.brilavik.android.app.presenter.home;

import com.brilavik.android.app.api.config.ConfigDetailApi;
import com.brilavik.android.app.api.config.ConfigDetailApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.home.HomeConfigView;

/**
 * 后台配置信息: hands the config detail of a category to the view as raw JSON.
 */
public class ConfigPresenter extends BasePresenter<HomeConfigView> {

    private final ConfigDetailApi configDetailApi = new ConfigDetailApiImpl();

    public void fetchConfigDetail(String configCategoryCode) {
        requestLegacyWithDialog(configDetailApi.fetchConfigDetail(configCategoryCode), false);
    }

    @Override
    protected void onStatusResponse(int status, String message, String result, String requestKey) {
        if (getView() != null) {
            if (status == 0) {
                getView().fetchConfigDetailSuccess(result);
            } else {
                getView().fetchConfigDetailFailure();
            }
        }
    }
}
