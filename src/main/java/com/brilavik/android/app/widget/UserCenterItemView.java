package com.brilavik.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavik.android.app.R;

/** A row of the user centre: a title (app:ucv_title) and an icon at the end, an arrow unless set otherwise. */
public class UserCenterItemView extends LinearLayout {
    private final ImageView ivArrow;

    public UserCenterItemView(Context context) {
        this(context, null);
    }

    public UserCenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = getResources().getDimensionPixelSize(R.dimen.item_padding);
        setPadding(pad, pad, pad, pad);
        LayoutInflater.from(context).inflate(R.layout.view_user_center_item, this, true);
        ivArrow = (ImageView) findViewById(R.id.iv_item_arrow);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserCenterItemView);
        ((TextView) findViewById(R.id.tv_item_title)).setText(a.getString(R.styleable.UserCenterItemView_ucv_title));
        a.recycle();
    }

    public void setArrowView(int resId) {
        ivArrow.setImageResource(resId);
    }
}
