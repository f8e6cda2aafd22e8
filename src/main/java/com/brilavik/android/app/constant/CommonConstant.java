package com.brilavik.android.app.constant;

import java.text.SimpleDateFormat;

/**
 * Date formats shared by screens: the server sends dates as 8 digits and times as 14 digits,
 * screens show them as dates.
 */
public class CommonConstant {
    public static final SimpleDateFormat dateServerFormat = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat serverTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat transactionRecordFormat = new SimpleDateFormat("yyyy-MM-dd");
}
