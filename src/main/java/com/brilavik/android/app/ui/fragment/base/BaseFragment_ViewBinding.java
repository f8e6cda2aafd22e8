/*
 * Binds the optional status layout for BaseFragment and clears it on unbind. The lookup is
 * optional, so layouts without that id leave the field null and the status methods become no-ops.
 */
package com.brilavik.android.app.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.widget.MultiStatusView;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshStatusLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_status_layout, "field 'mSwipeRefreshStatusLayout'", MultiStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFragment target = this.target;
        // A second unbind throws because the target has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshStatusLayout = null;
    }
}
