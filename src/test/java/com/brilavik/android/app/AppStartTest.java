package com.brilavik.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brilavik.android.app.ui.activity.main.StartActivity;
import com.brilavik.android.app.ui.activity.user.CreditCardActivity;
import com.squareup.okhttp.OkHttpClient;

import cn.bratatro.sdk.conn.HttpClient;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The whole app is built: its application starts, the launcher resumes, and every layout inflates; the start page greets a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsLauncherResumesAndEveryLayoutInflates() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LBDApplication);
        TestServer.start();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(start.get().getWindow().getDecorView().isShown());

        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(start.get(), R.style.AppTheme));
        int count = 0;
        for (Field f : R.layout.class.getFields()) {
            FrameLayout parent = new FrameLayout(start.get());
            assertNotNull(f.getName(), inflater.inflate(f.getInt(null), parent, true));
            assertTrue(f.getName(), parent.getChildCount() > 0);
            count++;
        }
        assertEquals(R.layout.class.getFields().length, count);
    }

    @Test
    public void startPageGreetsTheUserAfterThePersistentLogon() throws Exception {
        TestServer.login("13900000901");
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).create();
        // both answers (persistent logon, mode check) are in before the main thread runs them, so the logon's
        // answer does not cancel the mode check's and the page loads
        OkHttpClient client = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(HttpClient.getInstance(), "connection"), "getClient");
        for (int i = 0; i < 1000 && client.getDispatcher().getRunningCallCount() > 0; i++) {
            Thread.sleep(10);
        }
        WebView web = start.start().postCreate(null).resume().visible().get().findViewById(R.id.splash_webview);
        LoanFixture.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        try (Scanner page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("13900000901，欢迎回来"));
        }
    }

    @Test
    public void finishingAScreenTakesThatScreenOffTheAppsStack() {
        TestServer.start();
        CreditCardActivity below = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        CreditCardActivity top = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        below.finish();
        assertEquals(1, LBDApplication.getInstance().getActivityStackSize());
        assertTrue(LBDApplication.getInstance().getLastActivity() == top);
    }
}
