package com.brilavik.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.version.UserSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BorrowModule;
import backend.CardModule;
import backend.OrderModule;
import backend.Store;

import static org.junit.Assert.assertTrue;

/** A logged-in user with verified identity on the test server, and what the borrow and order tests arrange. */
public final class LoanFixture {
    private static int count;
    public final BackendServer server = TestServer.start();
    public final BorrowModule borrow = server.module(BorrowModule.class);
    public final OrderModule orders = server.module(OrderModule.class);
    public final Store.User user;
    public final String token;

    public LoanFixture() {
        String mobile = "1378866" + String.format("%04d", ++count);
        token = TestServer.login(mobile);
        user = server.store.userByMobile(mobile);
        user.name = "张三";
        user.idcard = "110101199001011234";
        UserSession s = UserSession.getInstance();
        s.setToken(token);
        s.setUserId(token);
        s.setStoredUserId(token);
        s.setUserMobile(mobile);
    }

    /** Adds a bank card as the add-card screen does; gives its id. */
    public long card() {
        call("/userAccount/createAccount.json", "bankAccount", "62220202001122" + (10000 + count), "bankName", "中国工商银行",
                "reservedMobile", user.mobile);
        return server.module(CardModule.class).cards(user).get(0).id;
    }

    /** An order of product 1 on the user's first card: approved, and paid out daysAgo days ago when daysAgo >= 0. */
    public BorrowModule.Order order(double amount, int periods, int daysAgo) {
        BorrowModule.Order o = borrow.create(user, borrow.product("1"), amount, periods, card(), "装修");
        borrow.review(o);
        if (daysAgo >= 0) {
            orders.payOut(o, System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000L);
        }
        return o;
    }

    /** Calls the server as the app does (POST, urlencoded, with the user's token); gives the envelope. */
    public JSONObject call(String path, String... params) {
        return JSON.parseObject(post(server.url() + path, token, params));
    }

    /** Posts to the url as the app does (urlencoded, with the token); gives the reply's body. */
    public static String post(String url, String token, String... params) {
        try {
            StringBuilder body = new StringBuilder("token=" + token);
            for (int i = 0; i < params.length; i += 2) {
                body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (idling the main looper, its clock moving on) until done. */
    public static void await(BooleanSupplier done) {
        assertTrue(TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        }));
    }

    /** Row i of a list, made and bound by its adapter. */
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The next screen the activity starts (waited for), checked to be of the given type. */
    public static Intent next(Activity a, Class<?> type) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(i), i != null && type.getName().equals(i.getComponent().getClassName()));
        return i;
    }
}
