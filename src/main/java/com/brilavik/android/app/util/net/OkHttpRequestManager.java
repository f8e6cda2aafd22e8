/*
 * Process-wide singleton that turns an OkHttpDispatch into the SDK's HttpRequest, submits it
 * through HttpClient, and routes the outcome to the dispatch's callback. getInstance replaces the
 * shared Builder each time, so getInstance().get() or .post() starts a fresh request. The
 * Builder's send() returns here through sendGet or sendPost, and both reach performRequest. GET
 * parameters become query parameters as given. POST parameters are laid over the common parameters
 * from RequestHelper and sent along with any files. A response whose status field equals the
 * token-expired code triggers logout instead of the success callback.
 */
package com.brilavik.android.app.util.net;

import android.app.Activity;
import android.content.Intent;

import cn.bratatro.sdk.config.Config;
import cn.bratatro.sdk.conn.HttpClient;
import cn.bratatro.sdk.conn.HttpRequest;
import cn.bratatro.sdk.conn.OkHttpRequestOptions;
import cn.bratatro.sdk.conn.callback.HttpCallback;
import cn.bratatro.sdk.loader.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.helper.RequestHelper;
import com.brilavik.android.app.version.UserSession;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求管理
 */
public class OkHttpRequestManager {
    /**
     * token过期
     */
    private static final String TOKEN_OFFLINE = "1100";
    /**
     * One Builder shared by every caller. It is replaced by init and handed out by get() and
     * post().
     */
    private OkHttpDispatch.Builder builder;

    private OkHttpRequestManager() {
    }

    /**
     * 返回单例，并重新创建 Builder
     */
    public static OkHttpRequestManager getInstance() {
        // init runs on every call. A caller that keeps the instance and calls post() twice without
        // calling getInstance again reuses one Builder, and its parameters accumulate.
        OkHttpRequestManager instance = SingletonHolder.instance;
        instance.init();
        return instance;
    }

    private void init() {
        builder = new OkHttpDispatch.Builder();
    }

    public OkHttpDispatch.Builder get() {
        // Presets the method and returns the shared Builder, so callers keep chaining setters on
        // it.
        return builder.setMethod(OkHttpDispatch.GET);
    }

    public OkHttpDispatch.Builder post() {
        return builder.setMethod(OkHttpDispatch.POST);
    }

    /**
     * GET请求
     */
    protected void sendGet(OkHttpDispatch dispatch) {
        // GET and POST take separate entry points but converge in performRequest. The real split
        // happens in buildRequest, based on dispatch.getMethod().
        dispatchGet(dispatch);
    }

    /**
     * POST请求
     */
    protected void sendPost(OkHttpDispatch dispatch) {
        dispatchPost(dispatch);
    }

    /**
     * 分发GET请求
     */
    protected void dispatchGet(OkHttpDispatch dispatch) {
        performRequest(dispatch);
    }

    /**
     * 分发POST请求
     */
    protected void dispatchPost(OkHttpDispatch dispatch) {
        performRequest(dispatch);
    }

    protected HttpRequest addParams(Map<String, String> params, Map<String, File> files, HttpRequest doHttpRequest) {
        // Common parameters are copied first and caller parameters are put over them. If both
        // define a key such as a token, the caller's value is sent.
        HashMap<String, String> commonParams = RequestHelper.buildCommonParams();

        if (params != null) {
            commonParams.putAll(params);
        }

        setParamsToRequest(commonParams, files, doHttpRequest);
        return doHttpRequest;
    }

