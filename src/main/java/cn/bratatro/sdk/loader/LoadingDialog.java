package cn.bratatro.sdk.loader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public final class LoadingDialog {

	private static ProgressDialog dialog;

	private LoadingDialog() {
	}

	public static void startLoading(Context context) {
		stopLoading();
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("加载中...");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	public static void showLoading(Context context) {
		startLoading(context);
	}

	public static void stopLoading() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
