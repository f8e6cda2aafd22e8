// Stand-in for Alibaba feedback's FeedbackAPI (com.alibaba.sdk.android.feedback.impl), a service that can't be
// had here: opening it shows a plain feedback screen (FeedbackActivity); what is sent there is kept in memory here,
// with the contact, nickname and extra info set before it.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FeedbackAPI {
    /** A feedback as the service would receive it. */
    public static final class Sent {
        public final String content;
        public final String contact;
        public final String nick;
        public final JSONObject appExtInfo;

        Sent(String content, String contact, String nick, JSONObject appExtInfo) {
            this.content = content;
            this.contact = contact;
            this.nick = nick;
            this.appExtInfo = appExtInfo;
        }
    }

    /** What has been sent, oldest first. */
    public static final List<Sent> SENT = new ArrayList<>();

    private static Application app;
    private static JSONObject appExtInfo;
    private static String contact;
    private static String nick;

    public static void addErrorCallback(FeedbackErrorCallback callback) {
    }

    public static void addLeaveCallback(Callable callable) {
    }

    public static void init(Application application) {
        app = application;
    }

    public static void setTranslucent(boolean translucent) {
    }

    public static void setHistoryTextSize(float size) {
    }

    public static void setTitleBarHeight(int height) {
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    public static void setDefaultUserContactInfo(String contact) {
        FeedbackAPI.contact = contact;
    }

    public static void setUserNick(String nick) {
        FeedbackAPI.nick = nick;
    }

    public static void openFeedbackActivity() {
        app.startActivity(new Intent(app, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static void send(String content) {
        SENT.add(new Sent(content, contact, nick, appExtInfo));
    }
}
