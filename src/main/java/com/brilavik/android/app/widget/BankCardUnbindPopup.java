/*
 * Popup that lists rows from a caller-supplied RecyclerView adapter and offers close and unbind
 * buttons whose handlers come from the caller. The constructor inflates the layout and wires the
 * listeners. It then attaches the adapter and sets up a wrap-content, focusable,
 * transparent-background window that closes when a touch is released above the inner layout. An
 * anchor view, when given, is hidden on dismiss. resetRecycler and refreshData let the caller
 * rebuild or refresh the list later through the stored adapter.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;

/**
 * Description : 银行卡解绑popup
 */

public class BankCardUnbindPopup extends PopupWindow {
    private View mView;
    private ImageView closeButton;
    private LeRecyclerView recyclerView;
    private Button unbindButton;
    /**
     * Kept so resetRecycler can reattach the same adapter.
     */
    private BaseRecyclerAdapter adapter;

    public BankCardUnbindPopup(Context context, BaseRecyclerAdapter adapter,
                               final View anchorView,
                               View.OnClickListener closeClick,
                               View.OnClickListener unbindClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.adapter = adapter;
        // Inflated with a null parent, so the root's layout params are not applied; the window
        // size set below governs.
        mView = inflater.inflate(R.layout.pop_bank_card_unbind_repay, null);

        closeButton = (ImageView)
                mView.findViewById(R.id.btn_cancle_bank_card_unbind_pop);
        recyclerView = (LeRecyclerView)
                mView.findViewById(R.id.recycle_bank_card_unbind_pop);
        unbindButton = (Button)
                mView.findViewById(R.id.btn_unbind_order_card_bank_detail);
        if (closeClick != null) {
            closeButton.setOnClickListener(closeClick);
        }
        if (unbindClick != null) {
            unbindButton.setOnClickListener(unbindClick);
        }

        // Without an anchor no dismiss listener is installed. With one, it is hidden only if it is
        // currently visible.
        if (anchorView != null) {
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
        }

        recyclerView.setAdapter(adapter);
        // A pool size of 0 for the view type at position 0 stops views of that type from being
        // reused, so each bind gets a fresh view. The adapter must be non-null, and
        // getItemViewType(0) is called even when the list is empty.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getItemViewType(0), 0);


        setContentView(mView);

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimPopOutFromUnder);
        // A non-null, fully transparent background lets the focusable window handle outside
        // touches and back without drawing a visible frame.
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(colorDrawable);

        // Every touch on the root is consumed. Only an ACTION_UP whose y lies above pop_layout's
        // top dismisses. For example, with top 300, a release at y 120 closes the popup and a
        // release at y 450 does not.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int top = mView.findViewById(R.id.pop_layout).getTop();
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
     * Rebuilds the list from scratch. It drops the current child views, reattaches the stored
     * adapter, turns off change animations and reapplies the zero recycle limit. The item animator
     * must be a SimpleItemAnimator or the cast throws.
     */
    public void resetRecycler() {
        recyclerView.removeAllViews();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getItemViewType(0), 0);
    }

    /**
     * Rebinds all rows through the attached adapter; does nothing when no adapter is attached.
     */
    public void refreshData() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
