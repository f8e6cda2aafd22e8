/*
 * Shows a message with two buttons: one launches a caller-supplied intent, the other only closes
 * the dialog. At most one dialog tracked by this class is shown at a time. A new call dismisses
 * the previous dialog, and a static field follows the current one until its window detaches.
 */
package com.brilavik.android.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class SettingDialogHelper {
    /**
     * This static field is shared by all callers. It points only at the latest dialog and is
     * cleared when that dialog's decor view detaches.
     */
    private static AlertDialog settingDialog;

    public static void showSettingDialog(final Context context, final Intent intent, String message) {
        // The earlier dialog is dismissed before the new one is built, so two prompts never stack.
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }

        final AlertDialog shown = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons dismiss the dialog on their own after this handler
                        // runs, so the intent is started and the prompt closes.
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        settingDialog = shown;
        shown.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The identity check stops a late detach of an older dialog from clearing the
                // field after a newer dialog was stored at the assignment above.
                if (settingDialog == shown) {
                    settingDialog = null;
                }
            }
        });
    }

    /**
     * Does nothing when no tracked dialog is showing.
     */
    public static void dismiss() {
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }
    }
}
