/*
 * Binds UserInfoIdentRepeatApplyActivity's toolbar and title fields to views found by id and
 * routes taps on the confirm button to the activity's onClick. unbind undoes both steps and throws
 * if it has already been called.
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

public class UserInfoIdentRepeatApplyActivity_ViewBinding implements Unbinder {
    private UserInfoIdentRepeatApplyActivity target;

    private View viewConfirm;

    @UiThread
    public UserInfoIdentRepeatApplyActivity_ViewBinding(UserInfoIdentRepeatApplyActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoIdentRepeatApplyActivity_ViewBinding(final UserInfoIdentRepeatApplyActivity target, View source) {
        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The confirm button has no field, so only its View is kept, for detaching the listener
        // later.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewConfirm = view;
        // The debounced listener filters out rapid double taps before they reach onClick.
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
        UserInfoIdentRepeatApplyActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvTitle = null;

        // The listener is cleared before the reference is dropped, so the button no longer points
        // back at the activity.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
