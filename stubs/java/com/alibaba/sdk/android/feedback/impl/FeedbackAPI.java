// Stand-in for Alibaba feedback's FeedbackAPI (com.alibaba.sdk.android.feedback.impl), a service that can't be
// had here: opening the feedback screen reports an error to the error callback.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class FeedbackAPI {
    private static Application app;
    private static FeedbackErrorCallback errorCallback;

    public static void addErrorCallback(FeedbackErrorCallback callback) {
        errorCallback = callback;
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
    }

    public static void setDefaultUserContactInfo(String contact) {
    }

    public static void setUserNick(String nick) {
    }

    public static void openFeedbackActivity() {
        if (errorCallback != null) {
            errorCallback.onError(app, "feedback service not available", ErrorCode.NETWORK_ERROR);
        }
    }
}
