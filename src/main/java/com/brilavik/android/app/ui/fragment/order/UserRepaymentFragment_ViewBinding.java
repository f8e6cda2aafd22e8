/*
 * Connects UserRepaymentFragment's annotated fields to views in the inflated layout and routes
 * four views' clicks to its onClick. The constructor looks up each id in source, casts it to the
 * field type, and keeps each clickable view so that unbind can later remove its listener. unbind
 * clears the fragment's fields and those listeners, then lets the base binding clear its own. A
 * second call to unbind throws IllegalStateException.
 */
package com.brilavik.android.app.ui.fragment.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.fragment.base.BaseFragment_ViewBinding;
import com.brilavik.android.app.widget.PriceTextView;

public class UserRepaymentFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private UserRepaymentFragment target;

    /**
     * These views carry click listeners and are kept only so unbind can detach them.
     */
    private View getCodeView;
    private View repayPlanView;
    private View confirmView;
    private View supportBankView;

    @UiThread
    public UserRepaymentFragment_ViewBinding(final UserRepaymentFragment target, View source) {
        // The base binding sets up the base fragment's own bindings first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is absent from source or
        // the view is of another type.
        target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
        target.et_repay_amount = Utils.findRequiredViewAsType(source, R.id.et_repay_amount, "field 'et_repay_amount'", EditText.class);
        target.ptv_current_should_repay_amount = Utils.findRequiredViewAsType(source, R.id.ptv_current_should_repay_amount, "field 'ptv_current_should_repay_amount'", PriceTextView.class);
        target.ptv_wait_repay_amount = Utils.findRequiredViewAsType(source, R.id.ptv_wait_repay_amount, "field 'ptv_wait_repay_amount'", PriceTextView.class);

        target.spi_bank_account = Utils.findRequiredViewAsType(source, R.id.spi_bank_account, "field 'spi_bank_account'", Spinner.class);
        target.et_reserved_mobile = Utils.findRequiredViewAsType(source, R.id.et_reserved_mobile, "field 'et_reserved_mobile'", EditText.class);
        target.et_identifying_code = Utils.findRequiredViewAsType(source, R.id.et_identifying_code, "field 'et_identifying_code'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_get_identifying_code, "field 'tv_get_identifying_code' and method 'onClick'");
        target.tv_get_identifying_code = Utils.castView(view, R.id.tv_get_identifying_code, "field 'tv_get_identifying_code'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has
        // been handled, so a rapid double tap reaches onClick once.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_repayment_plan, "field 'tv_repayment_plan' and method 'onClick'");
        target.tv_repayment_plan = Utils.castView(view, R.id.tv_repayment_plan, "field 'tv_repayment_plan'", TextView.class);
        repayPlanView = view;
        repayPlanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_repayment_confirm, "field 'btn_repayment_confirm' and method 'onClick'");
        target.btn_repayment_confirm = Utils.castView(view, R.id.btn_repayment_confirm, "field 'btn_repayment_confirm'", Button.class);
        confirmView = view;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvInterestCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_interest_card_detail, "field 'tvInterestCardDetail'", TextView.class);
        target.tvInterestCardChange = Utils.findRequiredViewAsType(source, R.id.tv_interest_card_change, "field 'tvInterestCardChange'", TextView.class);

        // tv_support_bank has no field in the fragment; only its click is routed.
        supportBankView = Utils.findRequiredView(source, R.id.tv_support_bank, "method 'onClick'");
        supportBankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserRepaymentFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_order_code = null;
        target.et_repay_amount = null;
        target.ptv_current_should_repay_amount = null;
        target.ptv_wait_repay_amount = null;

        target.spi_bank_account = null;
        target.et_reserved_mobile = null;
        target.et_identifying_code = null;
        target.tv_get_identifying_code = null;

        target.tv_repayment_plan = null;
        target.btn_repayment_confirm = null;
        target.tvInterestCardDetail = null;
        target.tvInterestCardChange = null;

        // Removing the listeners stops these views from keeping a reference to the fragment
        // through the click callbacks.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        repayPlanView.setOnClickListener(null);
        repayPlanView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        supportBankView.setOnClickListener(null);
        supportBankView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
