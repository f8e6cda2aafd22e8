/*
 * Butter Knife-style binding for the password-reset screen: it looks up each required view by id
 * in the source view and stores it in the activity's fields. Both clickable buttons get debouncing
 * listeners that route to the activity's single onClick, and the binding keeps those two views so
 * unbind can detach the listeners. unbind nulls every bound field, throws if called a second time,
 * and then lets the base binding clean up.
 */
package com.brilavik.android.app.ui.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View getCodeClickView;

  private View sureClickView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Without an explicit root, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", EditText.class);
    target.identifyingCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_identifying_code, "field 'identifyingCodeEdit'", EditText.class);
    // Looked up as a plain view first, because the listener is attached to it and it is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_get_identifying_code, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = Utils.castView(view, R.id.btn_get_identifying_code, "field 'getIdentifyingCodeBtn'", Button.class);
    getCodeClickView = view;

    // The debouncing listener ignores a second click that follows too quickly, and forwards the
    // view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.showHidePasswordCB = Utils.findRequiredViewAsType(source, R.id.cb_show_hide_password, "field 'showHidePasswordCB'", CheckBox.class);
    target.newPasswordEdit = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'newPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.btn_sure, "field 'sureBtn'", Button.class);
    sureClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.titleTv = null;
    target.toolbar = null;
    target.phoneEdit = null;
    target.identifyingCodeEdit = null;
    target.getIdentifyingCodeBtn = null;
    target.showHidePasswordCB = null;
    target.newPasswordEdit = null;
    target.sureBtn = null;

    // Listeners are removed so the views no longer hold references that call back into the
    // activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;

    super.unbind();
  }
}
