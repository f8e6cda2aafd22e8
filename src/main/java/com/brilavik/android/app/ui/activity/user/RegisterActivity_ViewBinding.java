/*
 * Connects RegisterActivity's views to its fields. The constructor finds each required view by id
 * under the given root, which by default is the window's decor view, and assigns it to the
 * matching activity field. It routes clicks on the code button, both terms links and the register
 * button to target.onClick through debouncing listeners. unbind undoes this by clearing the fields
 * and detaching those listeners before delegating to the base binding, and calling it a second
 * time throws.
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
import com.brilavik.android.app.widget.ForbidCopyPasteEditText;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind; a null value marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View codeButton;

  private View termOfService;

  private View termOfService2;

  private View registerButton;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", EditText.class);
    target.identifyingCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_identifying_code, "field 'identifyingCodeEdit'", EditText.class);
    // The description string names the field and the method, and it appears in the error raised
    // when the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.btn_get_identifying_code, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = Utils.castView(view, R.id.btn_get_identifying_code, "field 'getIdentifyingCodeBtn'", Button.class);
    codeButton = view;
    // Repeated quick clicks are suppressed before they reach onClick, so one tap cannot start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passwordFCPEdit = Utils.findRequiredViewAsType(source, R.id.fcpet_password, "field 'passwordFCPEdit'", ForbidCopyPasteEditText.class);
    target.showHidePasswordCB = Utils.findRequiredViewAsType(source, R.id.cb_show_hide_password, "field 'showHidePasswordCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_term_of_service, "field 'termOfServiceTv' and method 'onClick'");
    target.termOfServiceTv = Utils.castView(view, R.id.tv_term_of_service, "field 'termOfServiceTv'", TextView.class);
    termOfService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_term_of_service2, "field 'termOfServiceTv2' and method 'onClick'");
    target.termOfServiceTv2 = Utils.castView(view, R.id.tv_term_of_service2, "field 'termOfServiceTv2'", TextView.class);
    termOfService2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = Utils.castView(view, R.id.btn_register, "field 'registerBtn'", Button.class);
    registerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener; the activity attaches its own checked-change listener.
    target.checkAgreeAgreementRegister = Utils.findRequiredViewAsType(source, R.id.check_agree_agreement_register, "field 'checkAgreeAgreementRegister'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.toolbar = null;
    target.phoneEdit = null;
    target.identifyingCodeEdit = null;
    target.getIdentifyingCodeBtn = null;
    target.passwordFCPEdit = null;
    target.showHidePasswordCB = null;
    target.termOfServiceTv = null;
    target.termOfServiceTv2 = null;
    target.registerBtn = null;
    target.checkAgreeAgreementRegister = null;

    // Detaching the listeners stops the views from holding the cleared target through their
    // anonymous listeners.
    codeButton.setOnClickListener(null);
    codeButton = null;
    termOfService.setOnClickListener(null);
    termOfService = null;
    termOfService2.setOnClickListener(null);
    termOfService2 = null;
    registerButton.setOnClickListener(null);
    registerButton = null;

    super.unbind();
  }
}
