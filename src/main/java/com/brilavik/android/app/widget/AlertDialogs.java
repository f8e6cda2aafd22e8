/*
 * Static helpers that build a support-library AlertDialog, show it and return it. Each dialog has
 * a message, an optional title and one or two buttons whose clicks go to a caller-supplied
 * listener. Every helper follows the same order: configure a Builder, attach button handlers that
 * null-check the listener, create the dialog, set outside-touch cancelling, then show it. Callers
 * therefore get back a dialog that is already visible and can dismiss it later. The helpers differ
 * only in button labels, button count and whether an outside touch cancels.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class AlertDialogs {

    /**
     * Callback for the single-button dialog. It receives the dialog so the listener can dismiss it
     * or read its state.
     */
    public interface ConfirmListener {
        void onConfirm(DialogInterface dialog);
    }

    /**
     * Callback for two-button dialogs: onConfirm runs for the positive button and onCancel for the
     * negative button. No cancel listener is registered, so neither method runs when the dialog is
     * cancelled by back press or an outside touch.
     */
    public interface ConfirmCancelListener {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /**
     * Two-button dialog with fixed positive and negative labels. The listener may be null, in
     * which case either button only closes the dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg,
                                                final ConfirmCancelListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // Back press cancels the dialog, and that path calls neither listener method.
        dialog.setCancelable(true);
        // A null or empty title is skipped, so no title is set at all.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                if (listener != null) {
                    listener.onConfirm(di);
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                if (listener != null) {
                    listener.onCancel(di);
                }
            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Same flow as showConfirmDialog, but the caller chooses both button labels.
     */
    public static AlertDialog showDialogWithButtons(Context context, String title,
                                                    String msg, String posBtnName,
                                                    String negBtnName, final ConfirmCancelListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(true);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        dialog.setPositiveButton(posBtnName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                if (listener != null) {
                    listener.onConfirm(di);
                }
            }
        });
        dialog.setNegativeButton(negBtnName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                if (listener != null) {
                    listener.onCancel(di);
                }
            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Same flow as showConfirmDialog, except that canCelOnTouch decides whether a touch outside
     * the dialog cancels it. Back press still cancels because setCancelable is true.
     */
    public static AlertDialog showCancelableDialog(Context context, String title,
                                                   String msg, boolean canCelOnTouch,
                                                   final ConfirmCancelListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(true);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                if (listener != null) {
                    listener.onConfirm(di);
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                if (listener != null) {
                    listener.onCancel(di);
                }
            }
        });

        AlertDialog alertDialog = dialog.create();
        // With canCelOnTouch false, only the buttons or back press close the dialog.
        alertDialog.setCanceledOnTouchOutside(canCelOnTouch);
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Single-button variant. It has no negative button, so back press or an outside touch closes
     * it without calling the listener.
     */
    public static AlertDialog showOkDialog(Context context, String title, String msg,
                                           final ConfirmListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(true);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                if (listener != null) {
                    listener.onConfirm(di);
                }
            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        return alertDialog;
    }
}
