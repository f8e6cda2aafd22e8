package com.brilavik.android.app.constant;

/**
 * Base URLs of the backend: the legacy (.json) family and the new one, for production and for
 * debug builds. They come from a setting, the system property backend.url (by default the
 * replacement server on this machine); LBDApplication replaces the first two with the debug
 * server stored in UserSession when that is switched on.
 */
public class ServiceAPIConstant {

	private static final String SERVER = System.getProperty("backend.url", "http://localhost:8090");

	public static String API_BASE_URL = SERVER;
	public static String API_BASE_URL_NEW = SERVER;
	public static String API_BASE_URL_PUBLIC_TEST = SERVER;
	public static String API_BASE_URL_PUBLIC_TEST_NEW = SERVER;
}
