/*
 * Binds the activity's annotated fields and click handling. The constructor looks up each view by
 * id in the source view and casts it to the field's type. For the photo, retake and confirm views,
 * it also installs a debouncing listener that forwards to target.onClick. Those three views are
 * kept in fields so unbind can detach their listeners. unbind clears every bound field and
 * listener, then calls the base unbind.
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

public class UserInfoOcrLiveIdentActivity_ViewBinding extends BaseActivity_ViewBinding{

  private UserInfoOcrLiveIdentActivity target;

  private View picLivingPhotoView;
  private View btnAgainLivingView;
  private View btnConfirmView;

  @UiThread
  public UserInfoOcrLiveIdentActivity_ViewBinding(UserInfoOcrLiveIdentActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoOcrLiveIdentActivity_ViewBinding(final UserInfoOcrLiveIdentActivity target, View source) {
	  // The base class binds its own views first.
	  super(target, source);
    this.target = target;

    View view;
    // The description string labels the error that ButterKnife raises when the id is missing or
    // the view has the wrong type.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.toolbarLinear = Utils.findRequiredViewAsType(source, R.id.toolbar_linear, "field 'toolbarLinear'", AppBarLayout.class);
    // The view is looked up once, cast for the field, and kept so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.pic_living_photo, "field 'picLivingPhoto' and method 'onClick'");
    target.picLivingPhoto = Utils.castView(view, R.id.pic_living_photo, "field 'picLivingPhoto'", ImageView.class);
    picLivingPhotoView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap cannot launch
    // two liveness screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again_living, "field 'btnAgainLiving' and method 'onClick'");
    target.btnAgainLiving = Utils.castView(view, R.id.btn_again_living, "field 'btnAgainLiving'", TextView.class);
    btnAgainLivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.itemLivingPhoto = Utils.findRequiredViewAsType(source, R.id.item_living_photo, "field 'itemLivingPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layCoord = Utils.findRequiredViewAsType(source, R.id.lay_coord, "field 'layCoord'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoOcrLiveIdentActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.backPopShowShadow = null;
    target.toolbarLinear = null;
    target.picLivingPhoto = null;
    target.btnAgainLiving = null;
    target.itemLivingPhoto = null;
    target.btnConfirm = null;
    target.layCoord = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    picLivingPhotoView.setOnClickListener(null);
    picLivingPhotoView = null;
    btnAgainLivingView.setOnClickListener(null);
    btnAgainLivingView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    super.unbind();
  }
}
