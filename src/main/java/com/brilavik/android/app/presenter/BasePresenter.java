/*
 * Base presenter that keeps a weak reference to its view and sends HTTP requests through the
 * shared HttpClient in three families. The legacy and new families add session fields such as user
 * id, token, version, device and channel to each request. They send nothing when either the user
 * id or the token is null. They differ in base URL and in the JSON envelope they read: integer
 * status, message and result, against string status, code, msg and data. Parsed answers go first
 * to empty protected hooks that subclasses override, told apart by requestKey. The base then
 * reacts to the status with a toast, the token-invalid dialog or a jump to login. The third
 * family, the startRequest and submit methods, merges RequestHelper's common params, sends through
 * commitRequestTask and reports only through onResponseError and onFailure.
 */
package com.brilavik.android.app.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.config.Config;
import cn.bratatro.sdk.conn.HttpClient;
import cn.bratatro.sdk.conn.HttpRequest;
import cn.bratatro.sdk.conn.OkHttpRequestOptions;
import cn.bratatro.sdk.conn.callback.HttpCallback;
import cn.bratatro.sdk.loader.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.helper.RequestHelper;
import com.brilavik.android.app.ui.activity.main.SplashActivity;
import com.brilavik.android.app.ui.activity.main.StartActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.base.BaseView;
import com.brilavik.android.app.util.AppLog;
import cn.bratatro.sdk.common.util.JsonUtil;
import com.brilavik.android.app.util.error.ToastUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.VersionDataCache;
import com.brilavik.android.app.widget.AlertDialogs;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * V is held only weakly, so every network callback reads getView() again when the answer arrives,
 * because the view may have been detached or collected since the request was sent.
 */
public abstract class BasePresenter<V extends BaseView> {
    /**
     * One dialog is shared by every request this presenter sends. It is assigned only when status
     * 2 arrives and is never set back to null, but a new token-invalid dialog is built whenever the
     * previous one is no longer showing. Later successes only dismiss the current instance.
     */
    private Dialog dialog;
    private static final String TAG = "BasePresenter";

    /**
     * Built anew on each tokenOverdueLoginout call and null before the first one; only that method
     * reads it.
     */
    private AccountApi authService;

    /**
     * Status string of the new envelope that sends the view to tokenOverdueJumpToLogin in
     * executeNew, executeNewMapped and dispatchRequest.
     */
    public static final String TOKEN_OFFLINE = "1100";
    /**
     * Status string of the new envelope treated as success; it is compared with equals on the
     * constant, so a null status never matches and falls to the other branches.
     */
    public static final String RESPONSE_STATUS_SUCCESS = "0000";
    /**
     * A weak reference, so a view backed by an Activity can be collected while a request is in
     * flight; it is null before attachView and after detachView.
     */
    private Reference<V> viewRef;

    /**
     * attach view to  presenter
     *
     * @param view view object
     */
    public void attachView(V view) {
        // Replaces any earlier reference without clearing it; the presenter serves one view at a
        // time.
        viewRef = new WeakReference<V>(view);
    }

