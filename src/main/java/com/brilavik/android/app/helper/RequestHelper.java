/*
 * Builds the parameter map sent with requests from app and UserSession values. It also turns a URL
 * and a parameter map into a URL-encoded query string, which it logs before returning.
 */
package com.brilavik.android.app.helper;

import com.blankj.utilcode.util.AppUtils;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.version.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
    /**
     * Each call returns a new map. The version code appears under both versionCode and
     * reqApplicationVersion. The token value is sent under token, tokenUserId and userId. Null
     * session values are stored as null and become the text "null" when encoded.
     */
    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("packageName", AppUtils.getAppPackageName());//应用ID
        hashMap.put("mobileModel", UserSession.getInstance().getMobileModel());//手机型号
        hashMap.put("appDownChannel", UserSession.getInstance().getChannel());// 下载来源
        hashMap.put("osName", UserSession.getInstance().getOsName());//操作系统类型
        hashMap.put("osVersion", UserSession.getInstance().getOsVersion());// 系统版本号
        hashMap.put("versionCode", String.valueOf(UserSession.getInstance().getVersionCode()));//版本号
        hashMap.put("reqApplicationVersion", UserSession.getInstance().getVersionCode() + "");//版本号
        hashMap.put("reqApplicationType", UserSession.getInstance().getAppCode());
        hashMap.put("mobile", UserSession.getInstance().getUserMobile());//手机号
        hashMap.put("token", UserSession.getInstance().getToken());// 用户token
        hashMap.put("tokenUserId", UserSession.getInstance().getToken());// 用户token
        hashMap.put("userId", UserSession.getInstance().getToken());// 用户token
        hashMap.put("channelCode", UserSession.getInstance().getChannelcode());
        hashMap.put("productCode", UserSession.getInstance().getProductcode());//产品编码
        hashMap.put("versionName", UserSession.getInstance().getAppVersionName());

        return hashMap;
    }

    /**
     * Each entry is appended as key=encodedValue& and the final character is then cut. Example:
     * "/p" with {a:"x y", b:"1"} gives "/p?a=x+y&b=1", though HashMap order may vary. Keys are not
     * encoded. Null params return the url unchanged.
     */
    public static String buildUrlWithParams(String url, Map<String, String> params) {
        StringBuilder urlWithParams = new StringBuilder(url).append("?");
        String urlWithParams2 = url;
        if (null != params) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlWithParams.append(entry.getKey()).append("=");
                urlWithParams.append(encodeValue(entry.getValue())).append("&");
            }
            // The cut removes the trailing "&". With an empty map it removes the lone "?", so the
            // result is the plain url.
            urlWithParams2 = urlWithParams.substring(0, urlWithParams.toString().length() - 1);
        }
        AppLog.logInfo("urlWithParams:" + urlWithParams2);
        return urlWithParams2;
    }

    private static String encodeValue(String value) {
        // String.valueOf turns a null value into the text "null" before encoding.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

}
