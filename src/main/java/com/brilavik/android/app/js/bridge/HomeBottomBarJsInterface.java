package com.brilavik.android.app.js.bridge;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWhiteBlack;

import org.greenrobot.eventbus.EventBus;

/**
 * Repeats several HomePageJsInterface methods for the same activity. Page calls get "1" or "0"
 * back, and view changes are posted to the UI thread.
 */
public class HomeBottomBarJsInterface extends BaseJsInterface<HomeActivityWecash> {

    public HomeBottomBarJsInterface(HomeActivityWecash activity) {
        super(activity);
    }

    @JavascriptInterface
    public void refreshHomeUrl() {
        HomeActivityWecash activity = getActivity();
        if (activity != null) {
            activity.fetchHomeUrl();
        }
    }

    @JavascriptInterface
    public void showContacts(int orderId) {
        HomeActivityWecash activity = getActivity();
        if (activity != null) {
            activity.showContacts(orderId);
        }
    }

    @JavascriptInterface
    public void startWecashActivity() {
        final HomeActivityWecash homeActivity = getActivity();
        if (homeActivity == null) {
            return;
        }
        homeActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeActivity.startActivity(new Intent(homeActivity, HomeActivityWhiteBlack.class));
            }
        });
    }

    @JavascriptInterface
    public void uploadContacts() {
        Log.i("csz", "uploadContacts");
        EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_UPLOAD_CONTACTS));
    }

    /**
     * Answers as a string, "1" or "0", matching HomePageJsInterface.
     */
    @JavascriptInterface
    public String isOrderCenter() {
        // tab index 2 is the order center
        HomeActivityWecash activity = getActivity();
        boolean isOrderCenter = (activity != null && activity.getCurrentTabIndex() == 2);
        Log.i("csz", "isOrderCenter:"+isOrderCenter);
        return isOrderCenter ? "1" : "0";
    }

    @JavascriptInterface
    public void showOrHideBottomByOrder(final boolean isShow) {
        Log.i("csz", "showOrHideBottomByOrder:"+isShow);

        final HomeActivityWecash homeActivity = getActivity();
        if (homeActivity == null) {
            return;
        }
        homeActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeActivity.showBottomBar(isShow);
            }
        });
    }
}
