/*
 * Binds the feedback screen's toolbar, title, two input fields and two buttons from a root view
 * into UserFeedBackActivity. Both buttons are wired to its onClick(View) through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class UserFeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null to mark the binding as released.
   */
  private UserFeedBackActivity target;

  private View cancelView;
  private View commitView;

  @UiThread
  public UserFeedBackActivity_ViewBinding(UserFeedBackActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedBackActivity_ViewBinding(final UserFeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbarLinear = Utils.findRequiredViewAsType(source, R.id.toolbar_linear, "field 'toolbarLinear'", LinearLayout.class);
    target.editTitleFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_title_feed_back, "field 'editTitleFeedBack'", EditText.class);
    target.editContentFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_content_feed_back, "field 'editContentFeedBack'", EditText.class);
    View view;
    // Fails with an exception naming the field if the layout lacks this id. castView then requires
    // the view to be a Button.
    view = Utils.findRequiredView(source, R.id.btn_cancle_feed_back, "field 'btnCancleFeedBack' and method 'onClick'");
    target.btnCancleFeedBack = Utils.castView(view, R.id.btn_cancle_feed_back, "field 'btnCancleFeedBack'", Button.class);
    cancelView = view;
    // Debounced, so a second tap arriving in the same debounce window is dropped instead of
    // finishing or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_feed_back, "field 'btnCommitFeedBack' and method 'onClick'");
    target.btnCommitFeedBack = Utils.castView(view, R.id.btn_commit_feed_back, "field 'btnCommitFeedBack'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFeedBackActivity target = this.target;
    // A null target means unbind already ran. Failing here stops a second pass over released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.toolbarLinear = null;
    target.editTitleFeedBack = null;
    target.editContentFeedBack = null;
    target.btnCancleFeedBack = null;
    target.btnCommitFeedBack = null;

    // Removing the listeners drops the references to the activity that the buttons would otherwise
    // keep.
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
