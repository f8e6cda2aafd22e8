/*
 * Defines named int action codes as public compile-time constants; no constant here takes the
 * values 2, 4, or 10 through 29.
 */
package com.brilavik.android.app.bean.event;

public class EventAction {


    /**
     * These values are inlined wherever they are used, so changing one means recompiling every
     * user. Two actions given the same value could not be told apart.
     */
    public static final int ACTION_AUTH_IDCARD_SUCC = 0;//实名认证提交成功
    public static final int ACTION_AUTH_IDCARD_FAIL = 1;//实名认证提交失败 关闭审核页面
    public static final int ACTION_UPLOAD_CONTACTS = 3;//开始上传通讯录

    public static final int ACTION_SKIP_ORDER = 5;//生成订单

    public static final int ACTION_HOME_LOADFINISH = 6;//首页加载全部完成

    public static final int ACTION_REFRSH_HOME = 7;//刷新借款按钮和额度

    public static final int ACTION_LOAN_LIST = 8;//开始借款

    public static final int ACTION_LOGIN_SUCCESS = 9;//登录成功，关闭登录页面

    public static final int ACTION_REFRESH_BILL = 30;//刷新账单列表
    public static final int ACTION_REFRESH_CHART = 31; //刷新pie

}
