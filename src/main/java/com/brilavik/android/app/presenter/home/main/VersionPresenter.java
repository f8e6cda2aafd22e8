/*
 * Presenter for the home screen's version and activity checks. loadVersionInfo posts the channel
 * to the current-version endpoint and switches the view to vest mode only when the reply's vest
 * field is 1. A converter error or a request failure falls back to normal mode. checkVersionUpdate
 * sends package name, channel and version code, and only an error reply on that path reaches the
 * view, as a new-version message. fetchWebPage stores a callback that onResponse later calls when
 * the web page reply has join_status "0" and a non-empty url.
 */
package com.brilavik.android.app.presenter.home.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.brilavik.android.app.bean.wecash.OCRUser;
import com.brilavik.android.app.bean.wecash.register.Response;
import com.brilavik.android.app.covert.StatusConvert;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.api.loan.BorrowCalcApi;
import com.brilavik.android.app.api.loan.BorrowCalcApiImpl;
import com.brilavik.android.app.api.version.VersionApi;
import com.brilavik.android.app.api.version.VersionApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.home.stats.HomeModeView;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.ConfirmPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取app版本数据
 */

public class VersionPresenter extends BasePresenter<HomeModeView> {

    private AccountApi userModel;
    private BorrowCalcApi localStore;
    private VersionApi networkStore;
    private Context context;
    private ConfirmPopup.ConfirmCreatedCallback widgetListener;
    private Response registerResponse;
    private OCRUser ocrUser;
    private View contentView;
    private View view;
    private String phone;
    private List<Map<String, String>> webPageList;
    /**
     * Set by fetchWebPage and read in onResponse. A later fetch replaces it, so only the most
     * recent caller receives the reply.
     */
    private WebPageCallback webPageCallback;

    /**
     * The network checks in checkVersionUpdate and fetchWebPage use this context, not the view's.
     */
    public VersionPresenter(Context context, ConfirmPopup.ConfirmCreatedCallback widgetListener) {
        this.context = context;
        this.widgetListener = widgetListener;
        userModel = new AccountApiImpl();
        localStore = new BorrowCalcApiImpl();
        networkStore = new VersionApiImpl();
    }

    public void loadVersionInfo() {
        // No connectivity check is made here. onFailure picks normal mode.
        OkHttpRequestManager.getInstance().post()
                .setUrl("/appVersion/version/getNowVersion")
                .addParam("channel", UserSession.getInstance().getChannel())
                .setTag("/appVersion/version/getNowVersion")
                .setCallback(new OkHttpDispatch.Callback2() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i("csz", "版本信息:" + data);
                        new StatusConvert(data) {
                            @Override
                            public void result(JSONObject response) {
                                // A null response or any vest value other than 1 gives false. For
                                // example, vest 0, or a missing field that getIntValue reads as 0,
                                // leads to normal mode.
                                Boolean vestStatus = response != null && response.getIntValue("vest") == 1;
                                if (vestStatus) {
                                    getView().onVestMode();
                                } else {
                                    getView().onNormalMode();
                                }
                            }

                            @Override
                            protected void onError() {
                                getView().onNormalMode();
                            }
                        }.showMsg(false).convert();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onNormalMode();
                    }
                }).send();
    }

    /**
     * app跟新
     */
    public void checkVersionUpdate() {
        if (NetworkUtil.isNetworkAvaliable(context)) {
            Map<String, String> params = new HashMap<>();
            params.put("packageName", AppUtils.getAppPackageName());
            params.put("channel", UserSession.getInstance().getChannel());
            //app当前版本
            params.put("versionCode", String.valueOf(AppUtils.getAppVersionCode()));
            // Only the error path of this request is handled, in onResponseError. onResponse has
            // no branch for a successful reply.
            startRequestWithParams("/appVersion/version/getVersion.json", params, false);
        }
    }

    /**
     * 获取网页信息接口
     */
    public void fetchWebPage(WebPageCallback webPageCallback) {
        // Stored before the network check, so it replaces any earlier callback even when no
        // request is sent.
        this.webPageCallback = webPageCallback;
        if (NetworkUtil.isNetworkAvaliable(context)) {
            final HttpRequest request = new HttpRequest();
            request.setUrl("/webPage/webPage.json");
            request.setTag("/webPage/webPage.json");
            // type is fixed at "1", and mobile comes from the user session.
            request.addParam("type", "1");
            request.addParam("mobile", UserSession.getInstance().getUserMobile());
            requestLegacyQuietly(request);
        }
    }

    @Override
    protected void onResponse(int status, String msg, Map<String, Object> rm, String q) {
        super.onResponse(status, msg, rm, q);

        // Only a zero-status reply with a body is read. Each field falls back to null when it is
        // missing.
        if ("/webPage/webPage.json".equals(q) && status == 0 && rm != null) {
            String url = ValueConverter.asString(rm.get("url"), null);
            String joinV = ValueConverter.asString(rm.get("join_status"), null);
            String activityId = ValueConverter.asString(rm.get("activityId"), null);
            String activityType = ValueConverter.asString(rm.get("activityType"), null);
            String activityUrl = ValueConverter.asString(rm.get("activityUrl"), null);
            String activityName = ValueConverter.asString(rm.get("activityName"), null);
            // join_status must be exactly "0" and url non-empty. For example, join_status "1" or
            // an empty url makes no callback. The activity fields may still be null when passed
            // on.
            if (!TextUtils.isEmpty(joinV) && joinV.equals("0") && !TextUtils.isEmpty(url)) {
                webPageCallback.onActivityInfo(url, activityId, activityType, activityUrl, activityName);
            }
        }
    }

    /**
     * super.onResponseError is not called, so the base error handling is skipped for every path. Errors on
     * other paths are dropped.
     */
    @Override
    protected void onResponseError(int status, String q, String msg) {
        //自定义错误处理
        if ("/appVersion/version/getVersion.json".equals(q)) {
            // msg is handed to the view as the new-version info, so an error reply on this path is
            // how onNewVersion is reached.
            getView().onNewVersion(msg);
        }
    }

    /**
     * Receives the url and activity fields from a web page reply that has join_status "0".
     */
    public interface WebPageCallback {
        //网页活动信息
        void onActivityInfo(String url, String activityId, String activityType, String activityUrl, String activityName);
    }
}
