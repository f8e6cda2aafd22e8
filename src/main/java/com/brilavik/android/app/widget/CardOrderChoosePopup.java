/*
 * Full-width popup that lists selectable entries from a caller-supplied adapter and has a close
 * button. Everything is set up in the constructor: the close handler, the adapter with change
 * animations off, and a focusable window with a transparent background. A release above the inner
 * layout dismisses the popup.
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
 * Description : 卡券包选择popup
 */

public class CardOrderChoosePopup extends PopupWindow {
    private View contentView;
    private ImageView closeButton;
    private LeRecyclerView recyclerView;

    public CardOrderChoosePopup(Context context, BaseRecyclerAdapter orderChooseAdapter,
                                View.OnClickListener closeClickListener){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_card_order_choose, null);

        closeButton = (ImageView)
                contentView.findViewById(R.id.btn_pop_card_order);
        recyclerView = (LeRecyclerView)
                contentView.findViewById(R.id.recycle_pop_card_order);

        // A null listener leaves the close button without a handler.
        if(closeClickListener != null){
            closeButton.setOnClickListener(closeClickListener);
        }

        // The cast on the next statement requires a SimpleItemAnimator. Turning off change
        // animations makes item updates redraw in place without the change animation.
        recyclerView.setAdapter(orderChooseAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        setContentView(contentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimPopOutFromUnder);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        // The transparent, non-null background lets the focusable window handle outside touches
        // and back.
        setBackgroundDrawable(colorDrawable);


        // All touches are consumed. An ACTION_UP above pop_layout's top dismisses; with top 320, y
        // 100 closes and y 400 stays.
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

        setContentView(contentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
