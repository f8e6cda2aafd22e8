package com.brilavik.android.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.ui.activity.base.CommonH5Activity;
import com.brilavik.android.app.ui.activity.user.LoadUrlCleanActivity;
import com.brilavik.android.app.web.loading.TimeoutWebViewClient;
import com.brilavik.android.app.web.route.UrlRouter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web screens: loading with the initializer's settings, title, history, timeout and the router's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class WebScreensTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private <T extends CommonH5Activity> T open(Class<T> type, String url) {
        return Robolectric.buildActivity(type, new Intent().putExtra(CommonH5Activity.URL, url)).setup().get();
    }

    private static String fetch(String url, String post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (post != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(post.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void agreementOpensAsSignInOpensItWithTitleAndHistory() throws Exception {
        String url = server.url() + "/protocol/xed/userService";
        LoadUrlCleanActivity activity = open(LoadUrlCleanActivity.class, url);
        WebView web = activity.getWebView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(fetch(url, null).contains("<title>示例贷服务与隐私协议</title>"));
        // a contract page shows what the order screen posts
        assertTrue(fetch(server.url() + "/borrowOrder/contract", "productCode=LBD_SXD&orderNo=W123")
                .contains("合同编号：W123"));

        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getUserAgentString().endsWith("Latte"));
        assertTrue(shadow.getWebViewClient() instanceof TimeoutWebViewClient);
        // the bar shows while the page loads and goes once it is (nearly) done
        View bar = activity.findViewById(R.id.progress_bar_browser);
        shadow.getWebChromeClient().onProgressChanged(web, 5);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // the page's title goes to the toolbar once the page is finished
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(web.getTitle(), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // back walks the page history first, then closes the screen
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void slowPageToastsAfterTenSecondsButAFailedOneDoesNot() {
        String url = server.url() + "/webpage/hybridAppForWeb/loancalculator/index.html#/";
        CommonH5Activity activity = open(CommonH5Activity.class, url);
        WebView web = activity.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onPageStarted(web, url, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("你当前的网络有点慢哦", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        }, new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void routerSendsTelAndSmsLinksToTheirAppsAndKeepsPagesInTheWebView() {
        String url = server.url() + "/protocol/xed/deputeAndauthorize";
        CommonH5Activity activity = open(CommonH5Activity.class, url);
        WebView web = activity.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web, "sms:10086?body=hi"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hi", sms.getStringExtra("sms_body"));

        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/protocol/xed/userService"));
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/protocol/xed/userService?contact=tel:10086"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        UrlRouter.getInstance().load(web, "");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        try {
            UrlRouter.getInstance().load(web, "ftp://example/a.html");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
        }
    }
}
