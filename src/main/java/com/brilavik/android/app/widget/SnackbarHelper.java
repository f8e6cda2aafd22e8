/*
 * Shows styled Snackbars through static methods that keep the last anchor view and Snackbar in
 * shared static fields. Each show call creates a short Snackbar on the given view and colours its
 * background and action text from fixed hex strings. It then inserts a close-icon view at the
 * front of the Snackbar's layout and shows it. show() redisplays the last Snackbar. A detach
 * listener on the anchor clears both fields when that view leaves its window, after which show()
 * does nothing.
 */
package com.brilavik.android.app.widget;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilavik.android.app.R;

/**
 * SnackbarHelper
 */
public class SnackbarHelper {

    /**
     * The last anchor view; cleared on detach only while it is still the current one.
     */
    private static View mView;
    private static String backgroundColor = "#01ACE6";
    private static String actionTextColor = "#FFFFFF";
    private static String message;
    /**
     * The last Snackbar built; the private helpers dereference it without a null check.
     */
    private static Snackbar snackbar;

    /**
     * 轻量级展示模式
     */
    public static void showSnackbar(View mView, String message) {
        SnackbarHelper.mView = mView;
        // Each call adds a fresh listener that removes itself on the first detach, so repeated
        // shows on one view stack listeners until then.
        SnackbarHelper.releaseOnDetach(mView);
        SnackbarHelper.message = message;
        snackbar = Snackbar.make(mView, message, Snackbar.LENGTH_SHORT);
        SnackbarHelper.applyBackground();
        SnackbarHelper.applyActionTextColor();
        SnackbarHelper.addCloseIcon(0);
        snackbar.show();
    }

    /**
     * 带有Action(操作)展示模式
     */
    public static void showSnackbarWithAction(View mView, String message, String textAction, View.OnClickListener clickListener) {
        SnackbarHelper.mView = mView;
        SnackbarHelper.releaseOnDetach(mView);
        SnackbarHelper.message = message;
        snackbar = Snackbar.make(mView, message, Snackbar.LENGTH_SHORT);
        snackbar.setAction(textAction, clickListener);
        SnackbarHelper.applyBackground();
        SnackbarHelper.applyActionTextColor();
        SnackbarHelper.addCloseIcon(0);
        snackbar.show();
    }


    /**
     * Re-shows the last Snackbar; does nothing when none was made or its anchor has since
     * detached.
     */
    public static void show() {
        if (snackbar != null) {
            snackbar.show();
        }
    }

    private static void releaseOnDetach(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                // Keeps a detach of an older anchor from clearing a newer one's Snackbar: after
                // showing on A and then B, A detaching leaves B's state in place.
                if (SnackbarHelper.mView == v) {
                    SnackbarHelper.mView = null;
                    snackbar = null;
                }
            }
        });
    }

    private static View getSnackbarView() {
        // Needs a built Snackbar; the show methods call it only right after make.
        return snackbar.getView();
    }

    private static Snackbar applyBackground() {
        View snackbarView = SnackbarHelper.getSnackbarView();
        if (snackbarView != null) {
            // parseColor reads "#RRGGBB", so both colours are fully opaque.
            snackbarView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        return snackbar;
    }


    private static Snackbar applyActionTextColor() {
        snackbar.setActionTextColor(Color.parseColor(actionTextColor));
        return snackbar;
    }

    private static Snackbar addSuperLayout() {
        View snackbarView = SnackbarHelper.getSnackbarView();
        // The cast holds because the support library's Snackbar view is a SnackbarLayout.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
// inflate our custom view
        LayoutInflater coreInflater = LayoutInflater.from(snackbarView.getContext());
        View customView = coreInflater.inflate(R.layout.super_snackbar, null);
// set some properties of our custom layout
        LinearLayout.LayoutParams customViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        customViewParams.gravity = Gravity.CENTER_HORIZONTAL;
// add our custom view to the main layout of snackbarlayout
        snackbarLayout.addView(customView, 0, customViewParams);
        return snackbar;
    }

    /**
     * Needs a Snackbar made by a show method first; each call inserts one more icon view at the
     * front.
     */
    public static Snackbar addCloseIcon(int position) {
        View snackbarView = SnackbarHelper.getSnackbarView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
// inflate our custom view
        LayoutInflater coreInflater = LayoutInflater.from(snackbarView.getContext());
        View customView = coreInflater.inflate(R.layout.super_snackbar, null);
        ImageView imgview = (ImageView) customView.findViewById(R.id.img_snackbar);
        imgview.setImageResource(R.mipmap.ic_advert_cancle);
// set some properties of our custom layout
        LinearLayout.LayoutParams customViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        customViewParams.gravity = Gravity.CENTER;
// add our custom view to the main layout of snackbarlayout
        snackbarLayout.addView(customView, 0, customViewParams);
        return snackbar;
    }

}
