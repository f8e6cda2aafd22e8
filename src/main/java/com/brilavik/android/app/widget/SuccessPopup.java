package com.brilavik.android.app.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavik.android.app.R;

/** A small centred notice that an action succeeded ("操作成功" unless a message is given); hides the shadow when it closes. */
public class SuccessPopup extends PopupWindow {

    public SuccessPopup(Activity activity, View shadow) {
        this(activity, shadow, null);
    }

    public SuccessPopup(Activity activity, final View shadow, String message) {
        super(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.pop_success, null);
        if (message != null) {
            ((TextView) view.findViewById(R.id.tv_success_message)).setText(message);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimPopBigGrowFromCentre);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (shadow != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    shadow.setVisibility(View.GONE);
                }
            });
        }
    }
}
