/*
 * Binds HomeActivityWecash's layout views into its fields and sends clicks on the home, order and
 * mine containers to the activity's onViewClicked. Construction first lets the base binding fill
 * its fields, then resolves each id under the given root in order. The first id that is absent or
 * of the wrong type stops binding with IllegalStateException. The three clickable containers are
 * also held here so unbind can remove their listeners after the activity's fields are nulled, and
 * unbind undoes one construction and cannot be repeated.
 */
package com.brilavik.android.app.ui.activity.main.wecash;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseFragmentActivity_ViewBinding;
import com.brilavik.android.app.widget.FirstGuidePagerView;

public class HomeActivityWecash_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private HomeActivityWecash activity;

  /**
   * These keep the clickable containers only for unbind; the activity's own fields hold the typed
   * references and are nulled separately.
   */
  private View layoutHomeView;
  private View layoutOrderView;
  private View layoutMineView;

  @UiThread
  public HomeActivityWecash_ViewBinding(HomeActivityWecash activity) {
    // The decor view is the root, so this constructor needs the content view set beforehand, or
    // every required lookup fails.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivityWecash_ViewBinding(final HomeActivityWecash activity, View view) {
    // The base binding resolves its views from the same root first, so a failure there aborts
    // before any field below is set.
    super(activity, view);

    this.activity = activity;

    // Each lookup casts to the class passed in; if layout_mask holds another widget type, this
    // throws IllegalStateException whose message carries the quoted field text.
    activity.layoutMask = Utils.findRequiredViewAsType(view, R.id.layout_mask, "field 'layoutMask'", FrameLayout.class);
    activity.ivBackGrounp = Utils.findRequiredViewAsType(view, R.id.iv_backgrounp, "field 'ivBackGrounp'", ImageView.class);
    activity.leCoordlayout = Utils.findRequiredViewAsType(view, R.id.le_coordlayout, "field 'leCoordlayout'", CoordinatorLayout.class);
    activity.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    activity.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    activity.fgpv_first_guide = Utils.findRequiredViewAsType(view, R.id.fgpv_first_guide, "field 'fgpv_first_guide'", FirstGuidePagerView.class);
    activity.relativeHome = Utils.findRequiredViewAsType(view, R.id.relative_home, "field 'relativeHome'", RelativeLayout.class);
    // No class is given, so this view is stored as a plain View and the layout may use any widget
    // for this id.
    activity.backPopShowShadow = Utils.findRequiredView(view, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    activity.ivHomeSelect = Utils.findRequiredViewAsType(view, R.id.iv_home_select, "field 'ivHomeSelect'", ImageView.class);
    activity.ivHomeUnSelect = Utils.findRequiredViewAsType(view, R.id.iv_home_unSelect, "field 'ivHomeUnSelect'", ImageView.class);
    activity.tvHome = Utils.findRequiredViewAsType(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    View layoutHome = Utils.findRequiredView(view, R.id.layout_home, "field 'layoutHome' and method 'onViewClicked'");
    activity.layoutHome = Utils.castView(layoutHome, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
    this.layoutHomeView = layoutHome;
    // DebouncingOnClickListener drops a click that comes before it re-enables itself on the main
    // thread, and that state is shared by every debounced view, so two taps on different tabs
    // handled in that gap produce a single onViewClicked call.
    layoutHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three tabs call the same method, which has to branch on clickedView to know which
        // tab was picked.
        activity.onViewClicked(clickedView);
      }
    });
    activity.ivOrderSelect = Utils.findRequiredViewAsType(view, R.id.iv_order_select, "field 'ivOrderSelect'", ImageView.class);
    activity.ivOrderUnSelect = Utils.findRequiredViewAsType(view, R.id.iv_order_unSelect, "field 'ivOrderUnSelect'", ImageView.class);
    activity.tvOrder = Utils.findRequiredViewAsType(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    View layoutOrder = Utils.findRequiredView(view, R.id.layout_order, "field 'layoutOrder' and method 'onViewClicked'");
    activity.layoutOrder = Utils.castView(layoutOrder, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    this.layoutOrderView = layoutOrder;
    layoutOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.ivMineSelect = Utils.findRequiredViewAsType(view, R.id.iv_mine_select, "field 'ivMineSelect'", ImageView.class);
    activity.ivMineUnSelect = Utils.findRequiredViewAsType(view, R.id.iv_mine_unSelect, "field 'ivMineUnSelect'", ImageView.class);
    activity.tvMine = Utils.findRequiredViewAsType(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    View layoutMine = Utils.findRequiredView(view, R.id.layout_mine, "field 'layoutMine' and method 'onViewClicked'");
    activity.layoutMine = Utils.castView(layoutMine, R.id.layout_mine, "field 'layoutMine'", LinearLayout.class);
    this.layoutMineView = layoutMine;
    layoutMine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null here means unbind already ran; the local copy lets the fields be cleared after
    // this.activity is reset.
    HomeActivityWecash activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Resetting this before clearing anything marks the binding as spent, so a repeat call throws
    // instead of touching the views again.
    this.activity = null;

    activity.layoutMask = null;
    activity.ivBackGrounp = null;
    activity.leCoordlayout = null;
    activity.llContent = null;
    activity.llBottom = null;
    activity.fgpv_first_guide = null;
    activity.relativeHome = null;
    activity.backPopShowShadow = null;
    activity.ivHomeSelect = null;
    activity.ivHomeUnSelect = null;
    activity.tvHome = null;
    activity.layoutHome = null;
    activity.ivOrderSelect = null;
    activity.ivOrderUnSelect = null;
    activity.tvOrder = null;
    activity.layoutOrder = null;
    activity.ivMineSelect = null;
    activity.ivMineUnSelect = null;
    activity.tvMine = null;
    activity.layoutMine = null;

    // The kept views may outlive the activity and their listeners capture it, so clearing the
    // listeners releases that reference.
    this.layoutHomeView.setOnClickListener(null);
    this.layoutHomeView = null;
    this.layoutOrderView.setOnClickListener(null);
    this.layoutOrderView = null;
    this.layoutMineView.setOnClickListener(null);
    this.layoutMineView = null;

    // The base binding is cleared last, after this class has finished its own cleanup.
    super.unbind();
  }
}
