package com.brilavik.android.app.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.UserInfoItemView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Driving the user-information screens in tests: login, taps, picker dialogs, toasts, and the server's answers. */
public final class UserScreens {
    static String token;

    private UserScreens() {
    }

    /** Logs the mobile in on the server and keeps the session as the app does (the token is its user id). */
    static void login(String mobile) {
        token = TestServer.login(mobile);
        UserSession.getInstance().setUserId(token);
        UserSession.getInstance().setToken(token);
        UserSession.getInstance().setUserMobile(mobile);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Taps the view as a person would, after ButterKnife's debounce of the last tap has passed. */
    static void click(Activity activity, int id) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(activity.findViewById(id).performClick());
    }

    public static void type(Activity activity, int id, String text) {
        Object view = activity.findViewById(id);
        (view instanceof UserInfoItemView ? ((UserInfoItemView) view).getEtContent() : (EditText) view).setText(text);
    }

    /** Waits for a list dialog offering the item and taps it. */
    public static void pick(String item) {
        assertTrue("no dialog offering " + item, TestServer.await(() -> position(item) >= 0));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = position(item);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    private static int position(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof AlertDialog) || !d.isShowing() || ((AlertDialog) d).getListView() == null) {
            return -1;
        }
        ListAdapter adapter = ((AlertDialog) d).getListView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the date of the latest date picker and confirms it. */
    static void date(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.onClick(d, DialogInterface.BUTTON_POSITIVE);
    }

    static void awaitToast(String text) {
        assertTrue("toast " + text + ", saw " + ShadowToast.getTextOfLatestToast(),
                TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
    }

    /** Asks the server (legacy path) as the logged-in user; gives the whole reply. */
    static JSONObject api(String path, String... params) {
        try {
            StringBuilder body = new StringBuilder("token=" + token);
            for (int i = 0; i < params.length; i += 2) {
                body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start().url() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream()) {
                return JSONObject.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's contacts provider as far as the app reads it: phone rows of name and number. */
    public static class PhoneBook extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(new Object[]{values.get(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME), values.get(ContactsContract.CommonDataKinds.Phone.NUMBER)});
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            rows.clear();
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Fills the phone book (as the contacts app would) with name, number pairs. */
    static void phoneBook(Activity activity, String... entries) {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        activity.getContentResolver().delete(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null);
        for (int i = 0; i < entries.length; i += 2) {
            ContentValues v = new ContentValues();
            v.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, entries[i]);
            v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, entries[i + 1]);
            activity.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
        }
    }

    static void grant(String... permissions) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
