package com.brilavik.android.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brilavik.android.app.version.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Web page addresses and parameters: pages get the user's parameters appended (userId first), post
 * bodies and query strings are "k=v&k2=v2" with the values URL-encoded.
 */
public class UrlUtil {

    /** The user's parameters, "userId=..&token=..&mobile=..&versionCode=..&channel=..&osName=..". */
    public static String getBasePostUrlParameter() {
        UserSession session = UserSession.getInstance();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", session.getUserId());
        map.put("token", session.getToken());
        map.put("mobile", session.getUserMobile());
        map.put("versionCode", session.getVersionCode());
        map.put("channel", session.getChannel());
        map.put("osName", session.getOsName());
        return toQueryString(map);
    }

    /** The page address with the user's parameters appended. */
    public static String buildUrl(String url) {
        return url + (url.contains("?") ? "&" : "?") + getBasePostUrlParameter();
    }

    public static String formatUrl(String url) {
        return buildUrl(url);
    }

    public static String encodeUrl(String url) {
        return buildUrl(url);
    }

    public static String buildWebViewUrl(String url) {
        return buildUrl(url);
    }

    /** "scheme://authority" of the address, lower-cased; null where it has no scheme. */
    public static String originOf(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) return null;
        String authority = uri.getEncodedAuthority();
        return scheme.toLowerCase() + "://" + (authority == null ? "" : authority.toLowerCase());
    }

    /** Whether both addresses are of one site: the same scheme and authority. */
    public static boolean isSameOrigin(String url, String other) {
        String origin = originOf(url);
        return origin != null && origin.equals(originOf(other));
    }

    /** "k=v&k2=v2" with encoded values, in the map's order; "" for an empty map. */
    public static String toQueryString(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(encode(e.getValue() == null ? "" : String.valueOf(e.getValue())));
        }
        return sb.toString();
    }

    public static String toPostParams(Map<String, ?> params) {
        return toQueryString(params);
    }

    public static String buildParams(Map<String, ?> params) {
        return toQueryString(params);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen with each entry of the map as a String extra. */
    public static void startActivity(Context context, Class<?> cls, Map<String, ?> extras) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, ?> e : extras.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Map<String, ?> extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithParams(Context context, Class<?> cls, Map<String, ?> extras) {
        startActivity(context, cls, extras);
    }

    public static void openActivity(Context context, Class<?> cls, Map<String, ?> extras) {
        startActivity(context, cls, extras);
    }

    public static void openWithParams(Context context, Class<?> cls, Map<String, ?> extras) {
        startActivity(context, cls, extras);
    }
}
