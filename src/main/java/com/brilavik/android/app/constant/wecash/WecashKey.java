/*
 * Field names used in data exchanged with the same platform: the registration fields, the grant
 * code for platform binding, and the fields of the BIND_ALIPAY, BIND_TAOBAO and BIND_CONTACT
 * requests.
 */
package com.brilavik.android.app.constant.wecash;

public class WecashKey {

    //注册时的数据交互的Key
    public static final String REGISTER_CHANNEL_CUSTID = "channelCustId";
    public static final String REGISTER_CHANNEL_ID = "channelId";
    public static final String REGISTER_CHANNEL_CODE = "channelCode";
    public static final String REGISTER_ADDITION = "additional";
    public static final String REGISTER_VERSION = "version";
    public static final String REGISTER_DATA = "data";


    //绑定平台的一些信息
    public static final String BIND_PLAORM = "grantCode";

    //绑定支付宝的一些信息
    public static final String BIND_ALIPAY_ACCOUNT = "account";

    //绑定淘宝信息的一些信息
    public static final String BIND_TAOBAO_CUSTOMER_ID = "CUSTOMER_ID";
    public static final String BIND_TAOBAO_ID = "taobaoId";
    public static final String BIND_TAOBAO_ACCOUNT = "taobaoAccount";

    //添加通讯录
    public static final String BIND_CONTACT_JSON_DATA = "jsonData";
    /**
     * Same literal as BIND_TAOBAO_CUSTOMER_ID, so both constants name one field and equals between
     * them is true.
     */
    public static final String BIND_CONTACT_CUSTOMER_ID = "CUSTOMER_ID";


}
