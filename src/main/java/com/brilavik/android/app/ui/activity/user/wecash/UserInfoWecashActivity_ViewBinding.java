/*
 * Connects UserInfoWecashActivity's fields to the views in its layout and wires clicks on the
 * photo and other-info rows to the activity's onClick. Each lookup fails with an exception naming
 * the field if the id is missing or the view has the wrong type. unbind nulls every field, removes
 * the two listeners and then calls the superclass; a second unbind throws.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.UserInfoItemView;

public class UserInfoWecashActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private UserInfoWecashActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View photoItemView;
  private View otherItemView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public UserInfoWecashActivity_ViewBinding(UserInfoWecashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoWecashActivity_ViewBinding(final UserInfoWecashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted description goes into the exception thrown when the view is absent or not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.userItemName = Utils.findRequiredViewAsType(source, R.id.user_item_name, "field 'userItemName'", UserInfoItemView.class);
    target.userItemSex = Utils.findRequiredViewAsType(source, R.id.user_item_sex, "field 'userItemSex'", UserInfoItemView.class);
    target.userItemIdcard = Utils.findRequiredViewAsType(source, R.id.user_item_idcard, "field 'userItemIdcard'", UserInfoItemView.class);
    target.userItemIdcardAddr = Utils.findRequiredViewAsType(source, R.id.user_item_idcard_addr, "field 'userItemIdcardAddr'", UserInfoItemView.class);
    target.userItemBankNum = Utils.findRequiredViewAsType(source, R.id.user_item_bank_num, "field 'userItemBankNum'", UserInfoItemView.class);
    target.userItemBankName = Utils.findRequiredViewAsType(source, R.id.user_item_bank_name, "field 'userItemBankName'", UserInfoItemView.class);
    // The raw view is looked up before the cast because the same reference is also needed for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.user_item_photo, "field 'userItemPhoto' and method 'onClick'");
    target.userItemPhoto = Utils.castView(view, R.id.user_item_photo, "field 'userItemPhoto'", UserInfoItemView.class);
    photoItemView = view;
    // DebouncingOnClickListener drops a click that follows too quickly after the previous one, so
    // a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_item_other, "field 'userItemOther' and method 'onClick'");
    target.userItemOther = Utils.castView(view, R.id.user_item_other, "field 'userItemOther'", UserInfoItemView.class);
    otherItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.userItemPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_item_phone_num, "field 'userItemPhoneNum'", UserInfoItemView.class);
  }

  @Override
  public void unbind() {
    UserInfoWecashActivity target = this.target;
    // Calling unbind twice fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layout_toolbar = null;
    target.llContent = null;
    target.userItemName = null;
    target.userItemSex = null;
    target.userItemIdcard = null;
    target.userItemIdcardAddr = null;
    target.userItemBankNum = null;
    target.userItemBankName = null;
    target.userItemPhoto = null;
    target.userItemOther = null;
    target.userItemPhoneNum = null;

    // Removing the listeners stops the views from keeping references to the activity after unbind.
    photoItemView.setOnClickListener(null);
    photoItemView = null;
    otherItemView.setOnClickListener(null);
    otherItemView = null;

    // The superclass clears its own bindings only after this class has cleared its fields.
    super.unbind();
  }
}
