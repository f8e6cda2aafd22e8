package com.brilavik.android.app.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavik.android.app.R;

/** A sheet to pick the orders a card repays automatically: a prompt, the orders, close and confirm. */
public class RepayOrderBindPopup extends PopupWindow {

    public RepayOrderBindPopup(Activity activity, RecyclerView.Adapter adapter, View shadow, String prompt,
                               View.OnClickListener closeClick, View.OnClickListener confirmClick) {
        super(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.pop_repay_order_bind, null);
        ((TextView) view.findViewById(R.id.tv_prompt_repay_order_bind_pop)).setText(prompt);
        ((RecyclerView) view.findViewById(R.id.recycle_repay_order_bind_pop)).setAdapter(adapter);
        view.findViewById(R.id.btn_close_repay_order_bind_pop).setOnClickListener(closeClick);
        view.findViewById(R.id.btn_confirm_repay_order_bind_pop).setOnClickListener(confirmClick);
        BankCardPopup.setUp(this, view, shadow);
    }
}
