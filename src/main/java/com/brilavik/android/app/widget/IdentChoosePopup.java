/*
 * Shows a centred popup from the pop_user_photo_choose_ident layout with two tappable rows, camera
 * and photo. What a tap on either row does comes entirely from the caller's listeners. Releasing a
 * touch above or below the pop_layout box dismisses the popup. Dismissal also hides the anchor
 * view if it is visible, so the caller's anchor closes together with the popup.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brilavik.android.app.R;

/**
 * <p>描述：选择拍照还是从相册获取身份证照片的框框</p>
 */

public class IdentChoosePopup extends PopupWindow {

    private View mView;
    private LinearLayout cameraButton;
    private LinearLayout photoButton;

    public IdentChoosePopup(Context context, final View.OnClickListener cameraClick, final View.OnClickListener photoClick, final View anchor) {
        super(context);

        // 获取布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_user_photo_choose_ident, null);
        cameraButton = (LinearLayout) mView.findViewById(R.id.btn_ident_choose_camera);
        photoButton = (LinearLayout) mView.findViewById(R.id.btn_ident_choose_photo);


        // 设置按钮监听
        if (cameraClick != null) {
            // A tap on a row does not dismiss the popup; a listener that should close it has to
            // call dismiss itself.
            cameraButton.setOnClickListener(cameraClick);
        }
        if (photoClick != null) {
            photoButton.setOnClickListener(photoClick);
        }

        // 设置关闭事件
        setOnDismissListener(new OnDismissListener() {
            // Runs on every dismissal, whether by outside touch or an explicit dismiss call; an
            // anchor that is already GONE or INVISIBLE is left unchanged.
            @Override
            public void onDismiss() {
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
            // Dismisses when the release y falls outside pop_layout's top and bottom. With top 400
            // and bottom 900, a release at 350 or 950 closes it and one at 600 keeps it open. The
            // touch is consumed either way.
            public boolean onTouch(View v, MotionEvent event) {
                int topLayout = IdentChoosePopup.this.mView.findViewById(R.id.pop_layout).getTop();
                int bottomLayout = IdentChoosePopup.this.mView.findViewById(R.id.pop_layout).getBottom();
                int ev = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (ev < topLayout) { // 判断是否点击在弹框上方
                        dismiss();
                    }
                    if (ev > bottomLayout) { // 判断是否点击在弹框下方
                        dismiss();
                    }
                }
                return true;
            }
        });


    }

}
