/*
 * Connects ReviseLoginPasswordActivity's annotated fields to views found under a root view and
 * sends save-button clicks to its onClick; unbind undoes this. The constructor looks up each view
 * by id, failing when one is missing or of the wrong type, and keeps the save button so unbind can
 * remove its listener. unbind may run once; a second call throws.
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

public class ReviseLoginPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReviseLoginPasswordActivity target;

  private View saveChangesView;

  @UiThread
  public ReviseLoginPasswordActivity_ViewBinding(ReviseLoginPasswordActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseLoginPasswordActivity_ViewBinding(final ReviseLoginPasswordActivity target,
                                                 View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.oldPasswordFCPEdit = Utils.findRequiredViewAsType(source, R.id.fcpet_old_password, "field 'oldPasswordFCPEdit'", EditText.class);
    target.newPasswordFCPEdit = Utils.findRequiredViewAsType(source, R.id.fcpet_new_password, "field 'newPasswordFCPEdit'", EditText.class);
    target.showHidePasswordCB = Utils.findRequiredViewAsType(source, R.id.cb_show_hide_password, "field 'showHidePasswordCB'", CheckBox.class);
    // The save button is fetched as a plain View because it serves both the field and the click
    // listener; castView then checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.btn_save_changes, "field 'saveChangesBtn' and method 'onClick'");
    target.saveChangesBtn = Utils.castView(view, R.id.btn_save_changes, "field 'saveChangesBtn'", Button.class);
    saveChangesView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReviseLoginPasswordActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.toolbar = null;
    target.oldPasswordFCPEdit = null;
    target.newPasswordFCPEdit = null;
    target.showHidePasswordCB = null;
    target.saveChangesBtn = null;

    // Removing the listener drops its reference to the activity; this class's bindings are cleared
    // before the base class's.
    saveChangesView.setOnClickListener(null);
    saveChangesView = null;

    super.unbind();
  }
}
