/*
 * Binds UserInfoIdCardIdentActivity's layout views to its fields and sends taps on the two
 * validity-date texts and the confirm button to its onClick. The constructor runs on the UI thread
 * after the base binding. It looks up each id under the given root and fails at once if a view is
 * missing or of the wrong class. The three clickable views are kept here so that unbind can remove
 * their listeners. unbind may run once, and it does this after clearing the activity's fields and
 * before the base binding releases its own.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class UserInfoIdCardIdentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private UserInfoIdCardIdentActivity target;

  /**
   * Kept only for unbind; each of these views holds a listener that captures the activity.
   */
  private View viewValidityTime1;

  private View viewValidityTime2;

  private View viewConfirm;

  @UiThread
  public UserInfoIdCardIdentActivity_ViewBinding(UserInfoIdCardIdentActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoIdCardIdentActivity_ViewBinding(final UserInfoIdCardIdentActivity target,
      View source) {
    // Inherited fields are bound first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edUserItemName = Utils.findRequiredViewAsType(source, R.id.ed_user_item_name, "field 'edUserItemName'", EditText.class);
    target.edUserItemIdcardNumber = Utils.findRequiredViewAsType(source, R.id.ed_user_item_idcard_number, "field 'edUserItemIdcardNumber'", EditText.class);
    target.edUserItemSex = Utils.findRequiredViewAsType(source, R.id.ed_user_item_sex, "field 'edUserItemSex'", EditText.class);
    target.edUserItemAddr = Utils.findRequiredViewAsType(source, R.id.ed_user_item_addr, "field 'edUserItemAddr'", EditText.class);
    target.edUserItemIdcardPo = Utils.findRequiredViewAsType(source, R.id.ed_user_item_idcard_po, "field 'edUserItemIdcardPo'", EditText.class);
    // The listener passes the tapped view straight to onClick, whose switch reads its id;
    // debouncing lets a quick double tap reach onClick only once.
    view = Utils.findRequiredView(source, R.id.tv_choose_validity_time1, "field 'tvChooseValidityTime1' and method 'onClick'");
    target.tvChooseValidityTime1 = Utils.castView(view, R.id.tv_choose_validity_time1, "field 'tvChooseValidityTime1'", TextView.class);
    viewValidityTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_validity_time2, "field 'tvChooseValidityTime2' and method 'onClick'");
    target.tvChooseValidityTime2 = Utils.castView(view, R.id.tv_choose_validity_time2, "field 'tvChooseValidityTime2'", TextView.class);
    viewValidityTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layChooseValidityTime = Utils.findRequiredViewAsType(source, R.id.lay_choose_validity_time, "field 'layChooseValidityTime'", LinearLayout.class);
    target.tvValidityTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_validity_time_tips, "field 'tvValidityTimeTips'", TextView.class);
    target.userItemValidityTime = Utils.findRequiredViewAsType(source, R.id.user_item_validity_time, "field 'userItemValidityTime'", RelativeLayout.class);
    target.llUnstudentInfo = Utils.findRequiredViewAsType(source, R.id.ll_unstudent_info, "field 'llUnstudentInfo'", LinearLayout.class);
    // The field is btnConfirmIdCardIdent, but onClick switches on the id btn_confirm to start the
    // submit.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirmIdCardIdent' and method 'onClick'");
    target.btnConfirmIdCardIdent = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirmIdCardIdent'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoIdCardIdentActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.edUserItemName = null;
    target.edUserItemIdcardNumber = null;
    target.edUserItemSex = null;
    target.edUserItemAddr = null;
    target.edUserItemIdcardPo = null;
    target.tvChooseValidityTime1 = null;
    target.tvChooseValidityTime2 = null;
    target.layChooseValidityTime = null;
    target.tvValidityTimeTips = null;
    target.userItemValidityTime = null;
    target.llUnstudentInfo = null;
    target.btnConfirmIdCardIdent = null;

    // Removing each listener drops its hold on the activity.
    viewValidityTime1.setOnClickListener(null);
    viewValidityTime1 = null;
    viewValidityTime2.setOnClickListener(null);
    viewValidityTime2 = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // Base fields are released last.
    super.unbind();
  }
}
