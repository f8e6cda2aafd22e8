/*
 * Extends the base bridge with loan-flow actions for pages hosted in a ScreenCompatActivity. The
 * ID card check starts an activity for a result, so the outcome comes back to the hosting
 * activity's result handling. Other actions, like those in the base class, notify the app through
 * broadcasts (show_retain, after_crawler, action_refresh) rather than calling screens directly.
 * They do nothing when the activity has already been collected.
 */
package com.brilavik.android.app.js.base;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.covert.StatusConvert;
import com.brilavik.android.app.ui.activity.base.ScreenCompatActivity;
import com.brilavik.android.app.ui.activity.ident.IDCardActivity;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.version.UserSession;
import cn.bratatro.sdk.loader.LoadingDialog;

public class FastLoanJsInterface<T extends ScreenCompatActivity> extends BaseJsInterface<T> {

    public FastLoanJsInterface(T activity) {
        super(activity);
    }

    /**
     * Passed along with the ID card screen, so the result can be told apart from others the
     * hosting activity receives.
     */
    private static final int REQUEST_CODE = 100;

    @JavascriptInterface
    public void checkIdCard(int index) {
        AppLog.i("  checkIdCard:" + index);
        Activity activity = getActivity();
        if (activity != null) {
            // Index 1 is counted as one_idcard_auth and any other index as fastloan_idcard_auth;
            // the same index is also passed on to the ID card screen.
            MobclickAgent.onEvent(activity, index == 1 ? "one_idcard_auth" : "fastloan_idcard_auth");
            Intent intent = new Intent(activity, IDCardActivity.class);
            intent.putExtra("index", index);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Closes the loading dialog about three seconds after the call. The timer ticks each second
     * with nothing to do, and onFinish posts stopLoading to the activity's UI thread.
     */
    private void dismissLoadingAfterDelay(final Activity activity) {
        if (activity != null) {
            CountDownTimer timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.stopLoading();
                        }
                    });
                }
            };
            timer.start();
        }
    }

    /**
     * Posts the session id, task id and type to the server along with the user's token. The
     * pageUrl is sent in an after_crawler broadcast only when index is 1 and the response converts
     * to a non-null object.
     */
    private void saveSessionId(String session, String taskId, String type, final int index) {
        OkHttpRequestManager.getInstance().post()
                .setUrl("/grantUserByTianji/saveSessionIdFromApp")
                .addParam("taskId", taskId)
                .addParam("type", type)
                .addParam("token", UserSession.getInstance().getToken())
                .addParam("session", session)
                .setCallback(new OkHttpDispatch.Callback2() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog.i("DISPATCH_EMAIL_NEXT:" + result);
                        new StatusConvert(result) {
                            @Override
                            public void result(JSONObject object) {

                                if (index == 1 && object != null) {
                                    String url = object.getString("pageUrl");
                                    // The outer this is needed because the call sits inside two
                                    // anonymous classes. The activity is fetched when the response
                                    // arrives, so it may be gone by then.
                                    Activity activity = FastLoanJsInterface.this.getActivity();
                                    if (activity != null) {
                                        Intent intent = new Intent("after_crawler");
                                        intent.putExtra("url", url);
                                        activity.sendBroadcast(intent);
                                    }
                                }
                            }
                        }.convert();

                    }

                    @Override
                    public void onFailure(String error) {
                    }
                })
                .send();
    }

    private void sendRefreshBroadcast() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.sendBroadcast(new Intent("action_refresh"));
        }
    }

    /**
     * Forwards the page type under KEY_TYPE in a show_retain broadcast for a receiver elsewhere to
     * act on.
     */
    @JavascriptInterface
    public void showRetainDialog(int type) {
        Log.i("csz", "showRetainDialog:" + type);
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent("show_retain");
            intent.putExtra(KEY_TYPE, type);
            activity.sendBroadcast(intent);
        }
    }

    @JavascriptInterface
    public void tokenTimeOut() {
        final Activity activity = getActivity();
        if (activity != null && activity instanceof ScreenCompatActivity) {
            ScreenCompatActivity screenCompatActivity = (ScreenCompatActivity) activity;
        }
    }
}
