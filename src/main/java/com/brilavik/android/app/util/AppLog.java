package com.brilavik.android.app.util;

import android.util.Log;

import com.brilavik.android.app.BuildConfig;

/**
 * The app's log, written only in debug builds.
 */
public final class AppLog {

	private static final String TAG = "AppLog";

	private AppLog() {
	}

	public static void log(String msg) {
		debug(msg);
	}

	public static void logInfo(String msg) {
		i(msg);
	}

	public static void logDebug(String msg) {
		debug(msg);
	}

	public static void logMessage(String msg) {
		i(msg);
	}

	public static void logError(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, msg);
		}
	}

	public static void logTrace(String msg) {
		if (BuildConfig.DEBUG) {
			Log.v(TAG, msg);
		}
	}

	public static void debug(String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, msg);
		}
	}

	public static void i(String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(TAG, msg);
		}
	}
}
