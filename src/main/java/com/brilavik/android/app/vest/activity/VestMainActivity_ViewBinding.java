/*
 * Binds VestMainActivity's layout views into its fields and sends clicks on the three navigation
 * items to its onViewClicked method. The constructor looks up each id under the source view, casts
 * it to the expected layout type and stores it on the target. It also keeps the three clickable
 * views so unbind can detach their listeners. unbind may run only once, after construction; it
 * clears the target's fields and the listeners so the views no longer reference the activity.
 */
package com.brilavik.android.app.vest.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class VestMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VestMainActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View navigationDetailView;
  private View navigationReportView;
  private View navigationFindView;

  @UiThread
  public VestMainActivity_ViewBinding(VestMainActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VestMainActivity_ViewBinding(final VestMainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw; the quoted text names the
    // field in that error.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_detail, "field 'mNavigationDetail' and method 'onViewClicked'");
    target.mNavigationDetail = Utils.castView(view, R.id.navigation_detail, "field 'mNavigationDetail'", LinearLayout.class);
    navigationDetailView = view;
    // All three listeners pass on the clicked view itself, so onViewClicked has to tell the items
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_report, "field 'mNavigationReport' and method 'onViewClicked'");
    target.mNavigationReport = Utils.castView(view, R.id.navigation_report, "field 'mNavigationReport'", LinearLayout.class);
    navigationReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_find, "field 'mNavigationFind' and method 'onViewClicked'");
    target.mNavigationFind = Utils.castView(view, R.id.navigation_find, "field 'mNavigationFind'", LinearLayout.class);
    navigationFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VestMainActivity target = this.target;
    // Stops a second unbind from running the clearing steps again on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRoot = null;
    target.mLayoutContainer = null;
    target.mNavigationDetail = null;
    target.mNavigationReport = null;
    target.mNavigationFind = null;

    navigationDetailView.setOnClickListener(null);
    navigationDetailView = null;
    navigationReportView.setOnClickListener(null);
    navigationReportView = null;
    navigationFindView.setOnClickListener(null);
    navigationFindView = null;
  }
}
