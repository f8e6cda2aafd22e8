/*
 * Binds a PasswordDialog's title, message, password field, next button and cancel icon from its
 * content view into the dialog's fields. It also sends clicks on the button and the icon to the
 * dialog's onViewClicked method. The constructor looks up each view by id, and ButterKnife's Utils
 * throws if a required view is missing or has the wrong type. unbind reverses the work: it nulls
 * the dialog's fields and removes the two click listeners.
 */
package com.brilavik.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class PasswordDialog_ViewBinding implements Unbinder {
    private PasswordDialog target;

    /**
     * These views are kept here so that unbind can remove their click listeners after the dialog's
     * own fields have been nulled.
     */
    private View btnNextView;
    private View ivCancelView;

    @UiThread
    public PasswordDialog_ViewBinding(final PasswordDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        // A single lookup serves both the field and the listener, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so onViewClicked does
        // not fire twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both views share one handler, so onViewClicked must tell them apart by the id of the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.btnNext = null;
        target.ivCancel = null;
        target.etPassword = null;

        // Removing the listener releases the anonymous listener, which still refers to the old
        // dialog.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}
