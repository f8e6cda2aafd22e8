package com.brilavik.android.app.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brilavik.android.app.R;

/** A sheet listing bank cards (the adapter's rows) with a close button; hides the shadow when it closes. */
public class BankCardPopup extends PopupWindow {

    public BankCardPopup(Activity activity, RecyclerView.Adapter adapter, final View shadow, View.OnClickListener closeClick) {
        super(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.pop_bank_card_list, null);
        view.findViewById(R.id.btn_close_bank_card_pop).setOnClickListener(closeClick);
        ((RecyclerView) view.findViewById(R.id.recycle_bank_card_pop)).setAdapter(adapter);
        setUp(this, view, shadow);
    }

    /** The setup the sheets share: full width, focusable, slides in from below, hides shadow on dismiss. */
    static void setUp(PopupWindow popup, View view, final View shadow) {
        popup.setContentView(view);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.AnimPopOutFromUnder);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (shadow != null) {
            popup.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    shadow.setVisibility(View.GONE);
                }
            });
        }
    }
}
