/*
 * Binds the title, toolbar, photo list view and photo container of the photo list layout into
 * UserPhotoListWecashActivity. The constructor resolves each id in the source tree and throws if
 * one is missing or has the wrong type; unbind() may run only once and nulls those fields before
 * the base class clears its own.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class UserPhotoListWecashActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserPhotoListWecashActivity target;

    @UiThread
    public UserPhotoListWecashActivity_ViewBinding(UserPhotoListWecashActivity target) {
        // Searches the whole window by rooting lookups at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPhotoListWecashActivity_ViewBinding(UserPhotoListWecashActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
        target.lvPhotoList = Utils.findRequiredViewAsType(source, R.id.lv_photo_list, "field 'lvPhotoList'", ListView.class);
        target.lnPhoto = Utils.findRequiredViewAsType(source, R.id.ln_photo, "field 'lnPhoto'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserPhotoListWecashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind() throw instead of running twice.
        this.target = null;

        target.tvTitle = null;
        target.layout_toolbar = null;
        target.lvPhotoList = null;
        target.lnPhoto = null;

        super.unbind();
    }
}
