package com.brilavik.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavik.android.app.R;

/**
 * A profile row: a title and either a chosen value with an arrow (tapping the row chooses) or, with
 * app:uiv_editable="true", a field to type in.
 */
public class UserInfoItemView extends LinearLayout {
    private final TextView tvContent;
    private final EditText etContent;

    public UserInfoItemView(Context context) {
        this(context, null);
    }

    public UserInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = getResources().getDimensionPixelSize(R.dimen.item_padding);
        setPadding(pad, pad, pad, pad);
        LayoutInflater.from(context).inflate(R.layout.view_user_info_item, this, true);
        TextView tvTitle = (TextView) findViewById(R.id.tv_item_title);
        tvContent = (TextView) findViewById(R.id.tv_item_content);
        etContent = (EditText) findViewById(R.id.et_item_content);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItemView);
        tvTitle.setText(a.getString(R.styleable.UserInfoItemView_uiv_title));
        tvContent.setHint(a.getString(R.styleable.UserInfoItemView_uiv_hint));
        etContent.setHint(a.getString(R.styleable.UserInfoItemView_uiv_hint));
        if (a.getBoolean(R.styleable.UserInfoItemView_uiv_editable, false)) {
            tvContent.setVisibility(GONE);
            findViewById(R.id.iv_item_arrow).setVisibility(GONE);
            etContent.setVisibility(VISIBLE);
        }
        a.recycle();
    }

    public String getContent() {
        return tvContent.getText().toString();
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    public EditText getEtContent() {
        return etContent;
    }

    public void setEtContent(String content) {
        etContent.setText(content);
    }

    /** A disabled row takes no taps and no typing. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvContent.setEnabled(enabled);
        etContent.setEnabled(enabled);
    }
}
