/*
 * Connects BorrowMoneyDetailPeriodsActivity's view fields to the views in its layout, and sends
 * clicks on four of those views to the activity's onClick, using ButterKnife's Utils helpers. The
 * constructor first lets the base binding fill its own fields. It then looks up each required view
 * by id under a source root, casts it to the field's declared type and stores it on the target.
 * The four clickable views are also kept in this object, so unbind can later remove their
 * listeners. unbind undoes all of this once: it nulls the target's fields, clears the listeners,
 * then lets the base binding release its part.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.BorrowSeekBar;
import com.brilavik.android.app.widget.ProgressRocketRingView;

public class BorrowMoneyDetailPeriodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields get filled; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private BorrowMoneyDetailPeriodsActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their click
   * listeners after the matching target fields have already been nulled.
   */
  private View showPeriodsView;

  private View goBorrowView;

  private View checkContractView;

  private View purposeView;

  @UiThread
  public BorrowMoneyDetailPeriodsActivity_ViewBinding(BorrowMoneyDetailPeriodsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window
    // hierarchy can be found; the required lookups only succeed once the layout is in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowMoneyDetailPeriodsActivity_ViewBinding(final BorrowMoneyDetailPeriodsActivity target,
      View source) {
    // The base binding runs first, from the same root, so BaseActivity's fields are filled before
    // this activity's fields.
    super(target, source);

    this.target = target;

    // Reused holder for each clickable view, from lookup through the cast into its field to
    // listener setup.
    View view;
    // A findRequiredViewAsType call throws an exception naming the quoted field if the id is
    // missing or the view has another type, so a layout mismatch fails here rather than showing up
    // later as a null field.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rocketProgress = Utils.findRequiredViewAsType(source, R.id.rocket_progress, "field 'rocketProgress'", ProgressRocketRingView.class);
    target.tvUserQuotaBorrowMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.tv_user_quota_max_quota_borrow_money_detail_periods, "field 'tvUserQuotaBorrowMoneyDetailPeriods'", TextView.class);
    target.topUserinfo = Utils.findRequiredViewAsType(source, R.id.top_userinfo, "field 'topUserinfo'", LinearLayout.class);
    target.llTopHome = Utils.findRequiredViewAsType(source, R.id.ll_top_home, "field 'llTopHome'", RelativeLayout.class);
    target.seekbarBorrowMoneyBorrowMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.seekbar_borrow_money_borrow_money_detail_periods, "field 'seekbarBorrowMoneyBorrowMoneyDetailPeriods'", BorrowSeekBar.class);
    target.seekbarBorrowPeriodsBorrowMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.seekbar_borrow_periods_borrow_money_detail_periods, "field 'seekbarBorrowPeriodsBorrowMoneyDetailPeriods'", BorrowSeekBar.class);
    target.tvBorrowMoneyBorrowMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money_borrow_money_detail_periods, "field 'tvBorrowMoneyBorrowMoneyDetailPeriods'", TextView.class);
    target.tvBorrowPeriodsBorrowMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.tv_borrow_periods_borrow_money_detail_periods, "field 'tvBorrowPeriodsBorrowMoneyDetailPeriods'", TextView.class);
    // Clickable views are found untyped first, so that the same reference can be cast into the
    // field and also kept for listener removal; the description names onClick, so an error message
    // mentions the method as well.
    view = Utils.findRequiredView(source, R.id.btn_show_periods_money_detail_periods, "field 'btnShowPeriodsMoneyDetailPeriods' and method 'onClick'");
    target.btnShowPeriodsMoneyDetailPeriods = Utils.castView(view, R.id.btn_show_periods_money_detail_periods, "field 'btnShowPeriodsMoneyDetailPeriods'", LinearLayout.class);
    showPeriodsView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once; each listener passes the clicked view on, which lets
    // the activity branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMonthlyPayMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.tv_monthly_pay_money_detail_periods, "field 'tvMonthlyPayMoneyDetailPeriods'", TextView.class);
    target.tvMonthlyPayPrincipalMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.tv_monthly_pay_principal_money_detail_periods, "field 'tvMonthlyPayPrincipalMoneyDetailPeriods'", TextView.class);
    target.tvMonthlyPayInterestMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.tv_monthly_pay_interest_money_detail_periods, "field 'tvMonthlyPayInterestMoneyDetailPeriods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_money_product_detail_go_borrow, "field 'btnMoneyProductDetailGoBorrow' and method 'onClick'");
    target.btnMoneyProductDetailGoBorrow = Utils.castView(view, R.id.btn_money_product_detail_go_borrow, "field 'btnMoneyProductDetailGoBorrow'", Button.class);
    goBorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layMoneyProductDetailGoBorrow = Utils.findRequiredViewAsType(source, R.id.lay_money_product_detail_go_borrow, "field 'layMoneyProductDetailGoBorrow'", LinearLayout.class);
    target.layUserQuotaMaxQuotaBorrowMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.lay_user_quota_max_quota_borrow_money_detail_periods, "field 'layUserQuotaMaxQuotaBorrowMoneyDetailPeriods'", LinearLayout.class);
    target.tvUserQuotaTrialBorrowMoneyDetailPeriods = Utils.findRequiredViewAsType(source, R.id.tv_user_quota_trial_borrow_money_detail_periods, "field 'tvUserQuotaTrialBorrowMoneyDetailPeriods'", LinearLayout.class);
    // Bound as a plain View with no cast, so this id may belong to any widget type.
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.checkCheckContractDetailPeriods = Utils.findRequiredViewAsType(source, R.id.check_check_contract_detail_periods, "field 'checkCheckContractDetailPeriods'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_check_contract_detail_periods, "field 'btnCheckContractDetailPeriods' and method 'onClick'");
    target.btnCheckContractDetailPeriods = Utils.castView(view, R.id.btn_check_contract_detail_periods, "field 'btnCheckContractDetailPeriods'", TextView.class);
    checkContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.uu = Utils.findRequiredViewAsType(source, R.id.uu, "field 'uu'", RelativeLayout.class);
    target.tvBorrowPeriodsBorrowMoneyDetailPurpose = Utils.findRequiredViewAsType(source, R.id.tv_borrow_periods_borrow_money_detail_purpose, "field 'tvBorrowPeriodsBorrowMoneyDetailPurpose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_borrow_periods_borrow_money_detail_purpose, "field 'btnBorrowPeriodsBorrowMoneyDetailPurpose' and method 'onClick'");
    target.btnBorrowPeriodsBorrowMoneyDetailPurpose = Utils.castView(view, R.id.btn_borrow_periods_borrow_money_detail_purpose, "field 'btnBorrowPeriodsBorrowMoneyDetailPurpose'", LinearLayout.class);
    purposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the steps below can still reach the
    // activity.
    BorrowMoneyDetailPeriodsActivity target = this.target;
    // A repeated unbind throws instead of running again over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the views; the activity must not use these fields
    // after unbind.
    target.tbToolbar = null;
    target.tvTitle = null;
    target.rocketProgress = null;
    target.tvUserQuotaBorrowMoneyDetailPeriods = null;
    target.topUserinfo = null;
    target.llTopHome = null;
    target.seekbarBorrowMoneyBorrowMoneyDetailPeriods = null;
    target.seekbarBorrowPeriodsBorrowMoneyDetailPeriods = null;
    target.tvBorrowMoneyBorrowMoneyDetailPeriods = null;
    target.tvBorrowPeriodsBorrowMoneyDetailPeriods = null;
    target.btnShowPeriodsMoneyDetailPeriods = null;
    target.tvMonthlyPayMoneyDetailPeriods = null;
    target.tvMonthlyPayPrincipalMoneyDetailPeriods = null;
    target.tvMonthlyPayInterestMoneyDetailPeriods = null;
    target.btnMoneyProductDetailGoBorrow = null;
    target.layMoneyProductDetailGoBorrow = null;
    target.layUserQuotaMaxQuotaBorrowMoneyDetailPeriods = null;
    target.tvUserQuotaTrialBorrowMoneyDetailPeriods = null;
    target.backPopShowShadow = null;
    target.checkCheckContractDetailPeriods = null;
    target.btnCheckContractDetailPeriods = null;
    target.uu = null;
    target.tvBorrowPeriodsBorrowMoneyDetailPurpose = null;
    target.btnBorrowPeriodsBorrowMoneyDetailPurpose = null;

    // Each listener captures the target, so it is removed to keep the views from holding the
    // activity reachable.
    showPeriodsView.setOnClickListener(null);
    showPeriodsView = null;
    goBorrowView.setOnClickListener(null);
    goBorrowView = null;
    checkContractView.setOnClickListener(null);
    checkContractView = null;
    purposeView.setOnClickListener(null);
    purposeView = null;

    // The base fields are released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
