/*
 * Holds all configuration in one static map behind a lazily created singleton. Setters write
 * entries and return the store for chaining. get reads entries only after markConfigReady sets
 * CONFIG_READY to true and throws otherwise, so setup must finish before any read.
 */
package cn.bratatro.sdk.config;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.util.HashMap;

public final class ConfigStore {

	private static final HashMap<Object, Object> values = new HashMap<>();

	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class, so
	 * that thread must have one.
	 */
	private static final Handler mainHandler = new Handler();

	private static class InstanceHolder {
		private static final ConfigStore instance = new ConfigStore();
	}

	/**
	 * Runs once. Seeds CONFIG_READY as false so reads fail until setup ends, and installs
	 * mainHandler as the default that setHandler replaces.
	 */
	private ConfigStore() {
		values.put(ConfigKeys.CONFIG_READY, false);
		values.put(ConfigKeys.HANDLER, mainHandler);
	}

	static ConfigStore getInstance() {
		return InstanceHolder.instance;
	}

	final HashMap<Object, Object> getValues() {
		return values;
	}

	public final void markConfigReady() {
		values.put(ConfigKeys.CONFIG_READY, true);
	}

	public final ConfigStore setApiHost(String host) {
		values.put(ConfigKeys.API_HOST, host);
		return this;
	}

	public final ConfigStore setDebug(boolean debug) {
		values.put(ConfigKeys.DEBUG, debug);
		return this;
	}

	public final ConfigStore setLoaderDelayed(long delayedTime) {
		values.put(ConfigKeys.LOADER_DELAYED, delayedTime);
		return this;
	}

	public final ConfigStore setWeChatAppId(String appId) {
		values.put(ConfigKeys.WE_CHAT_APP_ID, appId);
		return this;
	}

	public final ConfigStore setWeChatAppSecret(String appSecret) {
		values.put(ConfigKeys.WE_CHAT_APP_SECRET, appSecret);
		return this;
	}

	public final ConfigStore setActivity(Activity activity) {
		values.put(ConfigKeys.ACTIVITY, activity);
		return this;
	}

	public final ConfigStore setHandler(Handler handler) {
		values.put(ConfigKeys.HANDLER, handler);
		return this;
	}

	public ConfigStore setJavascriptInterface(@NonNull String javascriptInterface) {
		values.put(ConfigKeys.JAVASCRIPT_INTERFACE, javascriptInterface);
		return this;
	}

	private void checkConfiguration() {
		if (!(Boolean)values.get(ConfigKeys.CONFIG_READY)) {
			throw new RuntimeException("Configuration is not ready,call configure");
		}
	}

	final <T> T get(Object key) {
		checkConfiguration();
		// The cast is unchecked, so a wrong T appears as a ClassCastException at the caller.
		// Absent keys return null.
		return (T)values.get(key);
	}

}
