/*
 * Full-width popup that shows one image with a cancel button whose handler comes from the caller.
 * The caller loads the image through setImageUrl. The window is focusable, uses the photo
 * animation style and has a null background.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brilavik.android.app.R;

/**
 * Description :弹出顶层展示的图片
 */

public class ExpandOutPopup extends PopupWindow {
    private View contentView;
    private ImageView imageView;
    private Button cancelButton;


    public ExpandOutPopup(Context context, View.OnClickListener listener) {
        super(context);
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.pop_expandout, null);
        imageView = (ImageView)
                contentView.findViewById(R.id.img_expandout);
        cancelButton = (Button)
                contentView.findViewById(R.id.btn_cancle_expandout);
        // A null listener leaves the cancel button without a handler, so another path must dismiss
        // the popup.
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        }
        setContentView(contentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimPopPhoto);
        setBackgroundDrawable(null);
    }

    /**
     * The string is parsed into a Uri and handed to the ImageView, which resolves and loads it.
     */
    public void setImageUrl(String uri) {
        imageView.setImageURI(Uri.parse(uri));
    }

    /**
     * 图片顶层展现监听
     */
    public interface ExpandOutClickListener {
        /**
         * Receives the popup instance so the handler can load an image into it or dismiss it.
         */
        void onExpandOutClicked(ExpandOutPopup expandOutPopup);
    }

}
