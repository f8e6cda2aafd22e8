/*
 * Looks up the contact-form views of UserAddContactsWecashMustActivity inside a root view, stores
 * them in the activity's fields, and routes clicks from eight views to the activity's single
 * onClick(View). The superclass binding runs first, so base-class views are bound before these.
 * Every listener passes the clicked view straight through, so the activity's onClick has to tell
 * the views apart by id. unbind clears fields and listeners, then hands off to the superclass; a
 * binding can be released only once.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.UserInfoItemView;

public class UserAddContactsWecashMustActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private UserAddContactsWecashMustActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach those listeners. The commit
   * button and the two choose-contact buttons are held only here, because the activity has no
   * fields for them.
   */
  private View itemOneRelationView;
  private View itemOneProfessionView;
  private View itemTwoRelationView;
  private View itemTwoProfessionView;
  private View continueAddView;
  private View commitView;
  private View itemOneChooseContactView;
  private View itemTwoChooseContactView;

  @UiThread
  public UserAddContactsWecashMustActivity_ViewBinding(UserAddContactsWecashMustActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddContactsWecashMustActivity_ViewBinding(final UserAddContactsWecashMustActivity target,
      View source) {
    // Lets the base binding attach its own views before the fields below are filled.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is of
    // another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. castView then checks that the view is a UserInfoItemView.
    view = Utils.findRequiredView(source, R.id.user_item_one_relation, "field 'userItemOneRelation' and method 'onClick'");
    target.userItemOneRelation = Utils.castView(view, R.id.user_item_one_relation, "field 'userItemOneRelation'", UserInfoItemView.class);
    itemOneRelationView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userItemOneName = Utils.findRequiredViewAsType(source, R.id.user_item_one_name, "field 'userItemOneName'", UserInfoItemView.class);
    target.userItemOnePhoneNum = Utils.findRequiredViewAsType(source, R.id.user_item_one_phone_num, "field 'userItemOnePhoneNum'", UserInfoItemView.class);
    view = Utils.findRequiredView(source, R.id.user_item_one_profession, "field 'userItemOneProfession' and method 'onClick'");
    target.userItemOneProfession = Utils.castView(view, R.id.user_item_one_profession, "field 'userItemOneProfession'", UserInfoItemView.class);
    itemOneProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userItemOneOtherProfession = Utils.findRequiredViewAsType(source, R.id.user_item_one_other_profession, "field 'userItemOneOtherProfession'", UserInfoItemView.class);
    target.rbOneNo = Utils.findRequiredViewAsType(source, R.id.rb_one_no, "field 'rbOneNo'", RadioButton.class);
    target.rbOneYes = Utils.findRequiredViewAsType(source, R.id.rb_one_yes, "field 'rbOneYes'", RadioButton.class);
    target.rbOneGroup = Utils.findRequiredViewAsType(source, R.id.rb_one_group, "field 'rbOneGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.user_item_two_relation, "field 'userItemTwoRelation' and method 'onClick'");
    target.userItemTwoRelation = Utils.castView(view, R.id.user_item_two_relation, "field 'userItemTwoRelation'", UserInfoItemView.class);
    itemTwoRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userItemTwoName = Utils.findRequiredViewAsType(source, R.id.user_item_two_name, "field 'userItemTwoName'", UserInfoItemView.class);
    target.userItemTwoPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_item_two_phone_num, "field 'userItemTwoPhoneNum'", UserInfoItemView.class);
    view = Utils.findRequiredView(source, R.id.user_item_two_profession, "field 'userItemTwoProfession' and method 'onClick'");
    target.userItemTwoProfession = Utils.castView(view, R.id.user_item_two_profession, "field 'userItemTwoProfession'", UserInfoItemView.class);
    itemTwoProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userItemTwoOtherProfession = Utils.findRequiredViewAsType(source, R.id.user_item_two_other_profession, "field 'userItemTwoOtherProfession'", UserInfoItemView.class);
    target.rbTwoNo = Utils.findRequiredViewAsType(source, R.id.rb_two_no, "field 'rbTwoNo'", RadioButton.class);
    target.rbTwoYes = Utils.findRequiredViewAsType(source, R.id.rb_two_yes, "field 'rbTwoYes'", RadioButton.class);
    target.rbTwoGroup = Utils.findRequiredViewAsType(source, R.id.rb_two_group, "field 'rbTwoGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_continue_add, "field 'tvContinueAdd' and method 'onClick'");
    target.tvContinueAdd = Utils.castView(view, R.id.tv_continue_add, "field 'tvContinueAdd'", TextView.class);
    continueAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound for this id; no activity field receives the commit button.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_item_one_choose_contact, "method 'onClick'");
    itemOneChooseContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_item_two_choose_contact, "method 'onClick'");
    itemTwoChooseContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and cleared first, so a second call fails fast with
    // IllegalStateException instead of touching released views.
    UserAddContactsWecashMustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layout_toolbar = null;
    target.userItemOneRelation = null;
    target.userItemOneName = null;
    target.userItemOnePhoneNum = null;
    target.userItemOneProfession = null;
    target.userItemOneOtherProfession = null;
    target.rbOneNo = null;
    target.rbOneYes = null;
    target.rbOneGroup = null;
    target.userItemTwoRelation = null;
    target.userItemTwoName = null;
    target.userItemTwoPhoneNum = null;
    target.userItemTwoProfession = null;
    target.userItemTwoOtherProfession = null;
    target.rbTwoNo = null;
    target.rbTwoYes = null;
    target.rbTwoGroup = null;
    target.tvContinueAdd = null;

    // Each anonymous listener holds the activity. Detaching them keeps the views from holding the
    // activity after it is released.
    itemOneRelationView.setOnClickListener(null);
    itemOneRelationView = null;
    itemOneProfessionView.setOnClickListener(null);
    itemOneProfessionView = null;
    itemTwoRelationView.setOnClickListener(null);
    itemTwoRelationView = null;
    itemTwoProfessionView.setOnClickListener(null);
    itemTwoProfessionView = null;
    continueAddView.setOnClickListener(null);
    continueAddView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    itemOneChooseContactView.setOnClickListener(null);
    itemOneChooseContactView = null;
    itemTwoChooseContactView.setOnClickListener(null);
    itemTwoChooseContactView = null;

    // Base bindings are cleared last, which reverses the order used in the constructor.
    super.unbind();
  }
}
