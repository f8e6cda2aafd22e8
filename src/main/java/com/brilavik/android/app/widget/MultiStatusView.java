package com.brilavik.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilavik.android.app.R;

/**
 * Shows its content (its children from the layout) or, over them, a loading, error or empty view.
 * The status views are made on first use and kept, one per status.
 */
public class MultiStatusView extends FrameLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_EMPTY = 3;

    private final SparseArray<View> typeArray = new SparseArray<>();

    public MultiStatusView(Context context) {
        super(context);
    }

    public MultiStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view of the status (0 content, 1 loading, 2 error, 3 empty) and hides the other status views. */
    public void switchStatusView(int status) {
        if (status != STATUS_CONTENT && typeArray.get(status) == null) {
            typeArray.put(status, createStatusView(status));
        }
        for (int i = 0; i < typeArray.size(); i++) {
            typeArray.valueAt(i).setVisibility(typeArray.keyAt(i) == status ? VISIBLE : GONE);
        }
    }

    private View createStatusView(int status) {
        View view;
        if (status == STATUS_LOADING) {
            view = new ProgressBar(getContext());
        } else {
            TextView text = new TextView(getContext());
            text.setText(status == STATUS_ERROR ? "加载失败，请稍后重试" : "暂无数据");
            text.setTextColor(getResources().getColor(R.color.lbd_text_gray));
            view = text;
        }
        FrameLayout holder = new FrameLayout(getContext());
        holder.setBackgroundColor(getResources().getColor(R.color.white));
        holder.setClickable(true);
        holder.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return holder;
    }

    /** Removes the status views made so far. */
    public void clearTypeArray() {
        for (int i = 0; i < typeArray.size(); i++) {
            removeView(typeArray.valueAt(i));
        }
        typeArray.clear();
    }
}
