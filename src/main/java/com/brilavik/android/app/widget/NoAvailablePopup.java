/*
 * Wrap-content popup that shows a fixed layout growing from the centre, with no data or callbacks.
 * It closes when a touch is released above or below the inner layout.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.brilavik.android.app.R;

/**
 * Description : 无额度popup
 */

public class NoAvailablePopup extends PopupWindow {
    private ProgressBar progressBar;
    private View mView;

    public NoAvailablePopup(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.pop_no_available_ledaidai, null);
        setContentView(mView);

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Grows from the centre, unlike the bottom-sliding list popups.
        setAnimationStyle(R.style.AnimPopBigGrowFromCentre);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(colorDrawable);

        // All touches are consumed, and only ACTION_UP outside pop_layout's band dismisses. For
        // example, with top 100 and bottom 400, y 50 or 420 closes, while y 400 stays because the
        // test is strictly greater.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int top = mView.findViewById(R.id.pop_layout).getTop();
                int bottom = mView.findViewById(R.id.pop_layout).getBottom();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                    if (y > bottom){
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
