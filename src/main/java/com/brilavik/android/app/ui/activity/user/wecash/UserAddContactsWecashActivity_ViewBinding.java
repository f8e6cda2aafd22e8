/*
 * Connects the activity's annotated fields and its click handler to views found under a source
 * view, and detaches them again. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the target. The relation, submit, job and choose-contact views
 * also get click listeners that forward to target.onClick. Those four views are kept in fields so
 * that unbind can remove their listeners. unbind clears every field, refuses a second call, then
 * lets the base class release its bindings.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.UserInfoItemView;

public class UserAddContactsWecashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserAddContactsWecashActivity target;

  private View viewUserItemRelation;

  private View viewBtCommit;

  private View viewUserItemProfession;

  private View viewBtnItemChooseContact;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public UserAddContactsWecashActivity_ViewBinding(UserAddContactsWecashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddContactsWecashActivity_ViewBinding(final UserAddContactsWecashActivity target,
      View source) {
    // Base-class bindings run before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
    target.userItemName = Utils.findRequiredViewAsType(source, R.id.user_item_name, "field 'userItemName'", UserInfoItemView.class);
    target.userItemPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_item_phone_num, "field 'userItemPhoneNum'", UserInfoItemView.class);
    // findRequiredView throws if the id is absent; the description string names the field and the
    // handler for that error message.
    view = Utils.findRequiredView(source, R.id.user_item_relation, "field 'userItemRelation' and method 'onClick'");
    target.userItemRelation = Utils.castView(view, R.id.user_item_relation, "field 'userItemRelation'", UserInfoItemView.class);
    viewUserItemRelation = view;
    // The debouncing listener ignores a second click arriving right after the first, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    viewBtCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_item_profession, "field 'userItemProfession' and method 'onClick'");
    target.userItemProfession = Utils.castView(view, R.id.user_item_profession, "field 'userItemProfession'", UserInfoItemView.class);
    viewUserItemProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userItemDetailProfession = Utils.findRequiredViewAsType(source, R.id.user_item_detail_profession, "field 'userItemDetailProfession'", UserInfoItemView.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rbGroup'", RadioGroup.class);
    // The choose-contact button has no field on the activity; it is held only here so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.btn_item_choose_contact, "method 'onClick'");
    viewBtnItemChooseContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserAddContactsWecashActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layout_toolbar = null;
    target.userItemName = null;
    target.userItemPhoneNum = null;
    target.userItemRelation = null;
    target.btCommit = null;
    target.userItemProfession = null;
    target.userItemDetailProfession = null;
    target.rbNo = null;
    target.rbYes = null;
    target.rbGroup = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listener classes.
    viewUserItemRelation.setOnClickListener(null);
    viewUserItemRelation = null;
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;
    viewUserItemProfession.setOnClickListener(null);
    viewUserItemProfession = null;
    viewBtnItemChooseContact.setOnClickListener(null);
    viewBtnItemChooseContact = null;

    super.unbind();
  }
}
