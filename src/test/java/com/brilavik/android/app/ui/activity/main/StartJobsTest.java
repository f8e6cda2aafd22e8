package com.brilavik.android.app.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.maskpage.MaskPageMainActivity;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AboutUsWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AccountSettingsWecashActivity;
import com.brilavik.android.app.vest.activity.VestMainActivity;
import com.brilavik.android.app.version.UserSession;

import butterknife.internal.DebouncingOnClickListener;

import backend.BackendServer;
import backend.Catalog;
import backend.HomeModule;

import cn.bratatro.sdk.conn.Connection;
import cn.bratatro.sdk.conn.HttpClient;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The start: launcher, mode check, start page and its bridge, guide, home tabs, home content, mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class StartJobsTest {

    private BackendServer server;
    private HomeModule home;

    @Before
    public void setUp() {
        server = TestServer.start();
        home = server.module(HomeModule.class);
        home.vest = false;
        home.versionError = null;
        UserSession.getInstance().logout();
        UserSession.getInstance().setFirst(false);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void await(BooleanSupplier done) {
        assertTrue(TestServer.await(done));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void startPageLoadsAfterTheModeCheckAndItsBridgeMovesOn() {
        StartActivity a = open(StartActivity.class, null);
        WebView web = a.findViewById(R.id.splash_webview);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/appHome/start?"));
        Object bridge = shadowOf(web).getJavascriptInterface("javaScriptFunction");
        ReflectionHelpers.callInstanceMethod(bridge, "jumpAndroidAnyWherePageFormH5",
                ReflectionHelpers.ClassParameter.from(String.class, "maskpage.MaskPageMainActivity"));
        Intent mask = next();
        assertEquals(MaskPageMainActivity.class.getName(), mask.getComponent().getClassName());
        open(MaskPageMainActivity.class, mask);
        ReflectionHelpers.callInstanceMethod(bridge, "jumpEnterApp");
        assertEquals(HomeActivityWecash.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(next());
        // another site opens in the browser, not under the start page's bridge
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/ad"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/appHome/next"));

        // a first start enters through the guide; after registering, the start screen offers login and register
        UserSession.getInstance().setFirst(true);
        StartActivity first = open(StartActivity.class, null);
        ReflectionHelpers.callInstanceMethod(shadowOf((WebView) first.findViewById(R.id.splash_webview))
                .getJavascriptInterface("javaScriptFunction"), "jumpEnterApp");
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        open(StartActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        StartActivity registered = open(StartActivity.class, new Intent().putExtra("isRegisterAndLogin", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(next());
        assertTrue(registered.findViewById(R.id.ll_register_and_login).isShown());
        click(registered.findViewById(R.id.btn_login));
        assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void vestFlagChoosesBookkeepingOrLoanHome() {
        for (boolean vest : new boolean[]{true, false}) {
            home.vest = vest;
            WebView web = open(StartActivity.class, null).findViewById(R.id.splash_webview);
            await(() -> shadowOf(web).getLastLoadedUrl() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            Intent toHome = next();
            assertEquals(HomeActivityWecash.class.getName(), toHome.getComponent().getClassName());
            assertEquals(vest, toHome.getBooleanExtra(StartActivity.VEST, !vest));
            HomeActivityWecash main = open(HomeActivityWecash.class, toHome);
            Intent after = next();
            assertEquals(vest, main.isFinishing());
            assertEquals(vest, after != null && VestMainActivity.class.getName().equals(after.getComponent().getClassName()));
        }
    }

    @Test
    public void modeCheckErrorSkipsTheStartPageAndGoesToTheLoanHome() throws Exception {
        home.versionError = "系统维护中";
        StartActivity a = open(StartActivity.class, null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf((WebView) a.findViewById(R.id.splash_webview)).getLastLoadedUrl());
        Intent toHome = next();
        assertEquals(HomeActivityWecash.class.getName(), toHome.getComponent().getClassName());
        assertFalse(toHome.getBooleanExtra(StartActivity.VEST, true));
    }

    @Test
    public void keptLogonLeavesTheModeCheckToLoadTheStartPage() {
        TestServer.login("13900000704");
        home.vest = true;
        // the mode check's answer is held back until the persistent logon has been handled
        CountDownLatch keptLogon = new CountDownLatch(1);
        Connection connection = Connection.create(RuntimeEnvironment.getApplication());
        OkHttpClient client = ReflectionHelpers.callInstanceMethod(connection, "getClient");
        client.interceptors().add(chain -> {
            if (chain.request().urlString().endsWith("/getNowVersion")) {
                try {
                    keptLogon.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        });
        HttpClient.getInstance().setConnection(connection);
        try {
            WebView web = open(StartActivity.class, null).findViewById(R.id.splash_webview);
            await(() -> ShadowLog.getLogsForTag("csz").stream().anyMatch(log -> log.msg.startsWith("keep:")));
            keptLogon.countDown();
            await(() -> shadowOf(web).getLastLoadedUrl() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            assertTrue(next().getBooleanExtra(StartActivity.VEST, false));
        } finally {
            TestServer.start();
        }
    }

    @Test
    public void persistentLogonFailureLogsOut() {
        String mobile = "13900000701";
        TestServer.login(mobile);
        server.store.logout(server.store.userByMobile(mobile));
        open(StartActivity.class, null);
        await(() -> !UserSession.getInstance().isLoggedIn());
        assertEquals("", UserSession.getInstance().getUserMobile());
    }

    @Test
    public void guideShowsItsPagesAndEnterOpensHome() {
        UserSession.getInstance().setFirst(true);
        SplashActivity a = open(SplashActivity.class, null);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        click(pager.findViewById(R.id.iv_enter));
        assertEquals(HomeActivityWecash.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // a later start skips the guide
        StartActivity later = open(StartActivity.class, null);
        ReflectionHelpers.callInstanceMethod(shadowOf((WebView) later.findViewById(R.id.splash_webview))
                .getJavascriptInterface("javaScriptFunction"), "jumpEnterApp");
        assertEquals(HomeActivityWecash.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void homeTabsSwitchAndTheOrderTabShowsTheServersOrderPage() {
        String token = TestServer.login("13900000702");
        HomeActivityWecash a = open(HomeActivityWecash.class, null);
        assertEquals(HomeActivityWecash.TAB_HOME, a.getCurrentTabIndex());
        click(a.findViewById(R.id.layout_order));
        assertEquals(HomeActivityWecash.TAB_ORDER, a.getCurrentTabIndex());
        WebView order = a.findViewById(R.id.webView);
        assertTrue(order.isShown());
        await(() -> (server.url() + "/webpage/order/index.html?token=" + token).equals(shadowOf(order).getLastLoadedUrl()));
        Object bridge = shadowOf(order).getJavascriptInterface("javaScriptFunction");
        assertEquals("1", ReflectionHelpers.callInstanceMethod(bridge, "isOrderCenter"));
        ReflectionHelpers.callInstanceMethod(bridge, "showOrHideBottomByOrder", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.findViewById(R.id.ll_bottom).isShown());

        click(a.findViewById(R.id.layout_mine));
        assertEquals(HomeActivityWecash.TAB_MINE, a.getCurrentTabIndex());
        a.sendBroadcast(new Intent("SWITCH_ORDER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivityWecash.TAB_ORDER, a.getCurrentTabIndex());
    }

    @Test
    public void homeShowsTheCataloguesCategoriesColumnsAndRecommendations() {
        HomeActivityWecash a = open(HomeActivityWecash.class, null);
        await(() -> Catalog.CATEGORIES.get(0).getString("categoryName").equals(text(a, R.id.tv_product_category1)));
        TabLayout tabs = a.findViewById(R.id.tabs_layout);
        await(() -> tabs.getTabCount() == 2);
        assertEquals(Catalog.COLUMNS[0][1], String.valueOf(tabs.getTabAt(0).getText()));
        ViewPager pages = a.findViewById(R.id.viewpager_tab);
        RecyclerView first = pages.getChildAt(0).findViewById(R.id.recycler_tab);
        assertEquals(Catalog.products("1", null, null).size(), first.getAdapter().getItemCount());
        await(() -> a.findViewById(R.id.banner_home_fragment).isShown());

        // the wecash home shows the recommended products; one opens in the order tab
        a.sendBroadcast(new Intent("ACTION_WECASH_PAGE"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recommended = a.findViewById(R.id.recycler_view);
        await(() -> recommended.getAdapter() != null);
        assertEquals(Catalog.products(null, null, null).stream().filter(p -> p.getIntValue("isHotLable") == 1).count(),
                recommended.getAdapter().getItemCount());
        recommended.measure(0, 0);
        recommended.layout(0, 0, 1000, 2000);
        click(recommended.getChildAt(0).findViewById(R.id.btn_borrow_super_markets_product));
        assertEquals(HomeActivityWecash.TAB_ORDER, a.getCurrentTabIndex());
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("Exhausting?id=101"));
    }

    @Test
    public void mineTabShowsTheCreditAndOpensItsMenuEntries() {
        TestServer.login("13900000703");
        HomeActivityWecash a = open(HomeActivityWecash.class, null);
        click(a.findViewById(R.id.layout_mine));
        await(() -> "¥10000.00".equals(text(a, R.id.ptv_total_credit)));
        assertEquals("¥0.00", text(a, R.id.ptv_used_credit));
        assertEquals("¥10000.00", text(a, R.id.ptv_available_credit));
        assertFalse(a.findViewById(R.id.btn_user_login).isShown());
        click(a.findViewById(R.id.view_account_settings));
        assertEquals(AccountSettingsWecashActivity.class.getName(), next().getComponent().getClassName());
        click(a.findViewById(R.id.view_about_us));
        assertEquals(AboutUsWecashActivity.class.getName(), next().getComponent().getClassName());
    }
}
