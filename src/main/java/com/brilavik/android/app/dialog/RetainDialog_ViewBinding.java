/*
 * Binds a RetainDialog's three TextViews into its fields and routes clicks on the retain and sure
 * views to its click method. unbind clears the fields and detaches both listeners. The views are
 * found by id, and a missing or mistyped view makes the constructor throw.
 */
package com.brilavik.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class RetainDialog_ViewBinding implements Unbinder {
    private RetainDialog target;

    /**
     * These views are kept so that unbind can detach their listeners after the dialog's fields are
     * cleared.
     */
    private View tvRetainView;
    private View tvSureView;

    @UiThread
    public RetainDialog_ViewBinding(final RetainDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description names both the field and the method, so a missing view fails with a
        // message that covers both.
        view = Utils.findRequiredView(source, R.id.tv_retain, "field 'tvRetain' and method 'click'");
        target.tvRetain = Utils.castView(view, R.id.tv_retain, "field 'tvRetain'", TextView.class);
        tvRetainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        // The same click method receives both views and switches on their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RetainDialog target = this.target;
        // target is set to null below, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRetain = null;
        target.tvSure = null;

        // Detaching drops the listener objects that hold the old dialog.
        tvRetainView.setOnClickListener(null);
        tvRetainView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
