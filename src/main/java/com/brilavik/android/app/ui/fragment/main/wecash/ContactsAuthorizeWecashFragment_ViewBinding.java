/*
 * Binds the contacts-authorization fragment's views to its fields through Butter Knife. The
 * constructor looks up each required view in the source layout and assigns it to the fragment.
 * Clicks on the terms-of-service text and the authorize button go to the fragment's onClick
 * through debouncing listeners. unbind reverses this, nulling the fields and detaching the
 * listeners before the base binding unbinds.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.fragment.base.BaseFragment_ViewBinding;

public class ContactsAuthorizeWecashFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ContactsAuthorizeWecashFragment target;

  /**
   * Kept so unbind can detach the click listener; it holds the same view as termOfServiceTv.
   */
  private View termOfServiceView;

  private View contactsAuthorizeView;

  @UiThread
  public ContactsAuthorizeWecashFragment_ViewBinding(final ContactsAuthorizeWecashFragment target,
      View source) {
    // The base binding runs first, so its inherited views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.agreeCB = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'agreeCB'", CheckBox.class);
    // findRequiredView throws if the id is absent; the message names both the field and the method
    // that need the view.
    view = Utils.findRequiredView(source, R.id.tv_term_of_service, "field 'termOfServiceTv' and method 'onClick'");
    target.termOfServiceTv = Utils.castView(view, R.id.tv_term_of_service, "field 'termOfServiceTv'", TextView.class);
    termOfServiceView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contacts_authorize, "field 'contactsAuthorizeBtn' and method 'onClick'");
    target.contactsAuthorizeBtn = Utils.castView(view, R.id.btn_contacts_authorize, "field 'contactsAuthorizeBtn'", Button.class);
    contactsAuthorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsAuthorizeWecashFragment target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.toolbar = null;
    target.agreeCB = null;
    target.termOfServiceTv = null;
    target.contactsAuthorizeBtn = null;

    // Clearing the listeners drops the anonymous classes' references back to the fragment.
    termOfServiceView.setOnClickListener(null);
    termOfServiceView = null;
    contactsAuthorizeView.setOnClickListener(null);
    contactsAuthorizeView = null;

    // The base class unbinds last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
