/*
 * Binds DrawCashConfirmFragment's three views by id and routes taps on the confirm view to its
 * onClick method. The fragment's fields and the click listener are set while binding and cleared
 * again in unbind, which may run only once.
 */
package com.brilavik.android.app.ui.fragment.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.fragment.base.BaseFragment_ViewBinding;
import com.brilavik.android.app.widget.PriceTextView;

public class DrawCashConfirmFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null only while bound; unbind uses it to detect a second call.
     */
    private DrawCashConfirmFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View confirmButton;

    @UiThread
    public DrawCashConfirmFragment_ViewBinding(final DrawCashConfirmFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail at bind time when an id is missing from the layout or its view has
        // another type.
        target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
        target.ptv_draw_cash_amount = Utils.findRequiredViewAsType(source, R.id.ptv_draw_cash_amount, "field 'ptv_draw_cash_amount'", PriceTextView.class);
        target.spi_bank_account = Utils.findRequiredViewAsType(source, R.id.spi_bank_account, "field 'spi_bank_account'", Spinner.class);
        confirmButton = Utils.findRequiredView(source, R.id.tv_draw_cash_confirm, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on confirm
        // calls onClick once.
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        DrawCashConfirmFragment target = this.target;
        // A repeated unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_order_code = null;
        target.ptv_draw_cash_amount = null;
        target.spi_bank_account = null;

        // The listener is removed so the button no longer holds a reference to the fragment.
        confirmButton.setOnClickListener(null);
        confirmButton = null;

        super.unbind();
    }
}
