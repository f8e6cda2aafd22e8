/*
 * Binds SplashActivity's ViewPager and CircleIndicator fields by view id, and releases them again
 * on unbind. The one-argument constructor searches the window's decor view, then delegates to the
 * two-argument form after the base class binds its own views. unbind clears the fields and may be
 * called only once.
 */
package com.brilavik.android.app.ui.activity.main;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.CircleIndicator;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source);
        this.target = target;
        // Lookup fails with an exception naming the field if the id is missing or the view has
        // another type.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'",ViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewpager = null;
        target.circleIndicator = null;
        super.unbind();
    }
}