    /**
     * de-attach view to  presenter
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            // After this, getView returns null, so each callback that checks it skips its view
            // updates for a detached screen.
            viewRef = null;
        }
    }

    /**
     * Return true if a view is attached and still alive, others return false
     *
     * @return
     */
    public boolean isViewAttached() {
        // True needs both an attach and a referent not yet collected; after the view is
        // garbage-collected this turns false even though detachView was never called.
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Get the attached view, may be null; use isViewAttached() to check first.
     *
     * @return view you pass in attachView(view)
     */
    public V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * set params and file to request
     *
     * @param params the params of request, may be null
     * @param files  the file of request, may be null
     * @param req    request instance
     */
    public void setParamsToRequest(Map<String, String> params, Map<String, File> files, HttpRequest req) {
        // Either map may be null and then adds nothing; entries go onto the request one at a time
        // in the map's iteration order, plain values through put and files through putFile.
        if (params != null)
            for (Map.Entry<String, String> entry : params.entrySet()) {
                req.put(entry.getKey(), entry.getValue());
            }
        if (files != null)
            for (Map.Entry<String, File> entry : files.entrySet()) {
                req.putFile(entry.getKey(), entry.getValue());
            }
    }

    // ------请求，带progress dialog
    /*
      * 请求，显示progress dialog，后台请求显示提示信息
      */
    protected void requestLegacy(HttpRequest req) {
        // Always asks for the progress dialog; the work is done by requestLegacyWithDialog.
        requestLegacyWithDialog(req, true);
    }

    /**
     * Adds the session fields and sends through executeLegacy. When req, the session user id or
     * the token is null, nothing is sent and no hook or toast ever fires, so a caller waiting for
     * an answer gets none.
     */
    protected void requestLegacyWithDialog(HttpRequest req, boolean isShowProgressDialog) {
        if (req != null) {
            String userId = UserSession.getInstance().getUserId();
            String token = UserSession.getInstance().getToken();
            // Both values are read once before stamping, so a session change during stamping does
            // not mix two users' fields into one request.
            if (userId != null && token != null) {
                req.put("packageName", AppUtils.getAppPackageName());
                req.put("userId", userId);
                req.put("tokenUserId", userId);
                req.put("token", token);
                req.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("reqApplicationVersion", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("osName", "android");
                req.put("osVersion", UserSession.getInstance().getOsVersion());
                req.put("mobileModel", UserSession.getInstance().getMobileModel());
                req.put("appDownChannel", UserSession.getInstance().getChannel());
                // The session mobile is added only when it is non-empty and the caller has not
                // already set mobile, so an explicit mobile param wins. reqMobile follows the same
                // rule and is never set on its own.
                if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
                    if (req.getParam("mobile")==null) {
                        req.put("mobile", UserSession.getInstance().getUserMobile());
                        req.put("reqMobile", UserSession.getInstance().getUserMobile());
                    }
                }
                req.put("reqApplicationType", UserSession.getInstance().getAppCode());
                // The request goes out before the dialog is shown. The answer is asynchronous and
                // normally comes later, and the success callback closes the dialog only when
                // isShowProgressDialog is true.
                executeLegacy(req, isShowProgressDialog);
                if (isShowProgressDialog) {
                    if (getView() != null) {
                        getView().showProgressDialog();
                    }
                }
            }
        }
    }

    /*
     * 请求，不显示progress dialog，后台请求显示提示信息
     */
    protected void requestLegacyByStoredUser(HttpRequest req) {
        // Differs from requestLegacyQuietly only in taking the user id from getStoredUserId
        // instead of getUserId. It shows no progress dialog and answers through the map-based
        // hooks of executeLegacyMapped.
        if (req != null) {
            String userId = UserSession.getInstance().getStoredUserId();
            String token = UserSession.getInstance().getToken();
            if (userId != null && token != null) {
                req.put("packageName", AppUtils.getAppPackageName());
                req.put("userId", userId);
                req.put("tokenUserId", userId);
                req.put("token", token);
                req.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("reqApplicationVersion", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("appDownChannel", UserSession.getInstance().getChannel());
                req.put("osName", "android");
                req.put("osVersion", UserSession.getInstance().getOsVersion());
                req.put("mobileModel", UserSession.getInstance().getMobileModel());
                if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
                    if (req.getParam("mobile") == null) {
                        req.put("mobile", UserSession.getInstance().getUserMobile());
                        req.put("reqMobile", UserSession.getInstance().getUserMobile());
                    }
                }
                req.put("reqApplicationType", UserSession.getInstance().getAppCode());
                executeLegacyMapped(req);
            }
        }
    }

    /**
     * Shows no progress dialog itself, but the mapped callback still calls dismissProgressDialog
     * on both success and failure, which closes any dialog the view is showing.
     */
    protected void requestLegacyQuietly(HttpRequest req) {
        if (req != null) {
            String userId = UserSession.getInstance().getUserId();
            String token = UserSession.getInstance().getToken();
            if (userId != null && token != null) {
                req.put("packageName", AppUtils.getAppPackageName());
                req.put("userId", userId);
                req.put("tokenUserId", userId);
                req.put("token", token);
                req.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("reqApplicationVersion", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("appDownChannel", UserSession.getInstance().getChannel());
                req.put("osName", "android");
                req.put("osVersion", UserSession.getInstance().getOsVersion());
                req.put("mobileModel", UserSession.getInstance().getMobileModel());
                if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
                    if (req.getParam("mobile") == null) {
                        req.put("mobile", UserSession.getInstance().getUserMobile());
                        req.put("reqMobile", UserSession.getInstance().getUserMobile());
                    }
                }
                req.put("reqApplicationType", UserSession.getInstance().getAppCode());
                executeLegacyMapped(req);
            }
        }
    }

    /**
     * Sent as requestLegacyQuietly, for requests whose callbacks show the message of a failed
     * answer themselves, so the base shows none.
     */
    protected void sendRequest(HttpRequest req) {
        // The flag must be cleared before sending, because the mapped callback reads
        // req.isShowToast() when the answer arrives; a null req is passed on and dropped by
        // requestLegacyQuietly.
        if (req != null) {
            req.setShowToast(false);
        }
        requestLegacyQuietly(req);
    }

    /**
     * Skips all base status handling: the caller's callback gets the raw response, and no hook,
     * toast or token dialog comes from the base. A null callback means nothing is sent. The
     * progress dialog shown here can only be closed by the caller's callback.
     */
    protected void requestLegacyWithCallback(HttpRequest req, HttpCallback callback) {
        if (req != null) {
            if (callback != null) {
                String userId = UserSession.getInstance().getUserId();
                String token = UserSession.getInstance().getToken();
                if (userId != null && token != null) {
                    req.put("packageName", AppUtils.getAppPackageName());
                    req.put("userId", userId);
                    req.put("tokenUserId", userId);
                    req.put("token", token);
                    req.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));
                    req.put("reqApplicationVersion", String.valueOf(UserSession.getInstance().getVersionCode()));
                    req.put("appDownChannel", UserSession.getInstance().getChannel());
                    req.put("osName", "android");
                    req.put("osVersion", UserSession.getInstance().getOsVersion());
                    req.put("mobileModel", UserSession.getInstance().getMobileModel());
                    if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
                        if (req.getParam("mobile") == null) {
                            req.put("mobile", UserSession.getInstance().getUserMobile());
                            req.put("reqMobile", UserSession.getInstance().getUserMobile());
                        }
                    }
                    req.put("reqApplicationType", UserSession.getInstance().getAppCode());
                    executeLegacyWithCallback(req, callback);
                    if (getView() != null) {
                        getView().showProgressDialog();
                    }
                }
            }
        }
    }

    private void executeLegacyWithDialog(HttpRequest req) {
        executeLegacy(req, true);
    }

    /**
     * Shared path of the legacy requests that use the string-result hook. It parses the
     * integer-status envelope, calls onStatusResponse, then reacts by status: 1 toasts, 2 drops
     * the session and warns, 0 and 200 close the shared dialog, and any other value toasts.
     */
    private void executeLegacy(final HttpRequest req, final boolean isShowProgressDialog) {
        // Kept in a final local so the anonymous callback can hand the same key to the hook when
        // the answer arrives.
        final String requestKey = req.getRequestKey();
        // Debug builds go to the public test host and release builds to the main legacy host.
        req.setBaseUrl(Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST : ServiceAPIConstant.API_BASE_URL);
        req.prepare();
        HttpClient.getInstance().sendRequest(req, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // Only closes the progress dialog when this call opened it; quiet legacy requests
                // leave the view's dialog alone on success.
                if (getView() != null && isShowProgressDialog) {
                    getView().dismissProgressDialog();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject result = JSONObject.parseObject(response);
                        // getInteger returns an Integer, so a missing status makes the unboxing
                        // throw. That lands in the catch below, which toasts the no-data text,
                        // just like a body that is not JSON.
                        int status = result.getInteger("status");
                        String message = result.getString("message");
                        String body = result.getString("result");
                        // The hook runs before the base's own status handling, so a subclass sees
                        // every parsed answer, token-invalid ones included, before any toast or
                        // dialog appears.
                        onStatusResponse(status, message, body, requestKey);
                        // Status 1 shows the server message, unless the request turned toasts off
                        // or the view is gone.
                        if (status == 1) {
                            if (getView() != null && req.isShowToast()) {
                                getView().showToast(message);
                            }
                        } else if (2 == status) {
                            // 登录失败，登陆过期
                            UserSession.getInstance().setUserInfoMap(null);
                            // Status 2 clears both the session's user map and the cached settings,
                            // whether or not a view is left to show the warning.
                            VersionDataCache.getInstance().setSettings(null);
                            if (getView() != null) {
                                // A new dialog is built only when none is showing. For example,
                                // three requests answering 2 in a row: the first builds and shows
                                // it, the next two see isShowing true and build none.
                                if (dialog == null || !dialog.isShowing()) {
                                    dialog = AlertDialogs.showOkDialog(getView().getParentContext(), "提示", "你的账号令牌已无效！",
                                            new AlertDialogs.ConfirmListener() {
                                                @Override
                                                public void onConfirm(DialogInterface dialog) {
                                                    // This dialog is the listener's parameter, which
                                                    // shadows the field; the dialog that was clicked is
                                                    // closed before SignInActivity is started from the
                                                    // view's context.
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(getView().getParentContext(),
                                                            SignInActivity.class);
                                                    getView().getParentContext().startActivity(intent);
                                                }
                                            });
                                }
                            }
                        } else if (status == 0) {
                            // Statuses 0 and 200 show no toast and only close the shared token
                            // dialog, if one was ever built.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else if (200 == status) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else {
                            // Any other status, including negative ones, toasts and closes the
                            // shared dialog, but only with a live view and toasts on. With
                            // setShowToast(false) the token dialog stays open.
                            if (getView() != null && req.isShowToast()) {
                                getView().showToast(message);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or hook exception ends up here: the user sees a generic
                        // no-data toast, and the exception is logged only while a view is
                        // attached.
                        if (getView() != null) {
                            getView().showToast("无数据");
                            AppLog.log("BasePresenter-Exception-" + e);
                        }
                        e.printStackTrace();
                    }
                } else if (getView() != null) {
                    // An empty or null body is treated as a failed request and is reported with
                    // the error_request string resource.
                    getView().showToast(LBDApplication.getInstance().getResources().getString(R.string.error_request));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A transport failure always closes the progress dialog and shows the network
                // error text, whether or not this request opened the dialog.
                if (getView() != null) {
                    getView().dismissProgressDialog();
                    getView().showToast(LBDApplication.getInstance().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Shared path of the quiet and stored-user legacy requests. It parses the body into a map,
     * feeds the map and args hooks, pulls out status, message, result and identifyingCode with
     * defaults, and calls three typed hooks before reacting to the status the same way as
     * executeLegacy.
     */
    private void executeLegacyMapped(final HttpRequest req) {
        final String requestKey = req.getRequestKey();
        req.setBaseUrl(Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST : ServiceAPIConstant.API_BASE_URL);
        req.prepare();
        HttpClient.getInstance().sendRequest(req, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }

                // Null for an empty response. onMapReady and onArgsReady still run with that null,
                // so overrides of those two must handle it, while the typed hooks below are
                // skipped.
                Map<String, Object> result = parseJsonMap(response);
                onMapReady(result, requestKey);
                // The request's additional args map is passed through unchanged, so a subclass
                // gets back per-request context it attached before sending.
                onArgsReady(result,requestKey,req.getAdditionalArgsMap());

                if (null != result) {
                    // Missing or unconvertible fields fall back to defaults: status -1, message,
                    // and identifyingCode empty. A body without status therefore reaches the last
                    // else branch and toasts an empty message.
                    int status = ValueConverter.asInteger(result.get("status"), -1);
                    String message = ValueConverter.asString(result.get("message"), "");
                    Map<String,Object> body = ValueConverter.asMap(result.get("result"));
                    String identifyingCode = ValueConverter.asString(result.get("identifyingCode"),"");

                    // The three typed hooks fire in this order and before any base toast or
                    // dialog; each gets the same status, message and body map.
                    onResponse(status, message, body, requestKey);
                    onResponseWithIdentifier(status, message, identifyingCode, body, requestKey);
                    onResponseWithArgs(status, message, body, requestKey,req.getAdditionalArgsMap());
                    if (status == 1) {
                        if (getView() != null && req.isShowToast()) {
                            // A status-1 message containing the text that says the userId field is
                            // required is never toasted, even with toasts on; every other status-1
                            // message is.
                            if (!message.contains("用户标识'userId'必填")) {
                                getView().showToast(message);
                            }
                        }
                    } else if (2 == status) {
                        // 登录失败，登陆过期
                        UserSession.getInstance().setUserInfoMap(null);
                        VersionDataCache.getInstance().setSettings(null);
                        if (getView() != null) {
                            if (dialog == null || !dialog.isShowing()) {
                                // Same token-invalid handling as executeLegacy, but the confirm
                                // button opens StartActivity with isRegisterAndLogin set to true
                                // instead of SignInActivity.
                                dialog = AlertDialogs.showOkDialog(getView().getParentContext(), "提示", "你的账号令牌已无效！",
                                        new AlertDialogs.ConfirmListener() {
                                            @Override
                                            public void onConfirm(DialogInterface dialog) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getView().getParentContext(),
                                                        StartActivity.class);
                                                intent.putExtra("isRegisterAndLogin", true);
                                                getView().getParentContext().startActivity(intent);
                                            }
                                        });
                            }
                        }
                    } else if (status == 0) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else if (200 == status) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        if (getView() != null && req.isShowToast()) {
                            getView().showToast(message);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Read when the failure arrives and captured for the delayed task, so the choice
                // of screen uses the flag as it was at failure time.
                final boolean isFirstLaunch = UserSession.getInstance().isFirst();
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
                if (getView() != null) {
                    // A transport failure also closes the shared token dialog while a view is
                    // attached.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The delayed exit only applies when the failing view's context is a
                    // StartActivity; on other screens a failure shows nothing beyond closing
                    // dialogs.
                    if (getView().getParentContext() instanceof StartActivity) {//闪屏页面网络请求失败

                        // new Handler() binds to the looper of the thread the callback runs on;
                        // the task runs after 1000 ms and checks the view again, since it may have
                        // gone in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                ((StartActivity) getView().getParentContext()).finish();
                                // StartActivity is finished first, and its context is still used
                                // to start the next screen: SplashActivity on a first launch,
                                // HomeActivityWecash otherwise.
                                if (isFirstLaunch) {
                                    Intent intent = new Intent(getView().getParentContext(), SplashActivity.class);
                                    getView().getParentContext().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getView().getParentContext(), HomeActivityWecash.class);
                                    getView().getParentContext().startActivity(intent);
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Sends a logout for the session mobile through requestLegacyQuietly, but only when mobile,
     * token and user id are all non-null. The answer comes back through the mapped hooks under the
     * logout request's key.
     */
    public void tokenOverdueLoginout() {
        String userMobile = UserSession.getInstance().getUserMobile();
        String token = UserSession.getInstance().getToken();
        String userId = UserSession.getInstance().getUserId();
        authService = new AccountApiImpl();
        if (userMobile != null && token != null && userId != null) {
            requestLegacyQuietly(authService.logout(userMobile));
        }
    }

    /**
     * Only sets the legacy host and prepares the request; all answer handling belongs to the
     * caller's callback.
     */
    private void executeLegacyWithCallback(HttpRequest req, HttpCallback callback) {
        req.setBaseUrl(Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST : ServiceAPIConstant.API_BASE_URL);
        req.prepare();
        HttpClient.getInstance().sendRequest(req, callback);
    }

    // ------请求，不带progress dialog，带userId,token等参数

    protected void requestNew(HttpRequest req) {
        // Never shows a progress dialog; the work is done by requestNewWithDialog.
        requestNewWithDialog(req, false);
    }

    /**
     * Stamps the same session fields as the legacy variant except packageName, which this method
     * and requestNewByStoredUser leave out, and sends through executeNew.
     */
    protected void requestNewWithDialog(HttpRequest req, boolean isShowDialog) {
        if (req != null) {
            String userId = UserSession.getInstance().getUserId();
            String token = UserSession.getInstance().getToken();
            if (userId != null && token != null) {
                req.put("userId", userId);
                req.put("tokenUserId", userId);
                req.put("token", token);
                req.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("reqApplicationVersion", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("appDownChannel", UserSession.getInstance().getChannel());
                req.put("osName", "android");
                req.put("osVersion", UserSession.getInstance().getOsVersion());
                req.put("mobileModel", UserSession.getInstance().getMobileModel());
                if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
                    if (req.getParam("mobile") == null) {
                        req.put("mobile", UserSession.getInstance().getUserMobile());
                        req.put("reqMobile", UserSession.getInstance().getUserMobile());
                    }
                }
                req.put("reqApplicationType", UserSession.getInstance().getAppCode());
                executeNew(req, isShowDialog);
                if (isShowDialog) {
                    if (getView() != null) {
                        getView().showProgressDialog();
                    }
                }
            }
        }
    }

    /**
     * Like requestNewQuietly but without packageName and with the user id taken from
     * getStoredUserId; answers arrive through executeNewMapped.
     */
    protected void requestNewByStoredUser(HttpRequest req) {
        if (req != null) {
            String userId = UserSession.getInstance().getStoredUserId();
            String token = UserSession.getInstance().getToken();
            if (userId != null && token != null) {
                req.put("userId", userId);
                req.put("tokenUserId", userId);
                req.put("token", token);
                req.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("reqApplicationVersion", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("appDownChannel", UserSession.getInstance().getChannel());
                req.put("osName", "android");
                req.put("osVersion", UserSession.getInstance().getOsVersion());
                req.put("mobileModel", UserSession.getInstance().getMobileModel());
                if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
                    if (req.getParam("mobile") == null) {
                        req.put("mobile", UserSession.getInstance().getUserMobile());
                        req.put("reqMobile", UserSession.getInstance().getUserMobile());
                    }
                }
                req.put("reqApplicationType", UserSession.getInstance().getAppCode());
                executeNewMapped(req);
            }
        }
    }

    /**
     * Unlike requestNewWithDialog and requestNewByStoredUser, this one adds packageName; it
     * answers through the map-based onNewResponse hook.
     */
    protected void requestNewQuietly(HttpRequest req) {
        if (req != null) {
            String userId = UserSession.getInstance().getUserId();
            String token = UserSession.getInstance().getToken();
            if (userId != null && token != null) {
                req.put("packageName", AppUtils.getAppPackageName());
                req.put("userId", userId);
                req.put("tokenUserId", userId);
                req.put("token", token);
                req.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("reqApplicationVersion", String.valueOf(UserSession.getInstance().getVersionCode()));
                req.put("appDownChannel", UserSession.getInstance().getChannel());
                req.put("osName", "android");
                req.put("osVersion", UserSession.getInstance().getOsVersion());
                req.put("mobileModel", UserSession.getInstance().getMobileModel());
                if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
                    if (req.getParam("mobile") == null) {
                        req.put("mobile", UserSession.getInstance().getUserMobile());
                        req.put("reqMobile", UserSession.getInstance().getUserMobile());
                    }
                }
                req.put("reqApplicationType", UserSession.getInstance().getAppCode());
                executeNewMapped(req);
            }
        }
    }

    /**
     * Like requestLegacyWithCallback but aimed at the new host: the caller's callback gets the raw
     * answer, and only it can close the progress dialog shown here.
     */
    protected void requestNewWithCallback(HttpRequest req, HttpCallback callback) {
        if (req != null) {
            if (callback != null) {
                String userId = UserSession.getInstance().getUserId();
                String token = UserSession.getInstance().getToken();
                if (userId != null && token != null) {
                    req.put("packageName", AppUtils.getAppPackageName());
                    req.put("userId", userId);
                    req.put("tokenUserId", userId);
                    req.put("token", token);
                    req.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));
                    req.put("reqApplicationVersion", String.valueOf(UserSession.getInstance().getVersionCode()));
                    req.put("appDownChannel", UserSession.getInstance().getChannel());
                    req.put("osName", "android");
                    req.put("osVersion", UserSession.getInstance().getOsVersion());
                    req.put("mobileModel", UserSession.getInstance().getMobileModel());
                    if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
                        if (req.getParam("mobile") == null) {
                            req.put("mobile", UserSession.getInstance().getUserMobile());
                            req.put("reqMobile", UserSession.getInstance().getUserMobile());
                        }
                    }
                    req.put("reqApplicationType", UserSession.getInstance().getAppCode());
                    executeNewWithCallback(req, callback);
                    if (getView() != null) {
                        getView().showProgressDialog();
                    }
                }
            }
        }
    }

    private void executeNewWithDialog(HttpRequest req) {
        executeNew(req, true);
    }

    /**
     * Shared path of the new requests that use the string-data hook. It parses the string-status
     * envelope, calls onNewResponseWithCode, then toasts a message on success or on other
     * statuses, or sends the view to login on TOKEN_OFFLINE.
     */
    private void executeNew(final HttpRequest req, final boolean isShowDialog) {
        final String requestKey = req.getRequestKey();
        // Debug builds use the new public test host and release builds the new main host, a
        // different pair from the legacy methods.
        req.setBaseUrl(Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW);
        req.prepare();
        HttpClient.getInstance().sendRequest(req, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (getView() != null && isShowDialog) {
                    getView().dismissProgressDialog();
                }
                // This second check closes the dialog whatever isShowDialog is, so every success
                // on this path closes the view's progress dialog.
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject result = JSONObject.parseObject(response);
                        // getString turns a numeric JSON status into its text, so 0 in the body
                        // becomes "0", which equals neither "0000" nor "1100" and takes the last
                        // branch.
                        String status = result.getString("status");
                        String code = result.getString("code");
                        String message = result.getString("msg");
                        String body = result.getString("data");
                        // Gets the raw data text, not a map, and runs before the base's toast or
                        // login jump.
                        onNewResponseWithCode(status, message, body, requestKey, code);
                        // On success a non-empty message is still toasted when toasts are on, and
                        // the shared token dialog is closed.
                        if (RESPONSE_STATUS_SUCCESS.equals(status)) {
                            if (!TextUtils.isEmpty(message) && req.isShowToast()) {
                                if (getView() != null) {
                                    getView().showToast(message);
                                }
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else if (TOKEN_OFFLINE.equals(status)) {
                            //token过期 跳转到登录界面
                            getView().tokenOverdueJumpToLogin();

                        } else {
                            // Any other status, null included, toasts a non-empty message when
                            // allowed and closes the shared dialog.
                            if (!TextUtils.isEmpty(message) && req.isShowToast()) {
                                if (getView() != null) {
                                    getView().showToast(message);
                                }
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        // Unlike the legacy path, a parse failure here is not written to AppLog;
                        // only the toast and the printed trace remain.
                        if (getView() != null) {
                            getView().showToast("无数据");
                        }
                        e.printStackTrace();
                    }
                } else if (getView() != null) {
                    getView().showToast(LBDApplication.getInstance().getResources().getString(R.string.error_request));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Transport failures report the network error text the same way as the legacy
                // path.
                if (getView() != null) {
                    getView().dismissProgressDialog();
                    getView().showToast(LBDApplication.getInstance().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Shared path of the quiet and stored-user new requests. It parses into a map, feeds the map
     * and args hooks, then reads status, msg, code and data and calls the single onNewResponse
     * hook before the status handling.
     */
    private void executeNewMapped(final HttpRequest req) {
        final String requestKey = req.getRequestKey();
        req.setBaseUrl(Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW);
        req.prepare();
        HttpClient.getInstance().sendRequest(req, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }

                // As in the legacy mapped path, onMapReady and onArgsReady get null for an empty
                // response, and everything after that is skipped.
                Map<String, Object> result = parseJsonMap(response);
                onMapReady(result, requestKey);
                onArgsReady(result,requestKey,req.getAdditionalArgsMap());

                if (null != result) {
                    // Defaults are empty strings, so a missing status matches neither constant and
                    // falls to the last branch; the body comes from data, as a map or whatever
                    // asMap gives for an absent field.
                    String status = ValueConverter.asString(result.get("status"), "");
                    String message = ValueConverter.asString(result.get("msg"), "");
                    String code = ValueConverter.asString(result.get("code"), "");
                    Map<String, Object> body = ValueConverter.asMap(result.get("data"));
                    // Only one typed hook fires on this path, unlike the three of
                    // executeLegacyMapped.
                    onNewResponse(status, message, body, requestKey, code);
                    if (RESPONSE_STATUS_SUCCESS.equals(status)) {
                        if (!TextUtils.isEmpty(message) && req.isShowToast()) {
                            if (getView() != null) {
                                getView().showToast(message);
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else if (TOKEN_OFFLINE.equals(status)) {
                        //token过期 跳转到登录界面
                        if (getView() != null) {
                            // Here the view is checked before the login jump, so a detached
                            // presenter ignores TOKEN_OFFLINE.
                            getView().tokenOverdueJumpToLogin();
                        }

                    } else {
                        if (!TextUtils.isEmpty(message) && req.isShowToast()) {
                            if (getView() != null) {
                                getView().showToast(message);
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Same failure handling as executeLegacyMapped: dialogs close, and a failing
                // StartActivity is replaced after one second by SplashActivity or
                // HomeActivityWecash depending on the first-launch flag.
                final boolean isFirstLaunch = UserSession.getInstance().isFirst();
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
                if (getView() != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (getView().getParentContext() instanceof StartActivity) {//闪屏页面网络请求失败

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                ((StartActivity) getView().getParentContext()).finish();
                                if (isFirstLaunch) {
                                    Intent intent = new Intent(getView().getParentContext(), SplashActivity.class);
                                    getView().getParentContext().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getView().getParentContext(), HomeActivityWecash.class);
                                    getView().getParentContext().startActivity(intent);
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Only sets the new host and prepares the request; the caller's callback does all answer
     * handling.
     */
    private void executeNewWithCallback(HttpRequest req, HttpCallback callback) {
        req.setBaseUrl(Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW);
        req.prepare();
        HttpClient.getInstance().sendRequest(req, callback);
    }

    // Parses a JSON response into a map; null for an empty response
    private Map<String, Object> parseJsonMap(String response) {
        // A new JsonUtil is made per call; an empty or null response skips parsing and yields
        // null.
        return TextUtils.isEmpty(response) ? null : new JsonUtil().parseMap(response);
    }

    // -------回调信息
    /**
     * response.
     *
     * @param status     状态码
     * @param message    状态码信息
     * @param result     返回数据json
     * @param requestKey request key
     */
    protected void onStatusResponse(int status, String message, String result, String requestKey) {

    }

    /**
     * Called by both mapped paths with the whole parsed map, which may be null, before any status
     * is looked at.
     */
    protected void onMapReady(Map<String, Object> object, String requestKey) {
    }

    /**
     * Called only by executeLegacyMapped and only when the body parsed into a map; status is -1
     * when the field was missing.
     */
    protected void onResponse(int status, String message, Map<String, Object> result, String requestKey) {
    }

    /**
     * Same call point as onResponse, with identifyingCode added; it is an empty string when the
     * field is absent.
     */
    protected void onResponseWithIdentifier(int status, String message, String identifyingCode, Map<String, Object> result, String requestKey) {
    }

    /**
     * Same call point as onResponse, with the request's additional args map appended.
     */
    protected void onResponseWithArgs(int status, String message,  Map<String, Object> result, String requestKey,Map<String,Object> additionalArgs) {
    }

    /**
     * Called by both mapped paths, even when the parsed map is null, together with the request's
     * additional args map.
     */
    protected void onArgsReady(Map<String, Object> object, String requestKey, Map<String, Object> additionalArgsMap) {
    }

    /**
     * @param status     状态码
     * @param message    状态码信息
     * @param result     返回数据json
     * @param requestKey request key
     * @param code       子类code
     */
    protected void onNewResponse(String status, String message, Map<String, Object> result, String requestKey, String code) {
    }


    /**
     * Called only by executeNew, with the data field as raw text; any of status, message or code
     * is null when its field is absent.
     */
    protected void onNewResponseWithCode(String status, String message, String result, String requestKey, String code) {
    }

    /**
     * Uses requestKey as both the URL and the key, and sets params as given. Unlike
     * startRequestWithFiles, it merges no common params.
     */
    protected void startRequest(String requestKey, Map<String, String> params, boolean isCacheable) {
        HttpRequest request = new HttpRequest();
        request.setUrl(requestKey);
        request.setRequestKey(requestKey);
        request.setParams(params);
        request.setCacheable(isCacheable);
        // Sends with no user id or token stamping; the only status the base reacts to on this path
        // is TOKEN_OFFLINE.
        dispatchRequest(request);
    }

    protected void startRequestWithParams(String requestKey, Map<String, String> params, boolean isCacheable) {
        startRequestWithFiles(requestKey, params, null, isCacheable);
    }

    protected void startUploadRequest(String requestKey, Map<String, File> files, boolean isCacheable) {
        startRequestWithFiles(requestKey, null, files, isCacheable);
    }

    /**
     * The int becomes the request id that onResponseError and onFailure report back, while the url
     * doubles as the string key.
     */
    protected void startUploadRequestWithId(String url, int requestKey, Map<String, File> files, boolean isCacheable) {
        startRequestWithId(url, requestKey, null, files, isCacheable);
    }

    /**
     * Sets the id before the shared path, so both callbacks can tell apart two requests to the
     * same url.
     */
    protected void startRequestWithId(String url, int requestKey, Map<String, String> params, Map<String, File> files, boolean isCacheable) {
        HttpRequest request = new HttpRequest();
        request.setId(requestKey);
        request.setUrl(url);
        request.setRequestKey(url);
        request.setCacheable(isCacheable);
        submitWithCommonParams(params, files, request);
    }

    /**
     * The url doubles as the request key passed to onResponseError and onFailure; the id keeps
     * whatever HttpRequest starts with.
     */
    protected void startRequestWithFiles(String url, Map<String, String> params, Map<String, File> files, boolean isCacheable) {
        HttpRequest request = new HttpRequest();
        request.setUrl(url);
        request.setRequestKey(url);
        request.setCacheable(isCacheable);
        submitWithCommonParams(params, files, request);
    }

    /**
     * The request is used as the caller built it, so its URL, key, id, base URL and loading flag
     * all come from the caller.
     */
    protected void submitRequest(HttpRequest httpRequest, Map<String, String> params, Map<String, File> files) {
        submitWithCommonParams(params, files, httpRequest);
    }

    /**
     * Receives every answer dispatchRequest parses whose status is not TOKEN_OFFLINE, success
     * included, with the raw response text; it is skipped while no view is attached.
     */
    protected void onResponseError(int id, String url, String response) {

    }

    /**
     * Receives transport failures from dispatchRequest, but only while a view is attached; the
     * three-argument form keeps it apart from HttpCallback's own onFailure.
     */
    protected void onFailure(int id, String url, String errorInfo) {
    }

    protected void submitWithCommonParams(Map<String, String> params, Map<String, File> files, HttpRequest request) {
        // Caller params are put after the common ones, so when both hold the same key the caller's
        // value wins.
        Map<String, String> common = RequestHelper.buildCommonParams();
        if (params != null){
            common.putAll(params);
        }
        setParamsToRequest(common, files, request);
        dispatchRequest(request);
    }


    private void dispatchRequest(HttpRequest request) {
        final HttpRequest req = request;
        // The loading overlay opens only when the request asks for it, and opening it reads the
        // view's context, so such a request needs an attached view.
        final boolean cancelableForInitialRequest = request.isShowLoading();
        if (cancelableForInitialRequest) {
            LoadingDialog.startLoading(getView().getParentContext());
        }
        final String requestKey = req.getRequestKey();
        OkHttpRequestOptions httpRequestOptions = null;
        String defBaseUrl = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
        // A base URL the caller already set is kept; only an empty one falls back to the new host
        // for the current build.
        if (TextUtils.isEmpty(req.getBaseUrl())) {
            req.setBaseUrl(defBaseUrl);
        }
        req.prepare();
        // Any non-null query params switch the call to GET; otherwise no options object is passed
        // to commitRequestTask.
        if (req.getQueryParams() != null) {
            httpRequestOptions = new OkHttpRequestOptions.Builder().method("GET").build();
        }
        HttpClient.getInstance().commitRequestTask(req, httpRequestOptions, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Closing the overlay is tied to the same flag read before sending, so a request
                // that never opened it never closes someone else's.
                if (cancelableForInitialRequest) {
                    LoadingDialog.stopLoading();
                }
                try {
                    // If the body cannot be read as a JSON object, the catch below only prints the
                    // trace and no hook runs.
                    JSONObject resObj = JSON.parseObject(response);
                    String status = resObj.getString("status");
                    // Only TOKEN_OFFLINE is handled here; every other status, success included,
                    // goes to onResponseError.
                    if (TOKEN_OFFLINE.equals(status)) {
                        //token过期 跳转到登录界面
                        getView().tokenOverdueJumpToLogin();
                    } else if (getView() != null) {
                        onResponseError(req.getId(), requestKey, response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The error text is toasted only for requests that showed the loading overlay and
                // only when it is non-empty.
                if (cancelableForInitialRequest) {
                    LoadingDialog.stopLoading();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showShort(errorMsg);
                    }
                }
                if (getView() != null) {
                    // Qualified with BasePresenter.this because inside the anonymous callback the
                    // name onFailure finds the callback's own one-argument method first, so the
                    // three-argument call would not compile otherwise.
                    BasePresenter.this.onFailure(req.getId(), requestKey, errorMsg);
                }
            }
        });
    }
}
