/*
 * Butter Knife binding for the auto-repay bank-card screen. The constructor looks up each required
 * view by id and stores it in the activity's fields, throwing if a view is missing or has the
 * wrong type. The chooser and confirm views get debouncing listeners that forward to the
 * activity's onClick. Both views are kept here so that unbind can detach those listeners. unbind
 * clears the activity's fields and these references, then lets the base binding clear its own.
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

public class BankCardBindAutoRepayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankCardBindAutoRepayActivity target;

  private View chooseListView;

  private View confirmView;

  @UiThread
  public BankCardBindAutoRepayActivity_ViewBinding(BankCardBindAutoRepayActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardBindAutoRepayActivity_ViewBinding(final BankCardBindAutoRepayActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgIconBankCardAutoRepay = Utils.findRequiredViewAsType(source, R.id.img_icon_bank_card_auto_repay, "field 'imgIconBankCardAutoRepay'", ImageView.class);
    target.tvCardNameBankCardAutoRepay = Utils.findRequiredViewAsType(source, R.id.tv_card_name_bank_card_auto_repay, "field 'tvCardNameBankCardAutoRepay'", TextView.class);
    // Looked up as a plain View first because it serves both as a field and as a click target; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_choose_list_bank_card_auto_repay, "field 'btnChooseListBankCardAutoRepay' and method 'onClick'");
    target.btnChooseListBankCardAutoRepay = Utils.castView(view, R.id.btn_choose_list_bank_card_auto_repay, "field 'btnChooseListBankCardAutoRepay'", ImageView.class);
    chooseListView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnChooseBankBankCardAutoRepay = Utils.findRequiredViewAsType(source, R.id.btn_choose_bank_bank_card_auto_repay, "field 'btnChooseBankBankCardAutoRepay'", LinearLayout.class);
    target.editAccountBankCardAutoRepay = Utils.findRequiredViewAsType(source, R.id.edit_account_bank_card_auto_repay, "field 'editAccountBankCardAutoRepay'", EditText.class);
    target.editPhoneBankCardAutoRepay = Utils.findRequiredViewAsType(source, R.id.edit_phone_bank_card_auto_repay, "field 'editPhoneBankCardAutoRepay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_bank_card_auto_repay, "field 'btnConfirmBankCardAutoRepay' and method 'onClick'");
    target.btnConfirmBankCardAutoRepay = Utils.castView(view, R.id.btn_confirm_bank_card_auto_repay, "field 'btnConfirmBankCardAutoRepay'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAgreeConfirmBankCardAutoRepay = Utils.findRequiredViewAsType(source, R.id.tv_agree_confirm_bank_card_auto_repay, "field 'tvAgreeConfirmBankCardAutoRepay'", TextView.class);
    // Bound without a type cast because the field is declared as a plain View.
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.coordLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout, "field 'coordLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    BankCardBindAutoRepayActivity target = this.target;
    // A second unbind call throws instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.imgIconBankCardAutoRepay = null;
    target.tvCardNameBankCardAutoRepay = null;
    target.btnChooseListBankCardAutoRepay = null;
    target.btnChooseBankBankCardAutoRepay = null;
    target.editAccountBankCardAutoRepay = null;
    target.editPhoneBankCardAutoRepay = null;
    target.btnConfirmBankCardAutoRepay = null;
    target.tvAgreeConfirmBankCardAutoRepay = null;
    target.backPopShowShadow = null;
    target.coordLayout = null;

    // Detaching the listeners stops them from calling onClick on an activity whose view fields are
    // now null.
    chooseListView.setOnClickListener(null);
    chooseListView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
