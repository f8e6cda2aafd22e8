/*
 * Full-width popup showing instalment rows from a caller-supplied adapter, plus total, principal
 * and interest summary texts. The constructor does all the setup. It wires the close button, hides
 * the optional anchor view on dismiss, fills the summary texts and attaches the adapter. It also
 * makes the window focusable with a transparent background and closes it when a touch is released
 * above or below the inner layout.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;

/**
 * Description : 借款分期详情popup
 */

public class BorrowPeriodsPopup extends PopupWindow {
    private View mView;
    private ImageView closeButton;
    private LeRecyclerView recyclerView;
    private TextView totalText;
    private TextView principalText;
    private TextView interestText;

    public BorrowPeriodsPopup(Context context, BaseRecyclerAdapter adapter,
                              final View anchorView,
                              View.OnClickListener closeClick,
                              String total,
                              String principal,
                              String interest) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_borrow_money_periods, null);

        closeButton = (ImageView)
                mView.findViewById(R.id.btn_close);
        totalText = (TextView)
                mView.findViewById(R.id.tv_period_total);
        principalText = (TextView)
                mView.findViewById(R.id.tv_period_principal);
        interestText = (TextView)
                mView.findViewById(R.id.tv_period_interest);

        recyclerView = (LeRecyclerView)
                mView.findViewById(R.id.recycle_list);
        if (closeClick != null) {
            closeButton.setOnClickListener(closeClick);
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

        // The three summary texts are set together only when all three are non-empty. If any one
        // is null or empty, none is set and the layout's defaults stay.
        if (TextUtils.isEmpty(total) == false
                && TextUtils.isEmpty(principal) == false
                && TextUtils.isEmpty(interest) == false) {
            totalText.setText(total);
            principalText.setText(principal);
            interestText.setText(interest);
        }

        recyclerView.setAdapter(adapter);
        // Zero pool size for the type at position 0 turns off reuse of those views. The following
        // cast requires a SimpleItemAnimator and turns off change animations.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getItemViewType(0), 0);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        setContentView(mView);

        // Full width, unlike the wrap-content unbind popups.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimPopOutFromUnder);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(colorDrawable);

        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Releases outside pop_layout's vertical band dismiss. For example, with top 200
                // and bottom 900, y 150 or y 950 closes and y 500 stays; y exactly 900 also stays
                // because both tests are strict.
                int top = mView.findViewById(R.id.pop_layout).getTop();
                int bottom = mView.findViewById(R.id.pop_layout).getBottom();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                    if ( y > bottom){
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
