package com.brilavik.android.app.ui.activity.ident;

import android.support.annotation.UiThread;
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

/**
 * Binds each view of the photo screen to its field and routes clicks to onClick. unbind reverses
 * every step.
 */
public class UserInfoIdCardPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private UserInfoIdCardPhotoActivity target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener.
     */
    private View view2131821098;
    private View view2131821100;
    private View view2131821102;
    private View view2131821096;
    private View view2131820955;

    @UiThread
    public UserInfoIdCardPhotoActivity_ViewBinding(UserInfoIdCardPhotoActivity target) {

        // Without an explicit root, views are looked up in the window's decor view, so the content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoIdCardPhotoActivity_ViewBinding(UserInfoIdCardPhotoActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and it
        // names the field in the message.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgPhoto1 = Utils.findRequiredViewAsType(source, R.id.img_photo1, "field 'imgPhoto1'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.item_take_photo1, "field 'itemTakePhoto1' and method 'onClick'");
        target.itemTakePhoto1 = Utils.castView(view, R.id.item_take_photo1, "field 'itemTakePhoto1'", LinearLayout.class);
        view2131821096 = view;
        // DebouncingOnClickListener ignores a second click that comes right after the first, so a
        // double tap opens the popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgPhoto2 = Utils.findRequiredViewAsType(source, R.id.img_photo2, "field 'imgPhoto2'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.item_take_photo2, "field 'itemTakePhoto2' and method 'onClick'");
        target.itemTakePhoto2 = Utils.castView(view1, R.id.item_take_photo2, "field 'itemTakePhoto2'", LinearLayout.class);
        view2131821098 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgPhoto3 = Utils.findRequiredViewAsType(source, R.id.img_photo3, "field 'imgPhoto3'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.item_take_photo3, "field 'itemTakePhoto3' and method 'onClick'");
        target.itemTakePhoto3 = Utils.castView(view3, R.id.item_take_photo3, "field 'itemTakePhoto3'", LinearLayout.class);
        view2131821100 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llUnstudentInfo = Utils.findRequiredViewAsType(source, R.id.ll_unstudent_info, "field 'llUnstudentInfo'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view4, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131821102 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layCoord = Utils.findRequiredViewAsType(source, R.id.lay_coord, "field 'layCoord'", CoordinatorLayout.class);
        target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");

        // The template button has no field, so only its listener is bound.
        View view5 = Utils.findRequiredView(source, R.id.btn_show_idcard_photo_template, "method 'onClick'");
        view2131820955 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        UserInfoIdCardPhotoActivity target = this.target;

        // A second unbind is an error, and target is cleared first so any later call fails at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tbToolbar = null;
        target.tvTitle = null;
        target.imgPhoto1 = null;
        target.itemTakePhoto1 = null;
        target.imgPhoto2 = null;
        target.itemTakePhoto2 = null;
        target.imgPhoto3 = null;
        target.itemTakePhoto3 = null;
        target.llUnstudentInfo = null;
        target.btnConfirm = null;
        target.layCoord = null;
        target.backPopShowShadow = null;

        // Listeners are removed before the references are dropped so the views no longer point
        // back to the activity.
        view2131821096.setOnClickListener(null);
        view2131821096 = null;
        view2131821098.setOnClickListener(null);
        view2131821098 = null;
        view2131821100.setOnClickListener(null);
        view2131821100 = null;
        view2131821102.setOnClickListener(null);
        view2131821102 = null;
        view2131820955.setOnClickListener(null);
        view2131820955 = null;

        super.unbind();
    }
}
