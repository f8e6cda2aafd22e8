/*
 * Binds UserInfoOcrIDCardIdentActivity's fields to views in its layout, after the base binding has
 * run. The constructor fills each field by id. For the two card images, the template button and
 * the confirm button, it also attaches a debounced listener that forwards to the activity's
 * onClick. unbind clears these fields and listeners, then hands off to the base unbind, and it
 * throws if it is called twice.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class UserInfoOcrIDCardIdentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserInfoOcrIDCardIdentActivity target;

    private View viewPicIdcardFont;
    private View viewPicIdcardBack;
    private View viewShowIdcardPhotoTemplate;
    private View viewConfirm;

    @UiThread
    public UserInfoOcrIDCardIdentActivity_ViewBinding(UserInfoOcrIDCardIdentActivity target) {
        // With no root given, views are searched from the decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoOcrIDCardIdentActivity_ViewBinding(final UserInfoOcrIDCardIdentActivity target, View source) {
        // The base class binds its own fields first, before this class fills the activity's
        // fields.
        super(target, source);

        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbarLinear = Utils.findRequiredViewAsType(source, R.id.toolbar_linear, "field 'toolbarLinear'", AppBarLayout.class);
        // The view is fetched once as a plain View so the same object serves both for the typed
        // field and for the listener; castView checks that it really is an ImageView.
        view = Utils.findRequiredView(source, R.id.pic_idcard_font, "field 'picIdcardFont' and method 'onClick'");
        target.picIdcardFont = Utils.castView(view, R.id.pic_idcard_font, "field 'picIdcardFont'", ImageView.class);
        viewPicIdcardFont = view;
        // Every click target gets its own debounced listener, and all of them forward to the
        // single onClick, which tells the targets apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout row is bound as a field only; it gets no click listener.
        target.itemIdcardFont = Utils.findRequiredViewAsType(source, R.id.item_idcard_font, "field 'itemIdcardFont'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pic_idcard_back, "field 'picIdcardBack' and method 'onClick'");
        target.picIdcardBack = Utils.castView(view, R.id.pic_idcard_back, "field 'picIdcardBack'", ImageView.class);
        viewPicIdcardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itemIdcardBack = Utils.findRequiredViewAsType(source, R.id.item_idcard_back, "field 'itemIdcardBack'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_show_idcard_photo_template, "field 'btnShowIdcardPhotoTemplate' and method 'onClick'");
        target.btnShowIdcardPhotoTemplate = Utils.castView(view, R.id.btn_show_idcard_photo_template, "field 'btnShowIdcardPhotoTemplate'", LinearLayout.class);
        viewShowIdcardPhotoTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm button is both a typed field and a click target, following the same find,
        // cast, keep and listen pattern as the images.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // backPopShowShadow is kept as a plain View, so no type check is made for it.
        target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
        target.layCoord = Utils.findRequiredViewAsType(source, R.id.lay_coord, "field 'layCoord'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        UserInfoOcrIDCardIdentActivity target = this.target;
        // target serves as the bound marker; a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity keeps no references to
        // views after unbind.
        target.tbToolbar = null;
        target.tvTitle = null;
        target.toolbarLinear = null;
        target.picIdcardFont = null;
        target.itemIdcardFont = null;
        target.picIdcardBack = null;
        target.itemIdcardBack = null;
        target.btnShowIdcardPhotoTemplate = null;
        target.btnConfirm = null;
        target.backPopShowShadow = null;
        target.layCoord = null;

        // Each listener is detached before its reference is dropped, because the anonymous
        // listeners hold the activity.
        viewPicIdcardFont.setOnClickListener(null);
        viewPicIdcardFont = null;
        viewPicIdcardBack.setOnClickListener(null);
        viewPicIdcardBack = null;
        viewShowIdcardPhotoTemplate.setOnClickListener(null);
        viewShowIdcardPhotoTemplate = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
