package cn.bratatro.sdk.component.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.bratatro.sdk.component.custom.dialog.BasicDialog;

/**
 * 对话框帮助类
 *
 */
public class DialogHelper {

    /**
     * Default label for the only button of showTitledMessage. In the showDialog overloads a
     * parameter with the same name shadows this field, so the caller's label is used there
     * instead.
     */
    private static String positiveText = "确定";
    private static String negativeText = "取消";

    /**
     * Shows the user a message.
     *
     * @param context the context.
     * @param message the message to display.
     * @return the built dialog.
     */
    public static BasicDialog showMessage(Context context, String message){
        // Passes a null title. How a missing title is shown is up to
        // BasicDialog.BasicDialogBuilder.
        return showTitledMessage(context, message, null);
    }

    /**
     * Shows the user a message with a title.
     *
     * @param context the context.
     * @param message the message to display.
     * @param title the title of the dialog.
     * @return the built dialog.
     */
    public static BasicDialog showTitledMessage(Context context, String message, String title){
        // The dialog is built, shown and then returned while visible, so a caller that needs to
        // close it early must keep the returned reference.
        final BasicDialog dialog = new BasicDialog.BasicDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The single button only closes the dialog, so the caller cannot react to
                        // the click.
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows the user a dialog with a simple message and a positive button without a title.
     *
     * @param context the current context.
     * @param message the message to display on the dialog.
     * @param positiveText the text to be used for the positive button.
     * @param positiveOnClickListener the listener to invoke on the positive button click event, may be null.
     * @return the built dialog.
     */
    public static BasicDialog showDialog(Context context, String message, String positiveText, DialogInterface.OnClickListener positiveOnClickListener){
        // Delegates with a null title to the titled overload, which replaces a null listener with
        // the default.
        return showDialog(context, null, message, positiveText, positiveOnClickListener);
    }

    /**
     * Shows the user a dialog with a simple message and a positive button.
     *
     * @param context the current context.
     * @param title the title of the dialog.
     * @param message the message to display on the dialog.
     * @param positiveText the text to be used for the positive button.
     * @param positiveOnClickListener the listener to invoke on the positive button click event, may be null.
     * @return the built dialog.
     */
    public static BasicDialog showDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveOnClickListener){
        // Used only when the caller passes null, so the button set below always has a listener
        // that at least dismisses the dialog.
        DialogInterface.OnClickListener defaultClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        // A listener from the caller replaces the default entirely, so the dismiss call above does
        // not run for that button.
        if(positiveOnClickListener == null){
            positiveOnClickListener = defaultClickListener;
        }

        final BasicDialog dialog = new BasicDialog.BasicDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveOnClickListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows the user a dialog with a simple message and a positive button and a negative button without a title.
     *
     * @param context the current context.
     * @param message the message to display on the dialog.
     * @param positiveText the text to be used for the positive button.
     * @param positiveOnClickListener the listener to invoke on the positive button click event, may be null.
     * @param negativeText the text to be used for the negative button.
     * @param negativeOnClickListener the listener to invoke on the negative button click event, may be null.
     * @return the built dialog.
     */
    public static BasicDialog showDialog(Context context, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveOnClickListener,
                                         String negativeText, DialogInterface.OnClickListener negativeOnClickListener){
        // Delegates with a null title to the titled overload, which replaces each null listener
        // with the default.
        return showDialog(context, null, message, positiveText, positiveOnClickListener, negativeText, negativeOnClickListener);
    }

    /**
     * Shows the user a dialog with a simple message and a positive button and a negative button.
     *
     * @param context the current context.
     * @param title the title of the dialog.
     * @param message the message to display on the dialog.
     * @param positiveText the text to be used for the positive button.
     * @param positiveOnClickListener the listener to invoke on the positive button click event, may be null.
     * @param negativeText the text to be used for the negative button.
     * @param negativeOnClickListener the listener to invoke on the negative button click event, may be null.
     * @return the built dialog.
     */
    public static BasicDialog showDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveOnClickListener,
                                         String negativeText, DialogInterface.OnClickListener negativeOnClickListener){
        // One default instance serves both buttons, so either button dismisses the dialog when its
        // listener was left null.
        DialogInterface.OnClickListener defaultClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        if(positiveOnClickListener == null){
            positiveOnClickListener = defaultClickListener;
        }
        // Each side gets the default on its own. For example, a custom positive listener with a
        // null negative one still leaves plain dismissal on the negative button.
        if(negativeOnClickListener == null){
            negativeOnClickListener = defaultClickListener;
        }

        final BasicDialog dialog = new BasicDialog.BasicDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveOnClickListener)
                .setNegativeButton(negativeText, negativeOnClickListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows the user a dialog with a view but without a title.
     *
     * @param context the current context.
     * @param view the view of the dialog.
     * @return the built dialog.
     */
    public static BasicDialog showViewDialog(Context context, View view){
        return showViewDialog(context, null, view);
    }

    /**
     * Shows the user a dialog with a view.
     *
     * @param context the current context.
     * @param title the title of the dialog.
     * @param view the view of the dialog.
     * @return the built dialog.
     */
    public static BasicDialog showViewDialog(Context context, String title, View view){
        // No buttons are set here, so any way to close the dialog must come from the given view or
        // from BasicDialog itself.
        final BasicDialog dialog = new BasicDialog.BasicDialogBuilder(context)
                .setTitle(title)
                .setCustomView(view)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows the user a dialog with a view, a positive button and a negative button.
     *
     * @param context the current context.
     * @param title the title of the dialog.
     * @param view the view of the dialog.
     * @param positiveText the text to be used for the positive button.
     * @param positiveOnClickListener the listener to invoke on the positive button click event, may be null.
     * @param negativeText the text to be used for the negative button.
     * @param negativeOnClickListener the listener to invoke on the negative button click event, may be null.
     * @return the built dialog.
     */
    public static BasicDialog showViewDialog(Context context, String title, View view,
                                             String positiveText, DialogInterface.OnClickListener positiveOnClickListener,
                                             String negativeText, DialogInterface.OnClickListener negativeOnClickListener){
        // Handles null listeners the same way as the two-button message variant. Only the body
        // differs: a custom view instead of a message.
        DialogInterface.OnClickListener defaultClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        if(positiveOnClickListener == null){
            positiveOnClickListener = defaultClickListener;
        }
        if(negativeOnClickListener == null){
            negativeOnClickListener = defaultClickListener;
        }

        final BasicDialog dialog = new BasicDialog.BasicDialogBuilder(context)
                .setTitle(title)
                .setCustomView(view)
                .setPositiveButton(positiveText, positiveOnClickListener)
                .setNegativeButton(negativeText, negativeOnClickListener)
                .create();
        dialog.show();
        return dialog;
    }
}
