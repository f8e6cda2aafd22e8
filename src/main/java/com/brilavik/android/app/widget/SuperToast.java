/*
 * Builds toasts with the custom super_toast layout and keeps the most recent one in a static
 * field. Either make method replaces that field with a new toast bound to the application context.
 * It then puts the text in tv_message, sets the duration and returns the toast. showToast shows
 * whichever toast was made last, so a make call must come first.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilavik.android.app.R;

/**
 * SuperToast
 */
public class SuperToast extends Toast {
    private static TextView messageView;
    /**
     * Overwritten by every make call; showToast reads it.
     */
    private static SuperToast instance;
    private static String message;
    private static int duration;
    private static String backgroundColor = "#01ACE6";
    private static String textColor = "#FFFFFF";

    public SuperToast(Context context) {
        super(context);
    }

    /**
     * make a super toast
     *
     * @return superToast
     */
    public static SuperToast makeToast(Context context, CharSequence text) {
        // Using the application context keeps the static instance from holding on to an Activity.
        Context appContext = context.getApplicationContext();
        instance = new SuperToast(appContext);
        LayoutInflater inflater = LayoutInflater.from(appContext);
        View layout = inflater.inflate(R.layout.super_toast, null);
// find views and set text
        messageView = (TextView) layout.findViewById(R.id.tv_message);
        messageView.setText(text);
        // A null text is stored as null rather than as the string "null".
        SuperToast.message = text == null ? null : text.toString();
        SuperToast.duration = Toast.LENGTH_SHORT;
        instance.setDuration(SuperToast.duration);
        instance.setView(layout);
        return instance;
    }
    /**
     * make a superToast with duration
     *
     * @return superToast
     */
    public static SuperToast makeToastWithDuration(Context context, CharSequence text, int duration) {
        Context appContext = context.getApplicationContext();
        instance = new SuperToast(appContext);
        LayoutInflater inflater = LayoutInflater.from(appContext);
        View layout = inflater.inflate(R.layout.super_toast, null);
// find views and set text
        messageView = (TextView) layout.findViewById(R.id.tv_message);
        messageView.setText(text);
        SuperToast.message = text == null ? null : text.toString();
        // Passed straight to Toast.setDuration, which takes LENGTH_SHORT or LENGTH_LONG.
        SuperToast.duration = duration;
        instance.setDuration(SuperToast.duration);
        instance.setView(layout);
        return instance;
    }
    /**
     * show toast on screen
     */
    public static void showToast() {
        // Throws NullPointerException if no make method has run yet, since instance starts out
        // null.
        instance.show();
    }


}
