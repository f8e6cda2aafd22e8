/*
 * Shows a download progress dialog that the user cannot dismiss with the back key or an outside
 * touch. A downloader calls setProgress and showTotalSize, which post their updates to the views'
 * queues; the total-size text is also cached so a call made before the view exists still shows up
 * in onCreateView.
 */
package com.brilavik.android.app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bratatro.sdk.component.custom.other.DownLoadProgressBar;

import com.brilavik.android.app.R;

import java.text.DecimalFormat;

@SuppressLint("ValidFragment")
public class DownloadDialog extends DialogFragment {

    View rootView;
    @BindView(R.id.progress)
    DownLoadProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_size)
    TextView tvSize;
    Unbinder unbinder;
    private String totalSizeText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_download_progress, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Applies a size reported before the view was created.
        if (totalSizeText != null) tvSize.setText(totalSizeText);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7F), WindowManager.LayoutParams.WRAP_CONTENT);//设置宽度
            dialog.setCanceledOnTouchOutside(false);
            // 屏蔽返回键
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returns true only for the back key, consuming it; other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    public void setProgress(final int progress) {
        // Values outside 0..100 are ignored, as is any call before the view is bound or after
        // unbind; unlike the size, progress is not cached.
        if (progress < 0 || progress > 100) return;
        if (progressBar == null) return;
        // post runs the update on the UI thread; the runnable re-checks progressBar since unbind
        // may have nulled it meanwhile.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                if (null != progressBar) {
                    progressBar.setProgress(progress);
                    tvProgress.setText("已完成" + progress + "%");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which is what the null checks in the posted runnables rely
        // on.
        unbinder.unbind();
    }

    public void showTotalSize(int totalSize) {
        // Divides by 1048576 and formats with "#.0": 5242880 gives "5.0", 1572864 gives "1.5", and
        // 524288 gives ".5" since the integer digit is optional.
        final String t = new DecimalFormat("#.0").format(totalSize / 1048576.0);
        totalSizeText = "共" + t + "M";
        if (tvSize == null) return;
        tvSize.post(new Runnable() {
            @Override
            public void run() {
                if (tvSize != null) tvSize.setText("共" + t + "M");
            }
        });
    }
}
