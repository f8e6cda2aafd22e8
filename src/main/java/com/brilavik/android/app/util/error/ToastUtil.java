package com.brilavik.android.app.util.error;

import android.widget.Toast;

import cn.bratatro.sdk.config.Config;

/**
 * Toasts shown with the application context; call on the main thread.
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	public static void showShort(CharSequence text) {
		Toast.makeText(Config.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(CharSequence text) {
		Toast.makeText(Config.getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	/** Shows the text for the given milliseconds. */
	public static void showForDuration(CharSequence text, int millis) {
		final Toast toast = Toast.makeText(Config.getApplicationContext(), text, Toast.LENGTH_LONG);
		toast.show();
		Config.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, millis);
	}
}
