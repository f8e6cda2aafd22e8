/*
 * Popup that shows caller-supplied rows with close and unbind buttons, all set up in the
 * constructor. It does not keep the adapter and has no methods for rebuilding or refreshing later.
 * It turns off item change animations but leaves view recycling at its default. An optional anchor
 * view is hidden on dismiss, and a release above the inner layout dismisses the popup.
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
 * Description : 银行卡解绑
 */

public class BankCardUnbindSimplePopup extends PopupWindow {
    private View mView;
    private ImageView closeButton;
    private LeRecyclerView recyclerView;
    private Button unbindButton;

    public BankCardUnbindSimplePopup(Context context, BaseRecyclerAdapter adapter,
                               final View anchorView,
                               View.OnClickListener closeClick,
                               View.OnClickListener unbindClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the same layout and view ids as BankCardUnbindPopup.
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

        // Without an anchor no dismiss listener is installed. With one, it is hidden only while
        // visible.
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

        // The cast on the next statement requires the RecyclerView's animator to be a
        // SimpleItemAnimator.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        setContentView(mView);

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimPopOutFromUnder);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        // A transparent, non-null background lets the focusable window handle outside touches and
        // back.
        setBackgroundDrawable(colorDrawable);

        // All touches are consumed. An ACTION_UP above pop_layout's top dismisses; for example,
        // with top 250, y 100 closes and y 300 stays.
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

}
