/*
 * Full-width popup for choosing a card entry, built in two steps. The constructor inflates the
 * layout, turns off item change animations and configures the window and its dismiss behaviour.
 * bindAdapter must then be called to attach the list adapter and close handler. The anchor view,
 * if given, is hidden on dismiss, and a release above the inner layout dismisses the popup.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;

/**
 * Description : 选择卡券包popup
 */

public class InterestCardBagPopup extends PopupWindow {
    private View contentView;
    private ImageView closeButton;
    private LeRecyclerView recyclerView;

    public InterestCardBagPopup(Context context, final View anchorView) {
        super(context);

        contentView = LayoutInflater.from(context).
                inflate(R.layout.pop_interest_card_bag_choose, null);

        closeButton = (ImageView)
                contentView.findViewById(R.id.btn_pop_card_close);
        recyclerView = (LeRecyclerView)
                contentView.findViewById(R.id.recycle_pop_card_order);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        setContentView(contentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimPopOutFromUnder);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(colorDrawable);

        // The dismiss listener is always installed and does its own null check on the anchor.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (anchorView != null) {
                    if (anchorView.getVisibility() == View.VISIBLE) {
                        anchorView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // All touches are consumed. An ACTION_UP above pop_layout's top dismisses; with top 260, y
        // 90 closes.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int top = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Recycling for the type at position 0 is turned off before the adapter is attached. Calling
     * again replaces the adapter, and a null close handler keeps the earlier one.
     */
    public void bindAdapter(BaseRecyclerAdapter cardBagAdapter, View.OnClickListener closeOnClickListener){
        recyclerView.getRecycledViewPool().setMaxRecycledViews(cardBagAdapter.getItemViewType(0), 0);
        if (closeOnClickListener != null) {
            closeButton.setOnClickListener(closeOnClickListener);
        }
        recyclerView.setAdapter(cardBagAdapter);
    }
}
