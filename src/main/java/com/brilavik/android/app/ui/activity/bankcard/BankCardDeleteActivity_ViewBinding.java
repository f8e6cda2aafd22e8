/*
 * Connects BankCardDeleteActivity's bound fields and its onClick method to the views of its
 * layout. The constructor looks up each view by id under the source view and assigns it to the
 * matching activity field. It also attaches listeners to the delete and cancel buttons, and both
 * listeners call target.onClick, which tells the buttons apart by id. unbind reverses this: it
 * clears every field, detaches both listeners, and then lets the base class unbind.
 */
package com.brilavik.android.app.ui.activity.bankcard;

import android.support.annotation.UiThread;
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

public class BankCardDeleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private BankCardDeleteActivity target;

  /**
   * The two button views are kept so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View deleteButtonView;

  private View cancelButtonView;

  @UiThread
  public BankCardDeleteActivity_ViewBinding(BankCardDeleteActivity target) {
    // With no source view given, every lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardDeleteActivity_ViewBinding(final BankCardDeleteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The error
    // message names the field, as in the string argument.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBandCardDelete = Utils.findRequiredViewAsType(source, R.id.img_band_card_delete, "field 'imgBandCardDelete'", ImageView.class);
    target.tvNameBandCardDelete = Utils.findRequiredViewAsType(source, R.id.tv_name_band_card_delete, "field 'tvNameBandCardDelete'", TextView.class);
    target.tvAccountBandCardDelete = Utils.findRequiredViewAsType(source, R.id.tv_account_band_card_delete, "field 'tvAccountBandCardDelete'", TextView.class);
    target.liBandCardDelete = Utils.findRequiredViewAsType(source, R.id.li_band_card_delete, "field 'liBandCardDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_bank_card_delete, "field 'btnDeleteBankCardDelete' and method 'onClick'");
    target.btnDeleteBankCardDelete = Utils.castView(view, R.id.btn_delete_bank_card_delete, "field 'btnDeleteBankCardDelete'", Button.class);
    deleteButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap on delete does not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle_bank_card_delete, "field 'btnCancleBankCardDelete' and method 'onClick'");
    target.btnCancleBankCardDelete = Utils.castView(view, R.id.btn_cancle_bank_card_delete, "field 'btnCancleBankCardDelete'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.coordLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout, "field 'coordLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    BankCardDeleteActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.imgBandCardDelete = null;
    target.tvNameBandCardDelete = null;
    target.tvAccountBandCardDelete = null;
    target.liBandCardDelete = null;
    target.btnDeleteBankCardDelete = null;
    target.btnCancleBankCardDelete = null;
    target.backPopShowShadow = null;
    target.coordLayout = null;

    // Removing the listeners drops their reference to the activity held by the buttons.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    // The base class unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
