/*
 * Full-width popup that explains one card entry. The constructor only inflates the layout, looks
 * up the views and configures the window. bindCardInterest must be called afterwards to attach
 * click handlers and fill the expiry and amount texts. A release above the inner layout dismisses
 * the popup.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.CardInsterest;
import com.brilavik.android.app.util.TimeUtil;

/**
 * Description : 卡券包详情介绍popup
 */

public class CardInterestExplainPopup extends PopupWindow {
    private View contentView;
    ImageView cancelButton;
    ImageView returnButton;
    TextView moneyExplainText;
    TextView timeExplainText;
    TextView chooseText;
    TextView explainText;

    public CardInterestExplainPopup(Context context) {
        super(context);

        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_card_interest_explain, null);
        cancelButton = (ImageView)
                contentView.findViewById(R.id.btn_card_order_cancle);
        returnButton = (ImageView)
                contentView.findViewById(R.id.btn_card_order_return);
        moneyExplainText = (TextView)
                contentView.findViewById(R.id.card_insterest_money_explain);
        timeExplainText = (TextView)
                contentView.findViewById(R.id.card_insterest_time_explain);
        chooseText = (TextView)
                contentView.findViewById(R.id.card_insterest_choose);
        explainText = (TextView)
                contentView.findViewById(R.id.card_insterest_explain);


        // The transparent, non-null background lets the focusable window handle outside touches
        // and back.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimPopOutFromUnder);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(colorDrawable);
        // All touches are consumed. Only an ACTION_UP above pop_layout's top dismisses; with top
        // 180, a release at y 40 closes.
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
     * Null handlers are skipped, so a handler set by an earlier call stays. A null cardInsterest
     * throws NullPointerException. A null or non-numeric cardEndTime makes Long.parseLong throw
     * NumberFormatException.
     */
    public void bindCardInterest(CardInsterest cardInsterest,
                                 View.OnClickListener cancelClick,
                                 View.OnClickListener chooseClick,
                                 View.OnClickListener returnClick,
                                 String explainText) {
        if (cancelClick != null) {
            cancelButton.setOnClickListener(cancelClick);
        }
        if (returnClick != null) {
            returnButton.setOnClickListener(returnClick);
        }
        if (chooseClick != null) {
            chooseText.setOnClickListener(chooseClick);
        }
        // The explanation text is replaced only when the argument is non-empty; otherwise the
        // layout's text or an earlier value remains.
        if (TextUtils.isEmpty(explainText) == false) {
            // this. selects the TextView field, which the parameter of the same name shadows.
            this.explainText.setText(explainText);
        }
        // cardEndTime is parsed as a long of milliseconds and passed to TimeUtil for formatting.
        timeExplainText.setText(
                TimeUtil.milliSecondToDate(Long.parseLong(cardInsterest.cardEndTime)));
        // effectQuota is shown as given, with no formatting.
        moneyExplainText.setText(cardInsterest.effectQuota);
    }
}
