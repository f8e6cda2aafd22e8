/*
 * Connects the views of a LuckDrawGameActivity to its fields and detaches them again. The
 * two-argument constructor looks up each required view under a root view and assigns it, and it
 * routes the agreement button's clicks to the activity's onClick. unbind later nulls those fields
 * and removes the listener, and it may run only once per binding.
 */
package com.brilavik.android.app.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class LuckDrawGameActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LuckDrawGameActivity target;

  /**
   * Held apart from the activity's button field so that unbind can still remove the click listener
   * after that field has been nulled.
   */
  private View autoRepayButtonView;

  @UiThread
  public LuckDrawGameActivity_ViewBinding(LuckDrawGameActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawGameActivity_ViewBinding(final LuckDrawGameActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
    target.layWebview = Utils.findRequiredViewAsType(source, R.id.lay_webview, "field 'layWebview'", LinearLayout.class);
    target.checkAutoRepayAgreement = Utils.findRequiredViewAsType(source, R.id.check_auto_repay_agreement, "field 'checkAutoRepayAgreement'", CheckBox.class);
    // Looked up as a plain View first because the same view is both stored in a field and given a
    // click listener. castView then checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.btn_auto_repay_agreement, "field 'btnAutoRepayAgreement' and method 'onClick'");
    target.btnAutoRepayAgreement = Utils.castView(view, R.id.btn_auto_repay_agreement, "field 'btnAutoRepayAgreement'", Button.class);
    autoRepayButtonView = view;
    // The debouncing listener drops clicks that arrive before the main thread runs its next posted
    // task, so one burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layCheckAutoRepay = Utils.findRequiredViewAsType(source, R.id.lay_check_auto_repay, "field 'layCheckAutoRepay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawGameActivity target = this.target;
    // A second unbind throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.layout_toolbar = null;
    target.layWebview = null;
    target.checkAutoRepayAgreement = null;
    target.btnAutoRepayAgreement = null;
    target.layCheckAutoRepay = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    autoRepayButtonView.setOnClickListener(null);
    autoRepayButtonView = null;
  }
}
