/*
 * Full-width loading popup that may give its progress bar a version-specific spinner drawable. It
 * is not focusable, so it takes no key events such as back. It has no touch handler to dismiss it,
 * so the caller must call dismiss.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.brilavik.android.app.R;

/**
 * Description : 加载popup
 */
public class WaitingPopup extends PopupWindow {
    private ProgressBar progressBar;
    private View mView;

    public WaitingPopup(Context context){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_waiting_ledaidai, null);
        progressBar = (ProgressBar)mView.findViewById(R.id.progress_loading);
        // Only API levels above LOLLIPOP_MR1 get the replacement drawable; older levels keep the
        // one set in the layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            progressBar.setIndeterminateDrawable(context.getApplicationContext().
                    getResources().getDrawable(R.drawable.anim_waiting_ledaida_v23));
        }
        setContentView(mView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Not focusable, so input keeps reaching the window underneath while loading.
        setFocusable(false);
        setAnimationStyle(R.style.AnimPopBigGrowFromCentre);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(colorDrawable);

    }
}
