/*
 * Connects BankCardAddActivity to its layout: it looks up each view by id, stores it in the
 * activity's fields and routes clicks on the bank-list and confirm views to the activity's
 * onClick. unbind reverses this by clearing every field and both click listeners, and throws if it
 * is called a second time.
 */
package com.brilavik.android.app.ui.activity.bankcard;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class BankCardAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private BankCardAddActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View chooseListView;
  private View confirmView;

  @UiThread
  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnConfirmOrderChooseBank = Utils.findRequiredViewAsType(source, R.id.btn_confirm_order_choose_bank, "field 'btnConfirmOrderChooseBank'", LinearLayout.class);
    target.imgIconBankCardAdd = Utils.findRequiredViewAsType(source, R.id.img_icon_bank_card_add, "field 'imgIconBankCardAdd'", ImageView.class);
    target.tvCardNameBankCardAdd = Utils.findRequiredViewAsType(source, R.id.tv_card_name_bank_card_add, "field 'tvCardNameBankCardAdd'", TextView.class);
    // A required lookup, so a layout without this id fails at bind time, with a message naming the
    // field and the onClick method.
    view = Utils.findRequiredView(source, R.id.btn_choose_list_bank_card_add, "field 'btnChooseListBankCardAdd' and method 'onClick'");
    target.btnChooseListBankCardAdd = Utils.castView(view, R.id.btn_choose_list_bank_card_add, "field 'btnChooseListBankCardAdd'", ImageView.class);
    chooseListView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAccountBankCardAdd = Utils.findRequiredViewAsType(source, R.id.edit_account_bank_card_add, "field 'editAccountBankCardAdd'", EditText.class);
    target.editPhoneBankCardAdd = Utils.findRequiredViewAsType(source, R.id.edit_phone_bank_card_add, "field 'editPhoneBankCardAdd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_bank_card_add, "field 'btnConfirmBankCardAdd' and method 'onClick'");
    target.btnConfirmBankCardAdd = Utils.castView(view, R.id.btn_confirm_bank_card_add, "field 'btnConfirmBankCardAdd'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.coordLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout, "field 'coordLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    BankCardAddActivity target = this.target;
    // Guards against a second unbind after the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.btnConfirmOrderChooseBank = null;
    target.imgIconBankCardAdd = null;
    target.tvCardNameBankCardAdd = null;
    target.btnChooseListBankCardAdd = null;
    target.editAccountBankCardAdd = null;
    target.editPhoneBankCardAdd = null;
    target.btnConfirmBankCardAdd = null;
    target.backPopShowShadow = null;
    target.coordLayout = null;

    // Removes the listeners so the views no longer hold the anonymous listeners, which reference
    // the activity.
    chooseListView.setOnClickListener(null);
    chooseListView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base binding is released after this class has cleared its own fields.
    super.unbind();
  }
}
