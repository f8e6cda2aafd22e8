/*
 * Fills StartActivity's view fields from its layout and sends clicks on the register and login
 * buttons to the activity's onClick. The constructor lets the base binding run first, then looks
 * up its own ids, and keeps both clickable views so unbind can detach their listeners later.
 * unbind may run only once.
 */
package com.brilavik.android.app.ui.activity.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class StartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StartActivity activity;

  private View registerBtnView;
  private View loginBtnView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity activity) {
    // Uses the window's decor view as the root, so the content view must already be set; otherwise
    // a required id is missing and the lookup throws IllegalStateException.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.layWebview = Utils.findRequiredViewAsType(view, R.id.lay_webview, "field 'layWebview'", LinearLayout.class);
    activity.webview = Utils.findRequiredViewAsType(view, R.id.splash_webview, "field 'webview'", WebView.class);
    // The view is kept as a plain View to be stored for unbind, and a cast copy goes to the field;
    // the quoted text only labels the error if the id is absent or the type is wrong.
    View registerBtn = Utils.findRequiredView(view, R.id.btn_register, "field 'registerBtn' and method 'onClick'");
    activity.registerBtn = Utils.castView(registerBtn, R.id.btn_register, "field 'registerBtn'", Button.class);
    this.registerBtnView = registerBtn;
    // Both buttons share one onClick, so the activity must tell them apart by clickedView.
    registerBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    View loginBtn = Utils.findRequiredView(view, R.id.btn_login, "field 'loginBtn' and method 'onClick'");
    activity.loginBtn = Utils.castView(loginBtn, R.id.btn_login, "field 'loginBtn'", Button.class);
    this.loginBtnView = loginBtn;
    loginBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.registerAndLoginLL = Utils.findRequiredViewAsType(view, R.id.ll_register_and_login, "field 'registerAndLoginLL'", LinearLayout.class);
    activity.picLeshiStart = Utils.findRequiredViewAsType(view, R.id.pic_leshi_start, "field 'picLeshiStart'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing this first means a second unbind fails the check above.
    this.activity = null;

    activity.layWebview = null;
    activity.webview = null;
    activity.registerBtn = null;
    activity.loginBtn = null;
    activity.registerAndLoginLL = null;
    activity.picLeshiStart = null;

    // The listener captures the activity, so removing it stops the view from holding on to the
    // activity.
    this.registerBtnView.setOnClickListener(null);
    this.registerBtnView = null;
    this.loginBtnView.setOnClickListener(null);
    this.loginBtnView = null;

    super.unbind();
  }
}
