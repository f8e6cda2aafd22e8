/*
 * Builds a bottom confirmation popup from the pop_upter layout, showing a message with sure and
 * cancel buttons; the caller shows it. The isAction flag picks one of two modes. In action mode
 * the cancel button is hidden, focus is off and the finished popup is handed to a callback.
 * Otherwise cancel is wired and a release above the button area dismisses.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavik.android.app.R;

/**
 * <p>描述：确认操作框</p>
 */

public class ConfirmPopup extends PopupWindow {

    private View contentView;
    private Button sureButton;
    private Button cancelButton;
    private TextView messageText;

    /**
     * @param context                context
     * @param isAction               popup是否作为进度框，以及是否屏蔽背景点击事件
     * @param callback               isAction时创建后回调
     * @param message                message
     * @param sureClick              sure click listener
     * @param cancelClick            cancel click listener
     */
    public ConfirmPopup(Context context, Boolean isAction, final ConfirmCreatedCallback callback, String message, View.OnClickListener sureClick, View.OnClickListener cancelClick) {
        // isAction must be non-null, because the if below unboxes it and a null Boolean would
        // throw.
        super(context);

        // 获取布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_upter, null);
        sureButton = (Button) contentView.findViewById(R.id.img_upter_sure);
        cancelButton = (Button) contentView.findViewById(R.id.img_upter_cancle);
        messageText = (TextView) contentView.findViewById(R.id.text_upter);

        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null to setText.
        messageText.setText(message + "");

        // 设置按钮监听
        if (sureClick != null) {
            // With no sure listener, tapping the button does nothing, and nothing here dismisses
            // the popup on a tap.
            sureButton.setOnClickListener(sureClick);
        }
        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimPopOutFromUnder);
        // 不设置背景
        this.setBackgroundDrawable(null);

        // Action mode undoes the setFocusable(true) above and hides cancel, so only the sure
        // button remains.
        if (isAction) {
            cancelButton.setVisibility(View.GONE);
            // 点击窗口外Popwindow不消失
            this.setOutsideTouchable(false);
            // 设置PopupWindow弹出窗体不获取焦点
            this.setFocusable(false);
            // The callback runs inside the constructor, before new returns the popup to the
            // caller.
            if (callback != null)
                callback.onPopupCreated(this);
        } else {
            // 取消按钮监听
            if (cancelClick != null) {
                cancelButton.setOnClickListener(cancelClick);
            }
            // 响应点击事件
            contentView.setOnTouchListener(new View.OnTouchListener() {
                // Every touch reaching the content view is consumed. On release, a y above the top
                // of img_upter_back dismisses: with that top at 300 px, a release at y 120 closes
                // the popup and one at 450 does nothing.
                public boolean onTouch(View v, MotionEvent event) {
                    int topLayout = contentView.findViewById(R.id.img_upter_back).getTop();
                    int ev = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (ev < topLayout) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Called once, in action mode, from the constructor.
     */
    public interface ConfirmCreatedCallback {
        void onPopupCreated(ConfirmPopup pop);
    }
}
