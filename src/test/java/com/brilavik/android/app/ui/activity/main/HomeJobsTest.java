package com.brilavik.android.app.ui.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.brilavik.android.app.LoanFixture;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.bean.userinfo.User;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.js.bridge.HomeBottomBarJsInterface;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWhiteBlack;
import com.brilavik.android.app.ui.activity.user.wecash.AboutUsWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserAddContactsWecashMustActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserOtherInfoWecashActivity;
import com.brilavik.android.app.ui.fragment.main.wecash.HomeFragmentMask;
import com.brilavik.android.app.ui.fragment.main.wecash.HomeFragmentWecash;
import com.brilavik.android.app.user.UserScreens;
import com.brilavik.android.app.vest.activity.VestMainActivity;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.ConfirmPopup;
import com.brilavik.android.app.widget.LuckDrawPopup;

import backend.BackendServer;
import backend.HomeModule;
import backend.VersionModule;
import backend.WebModule;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home screen: its mode, the update offer, the activity popup, the tab switch and the broadcasts sent to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class HomeJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.module(HomeModule.class).vest = false;
        app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().logout();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The home as the start page opens it: the mode already decided. */
    private static HomeActivityWecash openHome() {
        return Robolectric.buildActivity(HomeActivityWecash.class, new Intent().putExtra(StartActivity.VEST, false)).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the server's answers in and the screens' delayed work run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void click(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        idle();
    }

    private Intent aboutUsFromTheMineTab(HomeActivityWecash home) {
        click(home.findViewById(R.id.layout_mine));
        click(home.findViewById(R.id.view_about_us));
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutUsWecashActivity.class.getName(), about.getComponent().getClassName());
        return about;
    }

    private JSONArray contacts(String token) {
        return JSON.parseObject(LoanFixture.post(server.url() + "/contactRecon/queryUserContacts", token))
                .getJSONObject("result").getJSONArray("contacts");
    }

    @Test
    public void withoutTheStartsModeTheHomeAsksTheServer() {
        server.module(HomeModule.class).vest = true;
        try {
            HomeActivityWecash home = Robolectric.buildActivity(HomeActivityWecash.class).setup().get();
            assertTrue(TestServer.await(home::isFinishing));
            assertEquals(VestMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.module(HomeModule.class).vest = false;
        }
    }

    @Test
    public void homeOffersOnlyANewerVersionAndMarksAboutUs() throws Exception {
        VersionModule versions = server.module(VersionModule.class);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versions.newest().code;
        HomeActivityWecash current = openHome();
        settle();
        assertFalse(shadowOf(app).getLatestPopupWindow() instanceof ConfirmPopup);
        assertFalse(aboutUsFromTheMineTab(current).getBooleanExtra("isNeedUpdate", true));

        versions.publish(versions.newest().code + 1, "v9." + versions.newest().code, "新版本");
        HomeActivityWecash home = openHome();
        assertTrue(TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(app).getLatestPopupWindow() instanceof ConfirmPopup;
        }));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertTrue(aboutUsFromTheMineTab(home).getBooleanExtra("isNeedUpdate", false));
    }

    @Test
    public void homeShowsTheServersActivityUntilTheUserHasDrawn() throws Exception {
        String token = TestServer.login("13900001901");
        openHome();
        assertTrue(TestServer.await(() -> shadowOf(app).getLatestPopupWindow() instanceof LuckDrawPopup));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView page = popup.getContentView().findViewById(R.id.webview_pop_luck_activity);
        assertEquals(server.url() + WebModule.LUCK_DRAW_PAGE, shadowOf(page).getLastLoadedUrl());
        click(popup.getContentView().findViewById(R.id.btn_pop_luck_activity));
        assertFalse(popup.isShowing());

        LoanFixture.post(server.url() + "/webpage/luckDraw/draw", token);
        openHome();
        settle();
        assertTrue(shadowOf(app).getLatestPopupWindow() == popup);
    }

    @Test
    public void wecashHomeRightAfterResumeKeepsTheAppRunning() throws Exception {
        HomeActivityWecash home = openHome();
        home.sendBroadcast(new Intent("ACTION_WECASH_PAGE"));
        idle();
        settle();
        assertFalse(home.isFinishing());
        assertEquals(HomeActivityWecash.TAB_HOME, home.getCurrentTabIndex());
        boolean shown = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof HomeFragmentWecash && f.isVisible();
        }
        assertTrue(shown);
    }

    @Test
    public void orderPageBridgesActOnTheOrderPage() {
        TestServer.login("13900001902");
        HomeActivityWecash home = openHome();
        WebView order = home.findViewById(R.id.webView);
        assertTrue(TestServer.await(() -> shadowOf(order).getLastLoadedUrl() != null));
        HomeBottomBarJsInterface bar = (HomeBottomBarJsInterface) shadowOf(order).getJavascriptInterface("javaScriptFunction");
        View refresh = home.findViewById(R.id.refreshLayout);
        assertFalse(refresh.isEnabled());
        bar.enableRefresh(true);
        idle();
        assertTrue(refresh.isEnabled());
        bar.enableRefresh(false);
        idle();
        assertFalse(refresh.isEnabled());

        String detail = server.url() + "/webpage/order/detail.html";
        shadowOf(order).pushEntryToHistory(shadowOf(order).getLastLoadedUrl());
        shadowOf(order).pushEntryToHistory(detail);
        bar.goBack();
        idle();
        assertEquals(1, shadowOf(order).getGoBackInvocations());
        shadowOf(order).pushEntryToHistory(detail);
        assertTrue(order.canGoBack());
        bar.clearOrderHistory();
        idle();
        assertFalse(order.canGoBack());
        shadowOf(order).pushEntryToHistory(detail);
        bar.clearHomeHistory();
        idle();
        assertFalse(order.canGoBack());
    }

    @Test
    public void orderAddressThatCannotBeFetchedShowsTheReloadWhichFetchesItAgain() {
        ServiceAPIConstant.API_BASE_URL_NEW = "http://localhost:1"; // no server there
        HomeActivityWecash home = openHome();
        View timeout = home.findViewById(R.id.layout_load_timeout);
        assertTrue(TestServer.await(() -> timeout.getVisibility() == View.VISIBLE));
        TestServer.start();
        click(home.findViewById(R.id.btn_reload));
        WebView order = home.findViewById(R.id.webView);
        assertTrue(TestServer.await(() -> shadowOf(order).getLastLoadedUrl() != null));
    }

    @Test
    public void logoutAndRegisterBroadcastsRefreshTheTabs() {
        TestServer.login("13900001903");
        HomeActivityWecash home = openHome();
        click(home.findViewById(R.id.layout_mine));
        View login = home.findViewById(R.id.btn_user_login);
        assertFalse(login.isShown());

        UserSession.getInstance().logout();
        home.sendBroadcast(new Intent("ACTION_LOGOUT"));
        idle();
        assertTrue(login.isShown());

        TestServer.login("13900001904");
        home.sendBroadcast(new Intent("ACTION_REFRESH"));
        idle();
        assertFalse(login.isShown());
    }

    @Test
    public void startPagesProductOpensInTheOrderTab() throws Exception {
        HomeActivityWecash home = openHome();
        // the same broadcast from another installed app does not reach the home
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("ACTION_JUMP_USER_FOOT_PRINT")
                .putExtra("super_markets_product_url", "http://example.com/"));
        idle();
        assertEquals(HomeActivityWecash.TAB_HOME, home.getCurrentTabIndex());
        WebView start = Robolectric.buildActivity(StartActivity.class).setup().get().findViewById(R.id.splash_webview);
        String product = server.url() + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting?id=102";
        ReflectionHelpers.callInstanceMethod(shadowOf(start).getJavascriptInterface("javaScriptFunction"),
                "jumpToSuperMarketsProductInfoFormH5", ReflectionHelpers.ClassParameter.from(String.class, product));
        idle();
        assertEquals(HomeActivityWecash.TAB_ORDER, home.getCurrentTabIndex());
        assertEquals(product, shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The order page asks for contacts; the screen opens on what the server holds, each 关系 row is chosen and the typed fields are handed back. */
    private static void contactsFromTheOrderPage(HomeActivityWecash home, String... typed) {
        ((HomeBottomBarJsInterface) shadowOf((WebView) home.findViewById(R.id.webView)).getJavascriptInterface("javaScriptFunction")).showContacts(7);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        assertTrue(TestServer.await(() -> (asked[0] = shadowOf(home).getNextStartedActivityForResult()) != null));
        UserAddContactsWecashMustActivity must = Robolectric.buildActivity(UserAddContactsWecashMustActivity.class, asked[0].intent).setup().get();
        for (int row : new int[]{R.id.user_item_one_relation, R.id.user_item_two_relation}) {
            click(must.findViewById(row));
            UserScreens.pick("父母");
        }
        int[] fields = {R.id.user_item_one_name, R.id.user_item_one_phone_num, R.id.user_item_two_name, R.id.user_item_two_phone_num};
        for (int i = 0; i < typed.length; i++) {
            UserScreens.type(must, fields[i], typed[i]);
        }
        click(must.findViewById(R.id.bt_commit));
        shadowOf(home).receiveResult(asked[0].intent, shadowOf(must).getResultCode(), shadowOf(must).getResultIntent());
    }

    @Test
    public void contactsAskedForByTheOrderPageAreAddedThenUpdated() {
        String token = TestServer.login("13900001905");
        HomeActivityWecash home = openHome();
        contactsFromTheOrderPage(home, "钱小红", "13912347701", "孙大伟", "13912347702");
        assertTrue(TestServer.await(() -> contacts(token).size() == 2));
        long first = contacts(token).getJSONObject(0).getLongValue("id");

        contactsFromTheOrderPage(home, "钱大红");
        assertTrue(TestServer.await(() -> "钱大红".equals(contacts(token).getJSONObject(0).getString("name"))));
        assertEquals(first, contacts(token).getJSONObject(0).getLongValue("id"));
        assertEquals(2, contacts(token).size());
        assertEquals("孙大伟", contacts(token).getJSONObject(1).getString("name"));
    }

    @Test
    public void savedWorkInfoRefreshesTheTabs() {
        TestServer.login("13900001906");
        HomeActivityWecash home = openHome();
        Object bridge = shadowOf((WebView) home.findViewById(R.id.webView)).getJavascriptInterface("javaScriptFunction");
        UserInfo info = new UserInfo();
        info.user = new User();
        info.user.userOrgInfo = new UserSchoolInfo();
        info.user.userOrgInfo.type = 2;
        UserOtherInfoWecashActivity form = Robolectric.buildActivity(UserOtherInfoWecashActivity.class, new Intent().putExtra("USER_INFO", info)).setup().get();
        String[] typed = {"某某科技", "工程师", "12345", "科技园"};
        int[] fields = {R.id.user_item_company, R.id.user_item_job, R.id.user_item_phone_num, R.id.user_item_addr};
        for (int i = 0; i < fields.length; i++) {
            UserScreens.type(form, fields[i], typed[i]);
        }
        click(form.findViewById(R.id.bt_commit));
        assertEquals("请填写正确的联系手机号码", ShadowToast.getTextOfLatestToast());
        UserScreens.type(form, R.id.user_item_phone_num, "13912340000");
        click(form.findViewById(R.id.bt_commit));
        assertTrue(TestServer.await(form::isFinishing));
        // the order tab fetched its page again and bound a new bridge to it
        assertTrue(TestServer.await(() -> bridge != shadowOf((WebView) home.findViewById(R.id.webView)).getJavascriptInterface("javaScriptFunction")));
    }

    /** The mask home added to the home screen's container, as a tab would be; its collection runs 2 s after it resumes. */
    private static HomeFragmentMask hostMask(HomeActivityWecash home) {
        HomeFragmentMask mask = new HomeFragmentMask();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mask).commitNow();
        return mask;
    }

    @Test
    public void maskHomeClosedBeforeItsCollectionKeepsTheAppRunning() {
        TestServer.login("13900001907");
        HomeActivityWecash home = openHome();
        HomeFragmentMask mask = hostMask(home);
        home.getSupportFragmentManager().beginTransaction().remove(mask).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(home.isFinishing());
    }

    @Test
    public void maskHomeAsksForAllMissingPermissionsInOneRequest() {
        TestServer.login("13900001908");
        HomeActivityWecash home = openHome();
        hostMask(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void maskHomeStopsItsWaitingLocationClientsWithTheFragment() {
        TestServer.login("13900001909");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // on, but no fix comes
        HomeActivityWecash home = openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int othersWaiting = shadowOf(locations).getLocationUpdateListeners().size();
        HomeFragmentMask mask = hostMask(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        mask.updateStatistics(); // a second collection while the first client still waits
        home.getSupportFragmentManager().beginTransaction().remove(mask).commitNow();
        assertEquals(othersWaiting, shadowOf(locations).getLocationUpdateListeners().size());
    }

    /** The home as the start page opens it, with its lifecycle in the test's hands. */
    private static ActivityController<HomeActivityWecash> buildHome() {
        return Robolectric.buildActivity(HomeActivityWecash.class, new Intent().putExtra(StartActivity.VEST, false)).setup();
    }

    @Test
    public void homeTabsClosedBeforeTheirCollectionKeepTheAppRunning() {
        ActivityController<HomeActivityWecash> home = buildHome();
        home.get().sendBroadcast(new Intent("ACTION_WECASH_PAGE"));
        idle();
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void homeScreensAskForAllMissingPermissionsInOneRequest() {
        HomeActivityWecash home = openHome();
        HomeActivityWhiteBlack products = Robolectric.buildActivity(HomeActivityWhiteBlack.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String[] phoneAndLocation = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        assertArrayEquals(phoneAndLocation, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertArrayEquals(phoneAndLocation, shadowOf(products).getLastRequestedPermission().requestedPermissions);
        home.sendBroadcast(new Intent("ACTION_WECASH_PAGE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void homeScreensStopTheirWaitingLocationClientsWhenClosed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // on, but no fix comes
        ActivityController<HomeActivityWecash> home = buildHome();
        home.get().sendBroadcast(new Intent("ACTION_WECASH_PAGE"));
        idle();
        ActivityController<HomeActivityWhiteBlack> products = Robolectric.buildActivity(HomeActivityWhiteBlack.class).setup();
        home.pause().resume(); // resumed again within the 2 s: every screen collects twice
        products.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.pause().stop().destroy();
        products.pause().stop().destroy();
        assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
    }
}
