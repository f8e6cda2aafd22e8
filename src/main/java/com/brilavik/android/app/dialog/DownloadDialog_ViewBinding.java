/*
 * Binds DownloadDialog's progress bar and two text views from the inflated layout; unbind sets all
 * three back to null and allows only one call.
 */
package com.brilavik.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratatro.sdk.component.custom.other.DownLoadProgressBar;

import com.brilavik.android.app.R;

public class DownloadDialog_ViewBinding implements Unbinder {
  private DownloadDialog target;

  @UiThread
  public DownloadDialog_ViewBinding(DownloadDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", DownLoadProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls, DownloadDialog's posted updates see null and skip.
    target.progressBar = null;
    target.tvProgress = null;
    target.tvSize = null;
  }
}
