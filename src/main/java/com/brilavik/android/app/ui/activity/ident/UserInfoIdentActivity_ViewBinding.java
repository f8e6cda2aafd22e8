/*
 * Binds UserInfoIdentActivity's views and click handling on top of the base swipe-refresh binding.
 * The constructor first lets the superclass bind its own fields, then finds each required view
 * under the root and stores it in the activity's field. It attaches a debounced listener, which
 * forwards to the activity's onClick, to the seven clickable views. Those seven views are also
 * kept in this object so unbind can detach their listeners. unbind clears the activity's fields,
 * detaches the listeners, then lets the superclass clear its part, and it can run only once.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshNoRecycleViewActivity_ViewBinding;

public class UserInfoIdentActivity_ViewBinding extends BaseSwipeRefreshNoRecycleViewActivity_ViewBinding {
  /**
   * Kept separate from the superclass's own reference to the activity; it becomes null once unbind
   * has run, which is how a second unbind is detected.
   */
  private UserInfoIdentActivity target14;

  /**
   * Held only so unbind can remove the listener set in the constructor; the same holds for the
   * other six view fields below.
   */
  private View ocrItemView;

  private View baseInfoItemView;

  private View operatorItemView;

  private View creditMailboxItemView;

  private View testButtonView;

  private View confirmApplyView;

  private View contactItemView;

  @UiThread
  public UserInfoIdentActivity_ViewBinding(UserInfoIdentActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoIdentActivity_ViewBinding(final UserInfoIdentActivity target, View source) {
    // The superclass binds first, so its fields are in place before this class's lookups.
    super(target, source);

    this.target14 = target;

    // A missing id or a wrong view type makes the Butter Knife lookup throw, with the quoted field
    // name in the message.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbarLinear = Utils.findRequiredViewAsType(source, R.id.toolbar_linear, "field 'toolbarLinear'", AppBarLayout.class);
    target.tvStatusCompleteUserIdentOcr = Utils.findRequiredViewAsType(source, R.id.tv_status_complete_user_ident_ocr, "field 'tvStatusCompleteUserIdentOcr'", TextView.class);
    target.tvStatusIncompleteUserIdentOcr = Utils.findRequiredViewAsType(source, R.id.tv_status_incomplete_user_ident_ocr, "field 'tvStatusIncompleteUserIdentOcr'", LinearLayout.class);
    View view;
    // Found as a plain View first so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.item_user_ident_ocr, "field 'itemUserIdentOcr' and method 'onClick'");
    target.itemUserIdentOcr = Utils.castView(view, R.id.item_user_ident_ocr, "field 'itemUserIdentOcr'", LinearLayout.class);
    ocrItemView = view;
    // The debouncing wrapper drops further clicks until the main thread has handled the first, so
    // a quick double tap cannot start a sub-screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStatusCompleteIdentBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_complete_ident_base_info, "field 'tvStatusCompleteIdentBaseInfo'", TextView.class);
    target.tvStatusIncompleteIdentBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_incomplete_ident_base_info, "field 'tvStatusIncompleteIdentBaseInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_user_ident_base_info, "field 'itemUserIdentBaseInfo' and method 'onClick'");
    target.itemUserIdentBaseInfo = Utils.castView(view, R.id.item_user_ident_base_info, "field 'itemUserIdentBaseInfo'", LinearLayout.class);
    baseInfoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStatusCompleteIdentOperator = Utils.findRequiredViewAsType(source, R.id.tv_status_complete_ident_operator, "field 'tvStatusCompleteIdentOperator'", TextView.class);
    target.tvStatusIncompleteIdentOperator = Utils.findRequiredViewAsType(source, R.id.tv_status_incomplete_ident_operator, "field 'tvStatusIncompleteIdentOperator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_user_ident_operator, "field 'itemUserIdentOperator' and method 'onClick'");
    target.itemUserIdentOperator = Utils.castView(view, R.id.item_user_ident_operator, "field 'itemUserIdentOperator'", LinearLayout.class);
    operatorItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStatusCompleteIdentCreditMailbox = Utils.findRequiredViewAsType(source, R.id.tv_status_complete_ident_credit_mailbox, "field 'tvStatusCompleteIdentCreditMailbox'", TextView.class);
    target.tvStatusIncompleteIdentCreditMailbox = Utils.findRequiredViewAsType(source, R.id.tv_status_incomplete_ident_credit_mailbox, "field 'tvStatusIncompleteIdentCreditMailbox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_user_ident_credit_mailbox, "field 'itemUserIdentCreditMailbox' and method 'onClick'");
    target.itemUserIdentCreditMailbox = Utils.castView(view, R.id.item_user_ident_credit_mailbox, "field 'itemUserIdentCreditMailbox'", LinearLayout.class);
    creditMailboxItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_btn, "field 'testBtn' and method 'onClick'");
    target.testBtn = Utils.castView(view, R.id.test_btn, "field 'testBtn'", Button.class);
    testButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_apply, "field 'btnConfirmApply' and method 'onClick'");
    target.btnConfirmApply = Utils.castView(view, R.id.btn_confirm_apply, "field 'btnConfirmApply'", Button.class);
    confirmApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The shadow view is bound as a plain View because the activity only toggles its visibility.
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.layCoord = Utils.findRequiredViewAsType(source, R.id.lay_coord, "field 'layCoord'", CoordinatorLayout.class);
    target.tvStatusCompleteIdentContact = Utils.findRequiredViewAsType(source, R.id.tv_status_complete_ident_contact, "field 'tvStatusCompleteIdentContact'", TextView.class);
    target.tvStatusIncompleteIdentContact = Utils.findRequiredViewAsType(source, R.id.tv_status_incomplete_ident_contact, "field 'tvStatusIncompleteIdentContact'", LinearLayout.class);
    // The contact row is bound last but is routed to the same onClick as the other rows.
    view = Utils.findRequiredView(source, R.id.item_user_ident_contact, "field 'itemUserIdentContact' and method 'onClick'");
    target.itemUserIdentContact = Utils.castView(view, R.id.item_user_ident_contact, "field 'itemUserIdentContact'", LinearLayout.class);
    contactItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoIdentActivity target14 = this.target14;
    // A second call throws instead of quietly nulling the fields again.
    if (target14 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target14 = null;

    target14.tbToolbar = null;
    target14.tvTitle = null;
    target14.toolbarLinear = null;
    target14.tvStatusCompleteUserIdentOcr = null;
    target14.tvStatusIncompleteUserIdentOcr = null;
    target14.itemUserIdentOcr = null;
    target14.tvStatusCompleteIdentBaseInfo = null;
    target14.tvStatusIncompleteIdentBaseInfo = null;
    target14.itemUserIdentBaseInfo = null;
    target14.tvStatusCompleteIdentOperator = null;
    target14.tvStatusIncompleteIdentOperator = null;
    target14.itemUserIdentOperator = null;
    target14.tvStatusCompleteIdentCreditMailbox = null;
    target14.tvStatusIncompleteIdentCreditMailbox = null;
    target14.itemUserIdentCreditMailbox = null;
    target14.testBtn = null;
    target14.btnConfirmApply = null;
    target14.backPopShowShadow = null;
    target14.layCoord = null;
    target14.tvStatusCompleteIdentContact = null;
    target14.tvStatusIncompleteIdentContact = null;
    target14.itemUserIdentContact = null;

    // Detaching the listeners stops the views from holding the anonymous listener classes, which
    // capture the activity.
    ocrItemView.setOnClickListener(null);
    ocrItemView = null;
    baseInfoItemView.setOnClickListener(null);
    baseInfoItemView = null;
    operatorItemView.setOnClickListener(null);
    operatorItemView = null;
    creditMailboxItemView.setOnClickListener(null);
    creditMailboxItemView = null;
    testButtonView.setOnClickListener(null);
    testButtonView = null;
    confirmApplyView.setOnClickListener(null);
    confirmApplyView = null;
    contactItemView.setOnClickListener(null);
    contactItemView = null;

    // The superclass unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
