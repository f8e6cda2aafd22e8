package com.brilavik.android.app.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.wecash.VersionInfo;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.dialog.DownloadDialog;
import com.brilavik.android.app.ui.activity.user.wecash.AboutUsWecashActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.BackendServer;
import cn.bratatro.sdk.common.util.FileUtil2;
import backend.VersionModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The version check of the about-us screen and the update download it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class VersionJobsTest {
    private BackendServer server;
    private VersionModule versions;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        versions = server.module(VersionModule.class);
        app = RuntimeEnvironment.getApplication();
        // the sdk keeps the first app's cache folder for the process; each test has an app of its own
        ReflectionHelpers.setStaticField(FileUtil2.class, "coreDir", null);
    }

    @Test
    public void checkSaysTheSameVersionIsCurrentAndOffersANewerOne() {
        AboutUsWecashActivity activity = Robolectric.buildActivity(AboutUsWecashActivity.class).setup().get();
        View page = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0);
        View shadow = activity.findViewById(R.id.back_pop_show_shadow);

        if (versions.newest().code <= 2) {
            page.findViewById(R.id.btn_check_update).performClick();
            assertTrue(TestServer.await(() -> "已经是最新版本了！".equals(ShadowToast.getTextOfLatestToast())));
            versions.publish(3, "v1.2.0", "修复了一些问题");
        }
        page.findViewById(R.id.btn_check_update).performClick();
        assertTrue(TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadow.getVisibility() == View.VISIBLE;
        }));
    }

    @Test
    public void updateDownloadsTheServedFileWithProgressThenInstallsIt() throws Exception {
        VersionModule.Version v = versions.newest().code > 2 ? versions.newest() : versions.publish(3, "v1.2.0", "修复");
        AboutUsWecashActivity activity = Robolectric.buildActivity(AboutUsWecashActivity.class).setup().get();
        AppUpdateManager.getInstance(activity).startDownload("示例", String.valueOf(v.code), v.name, server.url() + v.path);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(DownloadDialog.class.getName()));

        Intent start = shadowOf(app).getNextStartedService();
        File temp = new File(start.getStringExtra(AppUpdateDownloadService.APP_LOCAL_PATH));
        File apk = new File(temp.getParent(), temp.getName().replace(".dtmp", ""));
        Robolectric.buildService(AppUpdateDownloadService.class, start).create().startCommand(0, 1);
        assertTrue(TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(v.file, Files.readAllBytes(apk.toPath()));
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals(app.getString(R.string.download_success), done.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void updateCanBeTappedAgainAfterTheDownloadFailed() {
        AboutUsWecashActivity activity = Robolectric.buildActivity(AboutUsWecashActivity.class).setup().get();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        VersionInfo.VersionBean bean = new VersionInfo.VersionBean();
        bean.setVersionCode(9);
        bean.setVersionName("v9.0.0");
        bean.setUri(server.url() + "/appVersion/download/gone.apk");
        AppUpdateManager manager = AppUpdateManager.getInstance(activity);
        for (int tap = 0; tap < 2; tap++) {
            manager.showUpdateDialog(activity.findViewById(R.id.back_pop_show_shadow), null, bean);
            PopupWindow popup = ReflectionHelpers.getField(manager, "updatePopup");
            popup.getContentView().findViewById(R.id.img_upter_sure).performClick();
            Intent start = shadowOf(app).getNextStartedService();
            assertNotNull("tap " + tap, start);
            Robolectric.buildService(AppUpdateDownloadService.class, start).create().startCommand(0, 1);
            assertTrue(TestServer.await(() -> !LBDApplication.getInstance().isUpdateDownloading()));
        }
    }
}
