/*
 * Connects UserInfoIdentOverActivity to its layout. The constructor looks up the toolbar and title
 * views by id, stores them in the activity's fields, and wires the confirm button to the
 * activity's onClick. unbind reverses this by clearing the fields and the listener, and it may run
 * only once.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class UserInfoIdentOverActivity_ViewBinding implements Unbinder {
    private UserInfoIdentOverActivity target;

    private View viewConfirm;

    @UiThread
    public UserInfoIdentOverActivity_ViewBinding(UserInfoIdentOverActivity target) {
        // With no root given, views are searched from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoIdentOverActivity_ViewBinding(final UserInfoIdentOverActivity target, View source) {
        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The button is found only as a View because it needs a listener and no field; it is kept
        // so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewConfirm = view;
        // A debounced listener, so quick repeated taps do not each reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoIdentOverActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvTitle = null;

        // Removing the listener drops the anonymous class, which holds the activity.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
