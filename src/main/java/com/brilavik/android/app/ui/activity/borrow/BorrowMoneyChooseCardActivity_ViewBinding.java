/*
 * Connects BorrowMoneyChooseCardActivity's annotated fields and its click handler to the inflated
 * layout. The constructor looks up each required view by id, writes it into the target's field,
 * and routes clicks on the confirm and add-card buttons through a debounced listener to
 * target.onClick. unbind reverses this: it clears the fields and listeners, then lets the base
 * class release its own bindings.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class BorrowMoneyChooseCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BorrowMoneyChooseCardActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View btnConfirmRepayView;
  private View btnAddCardView;

  @UiThread
  public BorrowMoneyChooseCardActivity_ViewBinding(BorrowMoneyChooseCardActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowMoneyChooseCardActivity_ViewBinding(final BorrowMoneyChooseCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookups throw when a view with the id is absent or has another type; the quoted text
    // names the field in that error.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleBankCardManage = Utils.findRequiredViewAsType(source, R.id.recycle_bank_card_manage, "field 'recycleBankCardManage'", LeRecyclerView.class);
    target.layAddBankCard = Utils.findRequiredViewAsType(source, R.id.lay_add_card_bank_card_manage, "field 'layAddBankCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_repay, "field 'btnConfirmRepay' and method 'onClick'");
    target.btnConfirmRepay = Utils.castView(view, R.id.btn_confirm_repay, "field 'btnConfirmRepay'", Button.class);
    btnConfirmRepayView = view;
    // The debouncing listener drops a rapid repeat tap, so one press submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The add-card button gets no field, only a click listener that calls the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_add_card_bank_card_manage, "method 'onClick'");
    btnAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BorrowMoneyChooseCardActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.recycleBankCardManage = null;
    target.layAddBankCard = null;
    target.btnConfirmRepay = null;

    btnConfirmRepayView.setOnClickListener(null);
    btnConfirmRepayView = null;
    btnAddCardView.setOnClickListener(null);
    btnAddCardView = null;

    // The base class unbinds last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
