/*
 * Wraps an AlertDialog whose content view comes from a DialogAdapter. It can only be built through
 * Builder. The AlertDialog is created once in the constructor, so show, dismiss and isShowing all
 * act on that same instance.
 */
package com.brilavik.android.app.dialog.base;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public class CustomDialog {
    private Context mContext;
    private View mContentView;
    private DialogAdapter adapter;
    /**
     * -1 is a sentinel meaning no theme was set, so the default AlertDialog theme is used.
     */
    private int mTheme = -1;

    private AlertDialog alertDialog;

    private CustomDialog(Context context, DialogAdapter adapter, int theme) {
        this.mContext = context;
        this.adapter = adapter;
        this.mTheme = theme;
        this.createDialog();
    }

    private void createDialog() {
        // Context and adapter are checked first, so a Builder missing either fails at build time.
        if (adapter == null || mContext == null) {
            throw new NullPointerException("Builder should be setAdapter and setContext.");
        }

        AlertDialog.Builder builder;
        if (mTheme == -1) {
            builder = new AlertDialog.Builder(mContext);
        } else {
            builder = new AlertDialog.Builder(mContext, mTheme);
        }

        // A ready-made view from the adapter wins. The layout id is used only when getView returns
        // null. If the adapter overrides neither, it throws.
        mContentView = adapter.getView();
        if (mContentView == null) {
            if (adapter.getLayoutId() == -1) {
                throw new IllegalArgumentException("you should Override DialogAdapter.getView or DialogAdapter.getLayoutId");
            } else {
                // The layout is inflated with no parent, so the dialog's setView supplies the
                // container.
                mContentView = LayoutInflater.from(mContext).inflate(adapter.getLayoutId(), null, false);
            }
        }

        builder.setView(mContentView);

        alertDialog = builder.create();
    }

    public void initView() {}

    public void show() {
        alertDialog.show();
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Each build call creates a new CustomDialog and a new AlertDialog from the current settings.
     * The theme stays -1 unless setTheme is called.
     */
    public static final class Builder {
        private Context mContext;
        private DialogAdapter adapter;
        private int mTheme = -1;

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.mTheme = theme;
            return this;
        }

        public Builder setAdapter(DialogAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(mContext, adapter, mTheme);
        }
    }
}
