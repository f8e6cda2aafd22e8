/*
 * Fixed string values for a third-party platform integration: the assigned id and key, values sent
 * with a channel registration, the page reloaded on refresh, and keywords naming verification
 * steps in redirect links.
 */
package com.brilavik.android.app.constant.wecash;

/**
 * All fields are static final compile-time constants, so callers inline them and must be
 * recompiled after a change.
 */
public class WecashConstant {

    public static final String CUSTOM_ID = "YOUR_CUSTOM_ID";//钱小白分配给第三方的 id
    public static final String CUSTOM_KEY = "YOUR_CUSTOM_KEY";
    //注册时的一些配置
    public static final String REGISTER_CHANNEL_CODE = "70100a";//渠道号
    public static final String REGISTER_CHANNEL_ID = "110";
    public static final String REGISTER_ADDITION = "LBDAppANDROID";
    public static final String REGISTER_VERSION = "h5";
    //刷新时回到的页面
    public static final String REFRESH_INDEX_PAGE = "index.html";
    //重定向的链接key
    public static final String OVERRIDE_URL_KEY_IDENTIFICATION = "authenticate";
    public static final String OVERRIDE_URL_KEY_ALIPAY = "credit_alipay";
    public static final String OVERRIDE_URL_KEY_TAOBAO = "credit_taobao";
    public static final String OVERRIDE_URL_KEY_CONTACT = "credit_contact";
    public static final String OTHER_AUTH_SUC = "auth_suc";


}
