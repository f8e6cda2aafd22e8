package com.brilavik.android.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/** An amount: the text shown after a smaller "¥" sign. */
public class PriceTextView extends AppCompatTextView {
    private static final String SIGN = "¥";

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(text) && !text.toString().startsWith(SIGN)) {
            SpannableString price = new SpannableString(SIGN + text);
            price.setSpan(new RelativeSizeSpan(0.6f), 0, SIGN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = price;
        }
        super.setText(text, type);
    }
}
