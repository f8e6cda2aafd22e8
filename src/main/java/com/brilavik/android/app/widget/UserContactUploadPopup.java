/*
 * Shows a centred popup from the pop_user_contact_upload layout asking to upload the contact list,
 * with cancel and confirm buttons. Cancel always just dismisses. What confirm does comes from the
 * caller. Releasing a touch above or below the pop_layout box also dismisses. Every dismissal
 * hides the anchor view if it is visible.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavik.android.app.R;

/**
 * <p>描述：上传用户通讯录</p>
 */

public class UserContactUploadPopup extends PopupWindow {

    private View mView;

    private TextView cancelButton;

    private TextView confirmButton;

    public UserContactUploadPopup(Context context, View.OnClickListener confirmClick, final View anchor) {
        super(context);

        // 获取布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mView = inflater.inflate(R.layout.pop_user_contact_upload, null);

        cancelButton = (TextView) mView.findViewById(R.id.btn_cancle);
        confirmButton = (TextView) mView.findViewById(R.id.btn_confirm);

        // Cancel offers the caller no hook; it only closes the popup, which in turn hides the
        // anchor.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The confirm listener does not dismiss on its own; a confirm handler that should close
        // the popup must call dismiss.
        if (confirmClick != null)
            confirmButton.setOnClickListener(confirmClick);

        // 设置关闭事件
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the anchor only when it is VISIBLE; GONE or INVISIBLE anchors are left as
                // they are.
                if (anchor != null)
                    if (anchor.getVisibility() == View.VISIBLE) {
                        anchor.setVisibility(View.GONE);
                    }
            }
        });


        // 设置PopupWindow的View
        this.setContentView(mView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimPopBigGrowFromCentre);
        // 不设置背景
        this.setBackgroundDrawable(null);

        // 响应点击事件
        mView.setOnTouchListener(new View.OnTouchListener() {
            // Dismisses when the release y falls outside pop_layout's top and bottom. With top 300
            // and bottom 700, a release at 250 or 760 closes it and one at 500 keeps it open. The
            // touch is consumed either way.
            public boolean onTouch(View v, MotionEvent event) {
                int topLayout = UserContactUploadPopup.this.mView.findViewById(R.id.pop_layout).getTop();
                int bottomLayout = UserContactUploadPopup.this.mView.findViewById(R.id.pop_layout).getBottom();
                int ev = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (ev < topLayout) {
                        dismiss();
                    }
                    if (ev > bottomLayout) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

}
