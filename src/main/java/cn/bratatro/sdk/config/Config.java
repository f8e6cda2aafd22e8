/*
 * Static facade over the ConfigStore singleton. init records the application context and returns
 * the store for chained setters. Every getter reads through ConfigStore.get, which throws until
 * markConfigReady has been called.
 */
package cn.bratatro.sdk.config;

import android.content.Context;
import android.os.Handler;

public final class Config {

	public static ConfigStore init(Context context) {
		// Writes the map directly, skipping the readiness check, so init works before
		// configuration is marked ready.
		ConfigStore.getInstance().getValues().put(ConfigKeys.APPLICATION_CONTEXT,context.getApplicationContext());
		return ConfigStore.getInstance();
	}

	public static ConfigStore getInstance() {
		return ConfigStore.getInstance();
	}

	public static <T> T get(Object key) {
		return getInstance().<T>get(key);
	}

	public static Context getApplicationContext() {
		return Config.<Context>get(ConfigKeys.APPLICATION_CONTEXT);
	}

	public static String getApiHost() {
		return Config.<String>get(ConfigKeys.API_HOST);
	}

	public static Handler getHandler() {
		return Config.<Handler>get(ConfigKeys.HANDLER);
	}

	/**
	 * Unboxing requires setDebug to have been called first, or a NullPointerException results.
	 */
	public static boolean isDebug() {
		return Config.<Boolean>get(ConfigKeys.DEBUG);
	}

	public static void release() {

	}

}
