package com.brilavik.android.app.js.bridge;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.bean.event.contact.ContactInfoEvent;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyWhiteBlackDetailActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWhiteBlack;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.UrlUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import cn.bratatro.sdk.config.Config;

import com.brilavik.android.app.js.base.FastLoanJsInterface;

/**
 * Page scripts call the JavascriptInterface methods on a WebView background thread, so view
 * changes are posted with runOnUiThread.
 */
public class HomePageJsInterface extends FastLoanJsInterface<HomeActivityWecash> {

    public HomePageJsInterface(HomeActivityWecash activity) {
        super(activity);
    }

    @JavascriptInterface
    public void refreshHomeUrl() {
        // The activity may be gone, and a page call is then ignored.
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
    public void hideBottomBar() {
        AppLog.logInfo("hideBottomBar");

        final HomeActivityWecash homeActivity = getActivity();
        if (homeActivity == null) {
            return;
        }
        homeActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeActivity.showBottomBar(false);
            }
        });
    }

    @JavascriptInterface
    public void showBottomBar() {
        Log.i("csz", "showBottomBar");

        final HomeActivityWecash homeActivity = getActivity();
        if (homeActivity == null) {
            return;
        }
        homeActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeActivity.showBottomBar(true);
            }
        });
    }

    @JavascriptInterface
    public void uploadContacts() {
        AppLog.logInfo("uploadContacts");
        // Code 3 is only posted here; the work happens in whichever subscriber handles
        // ContactEvent.
        EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_UPLOAD_CONTACTS));
    }

    @JavascriptInterface
    public void skipToOrder() {
        Log.i("csz", "skipToOrder");
        // Code 5 is the same code that OrderContinueJsInterface.ensureToOrder posts.
        EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_SKIP_ORDER));
    }

    @JavascriptInterface
    public String isOrderCenter() {
        // tab index 2 is the order center
        HomeActivityWecash activity = getActivity();
        boolean isOrderCenter = (activity != null && activity.getCurrentTabIndex() == 2);
        AppLog.logInfo("Home isOrderCenter:"+isOrderCenter);
        return isOrderCenter ? "1" : "0";
    }

    /**
     * A page call with three arguments lands here and shares without a picture URL. A call with
     * four arguments reaches the overload below.
     */
    @JavascriptInterface
    public void shareCircleFriendsFormH5(String title, String content, String url) {
        EventBus.getDefault().post(new ContactInfoEvent(title, content, url, null));
    }

    @JavascriptInterface
    public void shareCircleFriendsFormH5(String title, String content, String url, String picUrl) {
        EventBus.getDefault().post(new ContactInfoEvent(title, content, url, picUrl));
    }

    @JavascriptInterface
    public void openProductDetail(String productId, String productName) {
        AppLog.logInfo("openProductDetail:"+productId);
        HomeActivityWecash homeActivity = getActivity();
        if (homeActivity != null) {
            // The debug build uses the test base URL. A productId of "12" gives base +
            // ".../index.html#/Exhausting?id=12".
            String productDetailUrl = (Config.isDebug() ? ServiceAPIConstant
                    .API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW) +
                    "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + String.valueOf
                    (productId);
            HashMap<String, String> params = new HashMap<>();
            // The full page address travels encoded under H5_URL_TO_GET, with the raw name and id
            // beside it.
            params.put("H5_URL_TO_GET", UrlUtil.encodeUrl(productDetailUrl));
            params.put("productName", productName);
            params.put("productID", productId);
            UrlUtil.openWithParams(homeActivity, BorrowMoneyWhiteBlackDetailActivity.class, params);
        }
    }
}
