package cn.bratatro.sdk.common.util;

import android.text.TextUtils;

import java.io.File;

/**
 * Tells local file paths from remote URIs, and checks that an id holds something.
 */
public final class PathValidator {

	private PathValidator() {
	}

	public static boolean isLocalFile(String uri) {
		return !TextUtils.isEmpty(uri) && new File(uri).isFile();
	}

	public static boolean isValid(String id) {
		return id != null && id.trim().length() > 0;
	}
}
