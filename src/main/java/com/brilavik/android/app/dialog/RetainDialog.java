/*
 * A DialogFragment that shows a fixed two-choice dialog. onCreateDialog inflates the layout, binds
 * the views with ButterKnife and sizes the window relative to the screen. Both choices dismiss the
 * dialog. Only the "sure" choice then notifies the optional OnSureListener.
 */
package com.brilavik.android.app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilavik.android.app.R;

@SuppressLint("ValidFragment")
public class RetainDialog extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_retain)
    TextView tvRetain;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private OnSureListener listener;
    /**
     * This holds the inflated layout. The bound TextViews live inside it.
     */
    View dialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_retain, null);
        // Binding has to happen before setupTextSizes runs, or the TextView fields would still be
        // null.
        ButterKnife.bind(this, dialogView);

        dialog.setContentView(dialogView);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The window is sized at 70% of the screen width and 40% of its height, truncated to ints.
        // For example, a 1080x1920 screen gives a 756x768-pixel window.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7f), (int) (dm.heightPixels * 0.4f));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.icon_retain);

        setupTextSizes();

        return dialog;
    }

    /**
     * The no-unit setTextSize(float) overload takes scaled pixels, so these sizes follow the
     * user's font scale.
     */
    private void setupTextSizes() {
        tvTitle.setTextSize(20.0f);

        tvRetain.setTextSize(16f);
        tvSure.setTextSize(16f);
    }

    @OnClick({R.id.tv_retain, R.id.tv_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_retain:
                dismiss();
                break;
            case R.id.tv_sure:
                // The dialog is dismissed before the listener runs, so the callback cannot rely on
                // the dialog still being shown.
                dismiss();

                if (listener != null) {
                    listener.onSureClick();
                }

                break;
        }
    }

    public interface OnSureListener {
        void onSureClick();
    }

    /**
     * This returns the dialog so calls can be chained. Passing null clears the listener, and click
     * checks for that before calling it.
     */
    public RetainDialog setOnSureListener(OnSureListener listener) {
        this.listener = listener;
        return this;
    }
}
