package com.brilavik.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brilavik.android.app.ui.activity.main.StartActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The whole app is built: its application starts, the launcher resumes, and every layout inflates. */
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
}