    /**
     * Null maps are skipped, so a request with no parameters or files adds nothing.
     */
    public void setParamsToRequest(Map<String, String> params, Map<String, File> files, HttpRequest doHttpRequest) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                doHttpRequest.addParam(entry.getKey(), entry.getValue());
            }
        }

        // 设置文件参数
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                doHttpRequest.addFile(entry.getKey(), entry.getValue());
            }
        }
    }

    private void performRequest(OkHttpDispatch dispatch) {
        HttpRequest request = buildRequest(dispatch);
        // The flag is captured by both callbacks, so the dialog is stopped only if this request
        // started it.
        boolean showLoading = request.isShowLoading();
        if (showLoading) {
            LoadingDialog.startLoading(dispatch.getContext());
        }
        // The base URL is chosen after buildRequest and before prepare. A debug build points every
        // request at the test server.
        if (Config.isDebug()) {
            request.setBaseUrl(ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW);
        } else {
            request.setBaseUrl(ServiceAPIConstant.API_BASE_URL_NEW);
        }
        request.prepare();
        // A GET that has parameters gets explicit GET options. A GET built without parameters has
        // null query parameters and, like a POST, passes null options.
        HttpClient.getInstance().commitRequestTask(request,
                request.getQueryParams() == null ? null : new OkHttpRequestOptions.Builder().setMethod("GET").build(),
                new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (showLoading) {
                                LoadingDialog.stopLoading();
                            }
                            // A body that is not JSON, or an exception thrown by the caller's
                            // onSuccess, lands in the catch block and is reported through
                            // onFailure. A missing status field compares unequal and is treated as
                            // success.
                            if (TOKEN_OFFLINE.equals(JSON.parseObject(data).getString("status"))) {
                                // 令牌过期
                                if (dispatch.getCallback() != null) {
                                    // Logout runs only when a callback exists, and the caller's
                                    // onSuccess is never invoked for an expired token.
                                    logout(dispatch);
                                }
                            } else {
                                if (dispatch != null && dispatch.getCallback() != null) {
                                    dispatch.getCallback().onSuccess(data);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (dispatch != null && dispatch.getCallback() != null) {
                                dispatch.getCallback().onFailure(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failures also close the dialog first, then pass the transport's error
                        // text through unchanged.
                        if (showLoading) {
                            LoadingDialog.stopLoading();
                        }

                        if (dispatch != null && dispatch.getCallback() != null) {
                            dispatch.getCallback().onFailure(error);
                        }
                    }
                });
    }

    /**
     * 取消
     *
     * @param tag
     */
    public void cancel(Object tag) {
        // Matches the tag that buildRequest copied from the dispatch onto the HttpRequest.
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * Signs out of analytics, clears the stored user session, broadcasts the logout action, posts
     * a home-refresh event, and finally closes the calling screen if the dispatch context is an
     * Activity.
     */
    private void logout(OkHttpDispatch dispatch) {
        MobclickAgent.onProfileSignOff();
        // 清除当前用户信息，退出登录
        UserSession.getInstance().logout();
        Intent intent = new Intent();
        intent.setAction("ACTION_LOGOUT");
        dispatch.getContext().sendBroadcast(intent);
        EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_REFRSH_HOME));
        if (dispatch.getContext() instanceof Activity) {
            ((Activity) dispatch.getContext()).finish();
        }
    }

    private HttpRequest buildRequest(OkHttpDispatch dispatch) {
        HttpRequest doHttpRequest = new HttpRequest();
        doHttpRequest.setUrl(dispatch.getUrl());
        // The dispatch URL is used both as the full URL and as the path. performRequest then
        // supplies the base URL.
        doHttpRequest.setPath(dispatch.getUrl());
        doHttpRequest.setTag(dispatch.tag());
        doHttpRequest.setShowLoading(dispatch.isShowLoad());
        // GET requests send only the caller's parameters and ignore files. POST requests add
        // common parameters and upload files.
        if (dispatch.getMethod() == OkHttpDispatch.GET) {
            doHttpRequest.setQueryParams(dispatch.getParams());

        } else {
            doHttpRequest = addParams(dispatch.getParams(), dispatch.getFileMap(), doHttpRequest);
        }
        return doHttpRequest;
    }

    private static class SingletonHolder {
        /**
         * Created on first access to the holder class, which the JVM initializes once, so every
         * getInstance call shares this object.
         */
        private static final OkHttpRequestManager instance = new OkHttpRequestManager();
    }

}
