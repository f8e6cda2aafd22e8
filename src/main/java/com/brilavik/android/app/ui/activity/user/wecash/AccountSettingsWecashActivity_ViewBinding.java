/*
 * Wires up the account settings screen. It binds the title, the toolbar and both item views, and
 * attaches click listeners that forward to the activity's onClick. It also keeps the clicked views
 * so that unbind can detach those listeners.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.UserCenterItemView;

public class AccountSettingsWecashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountSettingsWecashActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View reviseLoginPasswordClickView;
  private View logoutClickView;

  @UiThread
  public AccountSettingsWecashActivity_ViewBinding(AccountSettingsWecashActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingsWecashActivity_ViewBinding(AccountSettingsWecashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click handler, and the description string names
    // both in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.view_revise_login_password, "field 'reviseLoginPasswordView' and method 'onClick'");
    // castView throws if the found view is not a UserCenterItemView.
    target.reviseLoginPasswordView = Utils.castView(view, R.id.view_revise_login_password, "field 'reviseLoginPasswordView'", UserCenterItemView.class);
    reviseLoginPasswordClickView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap on
    // logout does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_logout, "field 'logoutView' and method 'onClick'");
    target.logoutView = Utils.castView(view, R.id.view_logout, "field 'logoutView'", UserCenterItemView.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingsWecashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.toolbar = null;
    target.reviseLoginPasswordView = null;
    target.logoutView = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the released activity.
    reviseLoginPasswordClickView.setOnClickListener(null);
    reviseLoginPasswordClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;

    super.unbind();
  }
}
