/*
 * Binds the views of a repayment-confirmation screen to fields of a
 * BorrowOrderConfirmRepayActivity and routes clicks on three of them to its onClick. The
 * constructor looks each view up by ID under a root view, which defaults to the window's decor
 * view. It then assigns the views to the activity's fields and attaches debouncing listeners to
 * the three clickable ones. unbind reverses this: it nulls every bound field and detaches each
 * listener. The instance can be unbound once; a second call throws.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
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

public class BorrowOrderConfirmRepayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses its null state to detect a repeated call.
   */
  private BorrowOrderConfirmRepayActivity target;

  /**
   * Kept, along with the next two fields, so unbind can detach the listener it set on this view.
   */
  private View chooseBankView;

  private View getIdentifyingCodeView;

  private View repaymentView;

  @UiThread
  public BorrowOrderConfirmRepayActivity_ViewBinding(BorrowOrderConfirmRepayActivity target) {
    // The decor view is the window's root view, so IDs are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowOrderConfirmRepayActivity_ViewBinding(final BorrowOrderConfirmRepayActivity target,
      View source) {
    // The superclass binds its own fields from the same root view before this class binds its
    // fields.
    super(target, source);

    this.target = target;

    // Throws if the ID is absent or the view is not a Toolbar; the quoted text names the field in
    // that error.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirmOrderRepayCode = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_repay_code, "field 'tvConfirmOrderRepayCode'", TextView.class);
    target.tvConfirmOrderRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_repay_money, "field 'tvConfirmOrderRepayMoney'", TextView.class);
    // Fetched untyped first so the same View can be cast for the field, stored for unbind, and
    // given a listener.
    View view = Utils.findRequiredView(source, R.id.btn_confirm_order_choose_bank, "field 'btnConfirmOrderChooseBank' and method 'onClick'");
    target.btnConfirmOrderChooseBank = Utils.castView(view, R.id.btn_confirm_order_choose_bank, "field 'btnConfirmOrderChooseBank'", LinearLayout.class);
    chooseBankView = view;
    // Repeated clicks in quick succession are dropped; all three listeners call the same onClick,
    // which must tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.editConfirmOrderEditBankCardAccount = Utils.findRequiredViewAsType(source, R.id.edit_confirm_order_edit_bank_card_account, "field 'editConfirmOrderEditBankCardAccount'", EditText.class);
    target.editConfirmOrderEditBankPhoneAccount = Utils.findRequiredViewAsType(source, R.id.edit_confirm_order_edit_bank_phone_account, "field 'editConfirmOrderEditBankPhoneAccount'", EditText.class);
    target.editConfirmOrderIdentifyingCode = Utils.findRequiredViewAsType(source, R.id.edit_confirm_order_identifying_code, "field 'editConfirmOrderIdentifyingCode'", EditText.class);
    // The local is reused for each clickable view, so each must be saved to its own field before
    // the next lookup.
    view = Utils.findRequiredView(source, R.id.btn_confirm_order_get_identifying_code, "field 'btnConfirmOrderGetIdentifyingCode' and method 'onClick'");
    target.btnConfirmOrderGetIdentifyingCode = Utils.castView(view, R.id.btn_confirm_order_get_identifying_code, "field 'btnConfirmOrderGetIdentifyingCode'", TextView.class);
    getIdentifyingCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_order_repayment, "field 'btnConfirmOrderRepayment' and method 'onClick'");
    target.btnConfirmOrderRepayment = Utils.castView(view, R.id.btn_confirm_order_repayment, "field 'btnConfirmOrderRepayment'", Button.class);
    repaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvConfirmOrderBankCardName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_bank_card_name, "field 'tvConfirmOrderBankCardName'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this ID is accepted.
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.imgConfirmOrderBankCard = Utils.findRequiredViewAsType(source, R.id.img_confirm_order_bank_card, "field 'imgConfirmOrderBankCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    BorrowOrderConfirmRepayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above.
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.tvConfirmOrderRepayCode = null;
    target.tvConfirmOrderRepayMoney = null;
    target.btnConfirmOrderChooseBank = null;
    target.editConfirmOrderEditBankCardAccount = null;
    target.editConfirmOrderEditBankPhoneAccount = null;
    target.editConfirmOrderIdentifyingCode = null;
    target.btnConfirmOrderGetIdentifyingCode = null;
    target.btnConfirmOrderRepayment = null;
    target.tvConfirmOrderBankCardName = null;
    target.backPopShowShadow = null;
    target.imgConfirmOrderBankCard = null;

    // Each anonymous listener captures the activity, so removing the listeners lets the views stop
    // holding a reference to it.
    chooseBankView.setOnClickListener(null);
    chooseBankView = null;
    getIdentifyingCodeView.setOnClickListener(null);
    getIdentifyingCodeView = null;
    repaymentView.setOnClickListener(null);
    repaymentView = null;

    // The base fields are cleared last, which mirrors the binding order in the constructor.
    super.unbind();
  }
}
