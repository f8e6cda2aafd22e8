package com.brilavik.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilavik.android.app.version.UserSession;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the replacement server and the app as its users start it: the manifest's launcher activity under
 * LBDApplication (Robolectric is the host), following the screens it opens while the main thread loops
 * until the server's answers are in (-Dlauncher.returning=true: as a returning user, who skips the guide).
 * Then prints the visible texts of the screen and, where Robolectric's native graphics loads, writes a PNG
 * of the window (-Dlauncher.png, default start-screen.png).
 * Run with `mvn -B -q test-compile exec:exec` (README, "Start").
 */
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Native.class);
        if (System.getProperty("launcher.ran") == null) {
            System.out.println("(native graphics did not load: no PNG)");
            result = JUnitCore.runClasses(Legacy.class);
        }
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = LBDApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Native {
        @Test
        public void start() throws Exception {
            run(true);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = LBDApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public static class Legacy {
        @Test
        public void start() throws Exception {
            run(false);
        }
    }

    static void run(boolean png) throws Exception {
        System.setProperty("launcher.ran", "1");
        System.out.println("backend: " + TestServer.start().url());
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("launcher.returning")) {
            UserSession.getInstance().setFirst(false);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("asks: " + next.getAction());
            } else if (next != null) {
                screen = open(next);
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(30);
        }
        System.out.println("screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        print(root);
        if (png) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = System.getProperty("launcher.png", "start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + file);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("open: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  [web] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
