/*
 * Supplies the download progress layout to CustomDialog. Its getView returns the base null, so
 * CustomDialog inflates the layout id instead.
 */
package com.brilavik.android.app.dialog.progress;

import android.view.View;

import com.brilavik.android.app.R;
import com.brilavik.android.app.dialog.base.DialogAdapter;

public class DownloadProgressDialog extends DialogAdapter {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_progress;
    }

    @Override
    public View getView() {
        return super.getView();
    }
}
