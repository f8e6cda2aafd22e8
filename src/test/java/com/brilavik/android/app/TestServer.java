package com.brilavik.android.app;

import android.app.Application;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;
import backend.Store;
import cn.bratatro.sdk.config.Config;
import cn.bratatro.sdk.conn.Connection;
import cn.bratatro.sdk.conn.HttpClient;

import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.version.UserSession;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The replacement backend server for tests: one per JVM on a free port, with the app pointed at it. */
public final class TestServer {

    private static BackendServer server;

    private TestServer() {
    }

    /** Starts the server once, points the app's base URLs at it and sets up Config and HttpClient as the app's start does. */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = new BackendServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ServiceAPIConstant.API_BASE_URL = server.url();
        ServiceAPIConstant.API_BASE_URL_NEW = server.url();
        ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST = server.url();
        ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW = server.url();
        Application app = RuntimeEnvironment.getApplication();
        Config.init(app).setDebug(false).markConfigReady();
        HttpClient.getInstance().setConnection(Connection.create(app));
        return server;
    }

    /** Idles the main looper until done is true or 10 s have passed; gives done's last value. */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Creates the user in the server's store where it is new, logs it in and keeps the token as the app does after a login. */
    public static String login(String mobile) {
        Store store = start().store;
        Store.User user = store.userByMobile(mobile);
        String token = store.login(user != null ? user : store.createUser(mobile));
        UserSession session = UserSession.getInstance();
        session.setToken(token);
        session.setUserId(token);
        session.setStoredUserId(token);
        session.setUserMobile(mobile);
        return token;
    }
}
