package com.brilavik.android.app.constant;

import android.text.TextUtils;

import com.brilavik.android.app.version.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Attributes sent with the analytics events: whether a user is logged in, and which.
 */
public class BuriedPoint {
    public static Map<String, String> getStatusMap() {
        UserSession session = UserSession.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("loginStatus", TextUtils.isEmpty(session.getToken()) ? "0" : "1");
        map.put("userId", session.getUserId());
        map.put("channel", session.getChannel());
        return map;
    }
}
