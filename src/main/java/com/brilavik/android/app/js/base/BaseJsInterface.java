/*
 * Exposes native actions to JavaScript running in a WebView. Each @JavascriptInterface method
 * either reads app state (session token and codes, device data) and returns it as a JSON string,
 * or acts on the hosting activity. The activity is held only through a weak reference, so methods
 * fetch it with getActivity, and most do nothing once it has been collected. Many actions are not
 * carried out here but sent as broadcasts with fixed action strings for receivers elsewhere to
 * handle. Work that starts or finishes an activity or touches views is posted with runOnUiThread,
 * because JavaScript bridge calls arrive on a background thread.
 */
package com.brilavik.android.app.js.base;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.device.DeviceCovert;

import java.lang.ref.WeakReference;

public abstract class BaseJsInterface<T extends Activity> {

    /**
     * Weak so that this bridge object does not by itself keep the activity from being garbage
     * collected.
     */
    private WeakReference<T> activityRef;

    public BaseJsInterface(T activity) {
        this.activityRef = new WeakReference<T>(activity);
    }

    /**
     * Returns null once the activity has been collected.
     */
    public T getActivity() {
        return activityRef.get() != null ? activityRef.get() : null;
    }

    /**
     * Extra key under which a page type travels in a broadcast; the show_retain broadcast in
     * FastLoanJsInterface uses it.
     */
    public static final String KEY_TYPE = "type";

    /**
     * Opens the sign-in screen on the UI thread and marks that it was started from the web page;
     * type 1 sets the money extra to true, and any other value sets it to false.
     */
    @JavascriptInterface
    public void startLoginActivity(final int type) {
        Log.i("csz", "startLogin:" + type);
        final T activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, SignInActivity.class);
                    intent.putExtra("start_from_web", true);
                    intent.putExtra("key_start_from_web_money", type == 1);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Built fresh from the UserSession singleton on each call, so the page gets the token,
        // product code and channel code as they are at that moment.
        JSONObject json = new JSONObject();
        json.put("token", UserSession.getInstance().getToken());
        json.put("productCode", UserSession.getInstance().getProductcode());
        json.put("channelCode", UserSession.getInstance().getChannelcode());
        return json.toJSONString();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // Device data is converted to a bean and serialised with fastjson; the same JSON text is
        // logged and returned to the page.
        Object bean = DeviceCovert.covert();
        String result = JSON.toJSONString(bean);
        AppLog.i("getDeviceInfo : " + result);
        return result;
    }

    @JavascriptInterface
    public void clearHomeHistory() {
        Log.i("csz", "clearHomeHistory");
        T activity = getActivity();
        if (activity != null) {
            activity.sendBroadcast(new Intent("clear_history"));
        }
    }

    /**
     * Sends enable_refresh for true and unable_refresh for false; nothing is sent when the
     * activity is gone.
     */
    @JavascriptInterface
    public void enableRefresh(boolean enable) {
        Log.i("csz", "enableRefresh");
        T activity = getActivity();
        if (activity != null) {
            if (enable) {
                activity.sendBroadcast(new Intent("enable_refresh"));
            } else {
                activity.sendBroadcast(new Intent("unable_refresh"));
            }
        }
    }

    @JavascriptInterface
    public void clearOrderHistory() {
        Log.i("csz", "clearOrderHistory");
        T activity = getActivity();
        if (activity != null) {
            activity.sendBroadcast(new Intent("action_order_clear_history"));
        }
    }

    @JavascriptInterface
    public void setCurrentPageType(int type) {
        Log.i("csz", "setCurrentPageType:" + type);
        // Stores the page type as the session's approval status; unlike the other actions, this
        // needs no activity.
        UserSession.getInstance().setApprovalStatus(type);
    }

    @JavascriptInterface
    public void goBack() {
        Log.i("csz", "goBack");
        T activity = getActivity();
        if (activity != null) {
            activity.sendBroadcast(new Intent("goback"));
        }
    }

    /**
     * Records an analytics event. Text with a colon is split into event id and label, e.g.
     * "apply:home" gives id "apply" and label "home"; text without a colon is sent as the id
     * alone. Parts after a second colon are ignored. "apply:" splits into a single element, so
     * array[1] throws, and the catch only prints the stack trace.
     */
    @JavascriptInterface
    public void buriedPoint(String point) {
        AppLog.i("buriedPoint:" + point);
        try {
            if (point.contains(":")) {
                String[] array = point.split(":");
                MobclickAgent.onEvent(getActivity(), array[0], array[1]);
            } else {
                MobclickAgent.onEvent(getActivity(), point);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the hosting activity, posted to the UI thread like the other activity actions.
     */
    @JavascriptInterface
    public void finishActivity() {
        AppLog.i("finishActivity");
        final T activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Reports whether the hosting layout contains the toolbar view; the two methods below check
     * this first, so they post UI work only when the toolbar exists.
     */
    @JavascriptInterface
    public boolean hasNavigationBar() {
        View view = getActivity().findViewById(R.id.layout_toolbar);
        return view != null;
    }

    @JavascriptInterface
    public void showOrHideNavigationBar(final boolean visible) {
        if (hasNavigationBar()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View toolBar = getActivity().findViewById(R.id.layout_toolbar);
                    // GONE rather than INVISIBLE, so the hidden toolbar also gives up its space in
                    // the layout.
                    toolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @JavascriptInterface
    public void onReceivedTitle(final String title) {
        AppLog.i("title:" + title);
        if (hasNavigationBar()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both the lookup of the title view and setText run on the UI thread.
                    TextView textView = (TextView) getActivity().findViewById(R.id.tv_title);
                    textView.setText(title);
                }
            });

        }
    }

    /**
     * Logs out only when a session is logged in, so repeated calls sign off the analytics profile
     * just once.
     */
    @JavascriptInterface
    public void tokenInvalid() {/*token过期*/
        AppLog.i("tokenInvalid");
        if (UserSession.getInstance().isLoggedIn()) {
            MobclickAgent.onProfileSignOff();
            UserSession.getInstance().logout();
        }

    }
}
