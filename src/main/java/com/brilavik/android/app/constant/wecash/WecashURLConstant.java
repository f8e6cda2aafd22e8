/*
 * Base address and request paths for the platform's registration and binding calls; each path
 * begins with a slash and the base address ends without one.
 */
package com.brilavik.android.app.constant.wecash;

/**
 * Only BASE_PATH_WECASH is non-final, so it can be reassigned at run time.
 */
public class WecashURLConstant {

    //基本地址
    public static String BASE_PATH_WECASH = "http://m.wecash.net";
    //注册相关
    public static final String API_PATH_WECASH_PLATFORM_REGISTER_CHANNEL_AUTO = "/platform/register/channelAuto";

    //绑定基本信息
    public static final String API_PATH_WECASH_BIND_ALIPAY = "/platform/auth/queryGrantResult";//绑定支付宝
    public static final String API_PATH_WECASH_BIND_CONTACT = "/platform/auth/saveCustomerGrant";//绑定通讯录信息
    public static final String API_PATH_WECASH_BIND_TAOBAO = "/iosapi/ios/apply/bindTaobao";//绑定淘宝信息

}
