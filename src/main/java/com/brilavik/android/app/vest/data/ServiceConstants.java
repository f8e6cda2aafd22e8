/*
 * Holds server base addresses for test and production plus the bookkeeping category endpoint path,
 * all as mutable static strings.
 */
package com.brilavik.android.app.vest.data;

public class ServiceConstants {

    public static String API_BASE_URL_PUBLIC_TEST_NEW = "http://203.0.113.1:8084/appServer";

    public static String API_BASE_URL_NEW = "https://app.example/appServer";

    public static String BOOKKEEPING = "app/Bookkeeping/listBookkeepingCates.json";

}
