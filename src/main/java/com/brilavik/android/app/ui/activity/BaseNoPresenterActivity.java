/*
 * Base activity for screens without a presenter. It offers a progress dialog, toast helpers, up
 * navigation that finishes the screen, and MobclickAgent reporting on resume and pause. The dialog
 * is created on first use and then reused, so one instance serves the whole activity.
 */
package com.brilavik.android.app.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.ui.activity.base.ScreenCompatActivity;

public class BaseNoPresenterActivity extends ScreenCompatActivity {

  private ProgressDialog progressDialog;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Null or empty content keeps whatever message the dialog showed last. Calling this while the
   * dialog is already visible does nothing.
   */
  protected void showProgressDialog(String content) {

    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }

    if (progressDialog != null && !progressDialog.isShowing()) {
      if (!TextUtils.isEmpty(content)) progressDialog.setMessage(content);
      progressDialog.show();
    }
  }

  /**
   * Safe to call before any dialog exists or after it was already dismissed; both cases are
   * skipped.
   */
  protected void dismissProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  protected void showToastRes(int contentResId) {
    showToast(getString(contentResId));
  }

  protected void showToast(CharSequence content) {
    showToastWithDuration(content, Toast.LENGTH_SHORT);
  }

  protected void showLongToastRes(int contentResId) {
    showLongToast(getString(contentResId));
  }

  protected void showLongToast(CharSequence content) {
    showToastWithDuration(content, Toast.LENGTH_LONG);
  }

  /**
   * Null or empty text shows no toast at all, so callers need not check the text first.
   */
  private void showToastWithDuration(CharSequence content, int duration) {
    if (!TextUtils.isEmpty(content)) {
      Toast.makeText(this, content, duration).show();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The home/up button closes this screen. The super call still runs afterwards, and its
      // result is returned.
      case android.R.id.home:
        finish();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

}
