/*
 * Attaches the views of an inflated layout to the fields of a HomeFragmentWecash and sends clicks
 * on one view to that fragment's onClick. The constructor looks up each view by resource id,
 * casting where a specific widget type is needed, and installs a debouncing click listener. unbind
 * reverses that work once: it clears the fragment's fields, detaches the listener, then hands off
 * to the base binding, so it must follow the constructor and be called no more than once.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.fragment.base.BaseFragment_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.MultiStatusView;
import com.brilavik.android.app.widget.ProgressRocketRingView;

public class HomeFragmentWecash_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragmentWecash target;

  /**
   * Kept only so unbind can remove its listener; the fragment has no field for this view.
   */
  private View testView;

  @UiThread
  public HomeFragmentWecash_ViewBinding(final HomeFragmentWecash target, View source) {
    // The base binding handles its own views first, so a missing base view throws before any field
    // here is assigned.
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent from source or the
    // view is not a RelativeLayout; that quoted text exists for this message.
    target.llTopHome = Utils.findRequiredViewAsType(source, R.id.ll_top_home, "field 'llTopHome'", RelativeLayout.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.tvNoticeHomePage = Utils.findRequiredViewAsType(source, R.id.tv_notice_home_page, "field 'tvNoticeHomePage'", TextView.class);
    target.editTest = Utils.findRequiredViewAsType(source, R.id.edit_test, "field 'editTest'", EditText.class);
    target.progressRocketRingView = Utils.findRequiredViewAsType(source, R.id.rocket_progress, "field 'progressRocketRingView'", ProgressRocketRingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LeRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_status_layout, "field 'progressBar'", MultiStatusView.class);
    // Looked up only as a click source, so it stays a plain View with no cast.
    testView = Utils.findRequiredView(source, R.id.test, "method 'onClick'");
    testView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor parameter rather than this.target, so
        // clearing the field alone would not stop calls into the fragment.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentWecash target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopHome = null;
    target.tv_order_status = null;
    target.backPopShowShadow = null;
    target.tvNoticeHomePage = null;
    target.editTest = null;
    target.progressRocketRingView = null;
    target.recyclerView = null;
    target.progressBar = null;

    // Removing the listener is what actually cuts the captured fragment reference from the view.
    testView.setOnClickListener(null);
    testView = null;

    // Runs last so the base binding is cleared after this subclass's own views.
    super.unbind();
  }
}
