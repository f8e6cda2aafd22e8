package com.brilavik.android.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.js.bridge.HomeBottomBarJsInterface;
import com.brilavik.android.app.js.bridge.HomePageJsInterface;
import com.brilavik.android.app.js.bridge.OrderContinueJsInterface;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyWhiteBlackDetailActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.maskpage.MaskPageMainActivity;
import com.brilavik.android.app.ui.activity.order.OrderContinueActivity;
import com.brilavik.android.app.ui.activity.user.H5MaskActivity;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.fragment.main.wecash.OrderIndexFragment;
import com.brilavik.android.app.util.UrlUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.LuckDrawPopup;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.WebModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import com.brilavik.android.app.ui.activity.user.wecash.AuthorizeWecashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The pages' bridge "javaScriptFunction", called as a page calls it (Robolectric's WebView runs no script). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class BridgesTest {
    private BackendServer server;
    private Application app;
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onContactEvent(ContactEvent event) {
        events.add(event.getAction());
    }

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static Object bridgeOf(WebView web) {
        return shadowOf(web).getJavascriptInterface("javaScriptFunction");
    }

    @Test
    public void h5PageGetsUserAndDeviceInfoAndDrivesTheScreen() {
        String token = TestServer.login("13900000013");
        UserSession.getInstance().setUserId(token);
        UserSession.getInstance().setToken(token);
        String url = server.url() + "/webpage/modules/credit/index.html#/";
        H5MaskActivity activity = Robolectric.buildActivity(H5MaskActivity.class, new Intent()
                .putExtra("H5_URL_TO_GET", url).putExtra("H5_TITLE", "信用查询")).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("信用查询", title.getText().toString());

        BaseJsInterface<?> js = (BaseJsInterface<?>) bridgeOf(web);
        assertEquals(token, JSON.parseObject(js.getUserInfo()).getString("token"));
        JSONObject device = JSON.parseObject(js.getDeviceInfo());
        assertEquals(app.getPackageName(), device.getString("packageName"));
        assertEquals(token, device.getString("token"));

        js.onReceivedTitle("我的额度");
        assertEquals("我的额度", title.getText().toString());
        js.showOrHideNavigationBar(false);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_toolbar).getVisibility());

        js.startLoginActivity(1);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("key_start_from_web_money", false));

        js.goBack();
        js.enableRefresh(false);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("goback", sent.get(sent.size() - 2).getAction());
        assertEquals("unable_refresh", sent.get(sent.size() - 1).getAction());

        js.setCurrentPageType(3);
        assertEquals(3, UserSession.getInstance().getApprovalStatus());
        js.tokenInvalid();
        assertFalse(UserSession.getInstance().isLoggedIn());
        js.finishActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderContinuePageGoesToTheOrderAndCloses() {
        OrderContinueActivity activity = Robolectric.buildActivity(OrderContinueActivity.class, new Intent()
                .putExtra("url", server.url() + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting?id=1")
                .putExtra("order_band_card", false)).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_toolbar).getVisibility());
        OrderContinueJsInterface js = (OrderContinueJsInterface) bridgeOf(activity.getWebView());
        js.ensureToOrder();
        assertEquals(5, (int) events.get(events.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homePagesSwitchTabsUploadContactsAndOpenProducts() {
        HomeActivityWecash home = Robolectric.buildActivity(HomeActivityWecash.class).setup().get();
        OrderIndexFragment order = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderIndexFragment) {
                order = (OrderIndexFragment) f;
            }
        }
        HomeBottomBarJsInterface bar = (HomeBottomBarJsInterface) bridgeOf(order.getWebView());
        assertEquals("0", bar.isOrderCenter());
        bar.uploadContacts();
        assertEquals(3, (int) events.get(events.size() - 1));
        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(AuthorizeWecashActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(2, upload.getIntExtra("status", -1));
        bar.showOrHideBottomByOrder(false);
        assertEquals(View.GONE, home.findViewById(R.id.ll_bottom).getVisibility());

        HomePageJsInterface page = new HomePageJsInterface(home);
        page.skipToOrder();
        assertEquals("1", bar.isOrderCenter());
        page.openProductDetail("12", "极速贷");
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(BorrowMoneyWhiteBlackDetailActivity.class.getName(), product.getComponent().getClassName());
        assertTrue(product.getStringExtra("H5_URL_TO_GET").contains("/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html"));
        assertEquals("12", product.getStringExtra("productID"));
        // a page asking after the home screen is gone gets "0"
        assertEquals("0", new HomePageJsInterface(null).isOrderCenter());
    }

    @Test
    public void refreshBroadcastReloadsTheMaskPage() {
        MaskPageMainActivity activity = Robolectric.buildActivity(MaskPageMainActivity.class, new Intent()
                .putExtra("H5_URL_TO_GET", server.url() + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting?id=1"))
                .setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        int before = shadowOf(web).getReloadInvocations();
        activity.sendBroadcast(new Intent("action_refresh"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void maskPageOpensOtherSitesInTheBrowserAndReloadsItsPageAfterLogin() {
        String url = server.url() + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting?id=1";
        MaskPageMainActivity activity = Robolectric.buildActivity(MaskPageMainActivity.class, new Intent()
                .putExtra("H5_URL_TO_GET", url)).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/offer"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, server.url() + "/webpage/next.html");
        assertEquals(server.url() + "/webpage/next.html", shadowOf(web).getLastLoadedUrl());

        // back from the login: before any page finished the first page loads again; a page without the
        // user's parameters loads as it is; one with them gets the new ones
        activity.refreshWebURL();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, url);
        activity.refreshWebURL();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, url + "&userId=old&token=old");
        activity.refreshWebURL();
        assertEquals(UrlUtil.buildWebViewUrl(url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void luckDrawPageClosesItsPopupFromTheBridgeThread() throws Exception {
        HomeActivityWecash home = Robolectric.buildActivity(HomeActivityWecash.class).setup().get();
        LuckDrawPopup popup = new LuckDrawPopup(home, server.url() + WebModule.LUCK_DRAW_PAGE, null, null, null);
        popup.showAtLocation(home.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Object bridge = bridgeOf(popup.getContentView().findViewById(R.id.webview_pop_luck_activity));
        List<Throwable> thrown = new ArrayList<>();
        Thread bridgeThread = new Thread(() -> {
            try {
                ReflectionHelpers.callInstanceMethod(bridge, "finishActivityView");
            } catch (Throwable t) {
                thrown.add(t);
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<Throwable>(), thrown);
        assertFalse(popup.isShowing());
    }
}
