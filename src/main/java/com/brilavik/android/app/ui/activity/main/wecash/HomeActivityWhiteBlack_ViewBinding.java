/*
 * Binds HomeActivityWhiteBlack's layout into the activity's fields: toolbar, refresh layout,
 * banner, tabs with their pager, list, empty-state layout, and two groups of product category
 * buttons with captions. Every click this binding handles is routed to the activity's onClick. The
 * constructor lets the base binding run first, then resolves each id under the root in order, so
 * the first absent or mistyped view aborts with IllegalStateException and leaves the remaining
 * fields unset. Thirteen clickable views are kept in this object so unbind can strip their
 * listeners after nulling the activity's fields. A second unbind throws.
 */
package com.brilavik.android.app.ui.activity.main.wecash;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class HomeActivityWhiteBlack_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivityWhiteBlack activity;

  /**
   * Each of these holds a clicked view only so unbind can remove its listener; the typed
   * references live on the activity.
   */
  private View ivBackView;
  private View btnProductCategory1View;
  private View btnProductCategory2View;
  private View btnProductCategory3View;
  private View btnProductCategory4View;
  private View btnProductCategory9View;
  private View btnProductCategory10View;
  private View btnProductCategory5View;
  private View btnProductCategory6View;
  private View btnProductCategory7View;
  private View btnProductCategory8View;
  private View btnOnlyBlackGetMoreView;
  /**
   * This view has no counterpart field on the activity, so this reference is the only handle for
   * removing its listener.
   */
  private View testView;

  @UiThread
  public HomeActivityWhiteBlack_ViewBinding(HomeActivityWhiteBlack activity) {
    // The decor view is the root, so the content view must already be set or the required lookups
    // throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivityWhiteBlack_ViewBinding(final HomeActivityWhiteBlack activity, View view) {
    // The base binding resolves its views from the same root before any lookup below, so a failure
    // there stops binding before these fields are filled.
    super(activity, view);

    this.activity = activity;

    // The toolbar field is filled from the layout_top id, so changing that view's id or type in
    // the layout breaks binding here rather than where the field is used.
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'toolbar'", Toolbar.class);
    // Looked up once as a View, then cast to ImageView for the field; the uncast reference is what
    // unbind later detaches the listener from.
    View ivBack = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    activity.ivBack = Utils.castView(ivBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = ivBack;
    // Every clickable view here calls the same onClick, which must branch on clickedView; for
    // example, a tap on btn_product_category9 arrives with that button as the argument.
    ivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Stored without a cast, so this id may be any view type in the layout.
    activity.backPopShowShadow = Utils.findRequiredView(view, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    activity.swipeRefreshLayoutOnlyBlck = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayoutOnlyBlck'", SwipeRefreshLayout.class);
    // The id must point to a ConvenientBanner, or the cast fails with IllegalStateException.
    activity.bannerHomeFragment = Utils.findRequiredViewAsType(view, R.id.banner_home_fragment, "field 'bannerHomeFragment'", ConvenientBanner.class);
    // Category buttons are bound in the order 1, 2, 3, 4, 9, 10 and later 5 to 8; the order only
    // decides which missing id is reported first.
    View btnProductCategory1 = Utils.findRequiredView(view, R.id.btn_product_category1, "field 'btnProductCategory1' and method 'onClick'");
    activity.btnProductCategory1 = Utils.castView(btnProductCategory1, R.id.btn_product_category1, "field 'btnProductCategory1'", ImageView.class);
    this.btnProductCategory1View = btnProductCategory1;
    // The debouncing listener shares its enabled state across all debounced views, so a second tap
    // on any of these buttons before it re-enables on the main thread is dropped.
    btnProductCategory1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    View btnProductCategory2 = Utils.findRequiredView(view, R.id.btn_product_category2, "field 'btnProductCategory2' and method 'onClick'");
    activity.btnProductCategory2 = Utils.castView(btnProductCategory2, R.id.btn_product_category2, "field 'btnProductCategory2'", ImageView.class);
    this.btnProductCategory2View = btnProductCategory2;
    btnProductCategory2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    View btnProductCategory3 = Utils.findRequiredView(view, R.id.btn_product_category3, "field 'btnProductCategory3' and method 'onClick'");
    activity.btnProductCategory3 = Utils.castView(btnProductCategory3, R.id.btn_product_category3, "field 'btnProductCategory3'", ImageView.class);
    this.btnProductCategory3View = btnProductCategory3;
    btnProductCategory3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    View btnProductCategory4 = Utils.findRequiredView(view, R.id.btn_product_category4, "field 'btnProductCategory4' and method 'onClick'");
    activity.btnProductCategory4 = Utils.castView(btnProductCategory4, R.id.btn_product_category4, "field 'btnProductCategory4'", ImageView.class);
    this.btnProductCategory4View = btnProductCategory4;
    btnProductCategory4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    View btnProductCategory9 = Utils.findRequiredView(view, R.id.btn_product_category9, "field 'btnProductCategory9' and method 'onClick'");
    activity.btnProductCategory9 = Utils.castView(btnProductCategory9, R.id.btn_product_category9, "field 'btnProductCategory9'", ImageView.class);
    this.btnProductCategory9View = btnProductCategory9;
    btnProductCategory9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    View btnProductCategory10 = Utils.findRequiredView(view, R.id.btn_product_category10, "field 'btnProductCategory10' and method 'onClick'");
    activity.btnProductCategory10 = Utils.castView(btnProductCategory10, R.id.btn_product_category10, "field 'btnProductCategory10'", ImageView.class);
    this.btnProductCategory10View = btnProductCategory10;
    btnProductCategory10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    // The cast follows the class passed in, so the view at ll_top_home must be an AppBarLayout.
    activity.llTopHome = Utils.findRequiredViewAsType(view, R.id.ll_top_home, "field 'llTopHome'", AppBarLayout.class);
    activity.tabsLayout = Utils.findRequiredViewAsType(view, R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
    activity.viewpagerTab = Utils.findRequiredViewAsType(view, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
    // Captions for categories 1 to 4, 9 and 10 are bound as a group here, apart from their buttons
    // above.
    activity.tvProductCategory1 = Utils.findRequiredViewAsType(view, R.id.tv_product_category1, "field 'tvProductCategory1'", TextView.class);
    activity.tvProductCategory2 = Utils.findRequiredViewAsType(view, R.id.tv_product_category2, "field 'tvProductCategory2'", TextView.class);
    activity.tvProductCategory3 = Utils.findRequiredViewAsType(view, R.id.tv_product_category3, "field 'tvProductCategory3'", TextView.class);
    activity.tvProductCategory4 = Utils.findRequiredViewAsType(view, R.id.tv_product_category4, "field 'tvProductCategory4'", TextView.class);
    activity.tvProductCategory9 = Utils.findRequiredViewAsType(view, R.id.tv_product_category9, "field 'tvProductCategory9'", TextView.class);
    activity.tvProductCategory10 = Utils.findRequiredViewAsType(view, R.id.tv_product_category10, "field 'tvProductCategory10'", TextView.class);
    activity.stateEmptyLayoutOnlyBlack = Utils.findRequiredViewAsType(view, R.id.lay_status_empty, "field 'stateEmptyLayoutOnlyBlack'", LinearLayout.class);
    // The view at recycle_view must be a LeRecyclerView or a subclass of it; a plain list widget
    // fails the cast.
    activity.recycleOnlyBlackView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recycleOnlyBlackView'", LeRecyclerView.class);
    activity.layProductCategory1 = Utils.findRequiredViewAsType(view, R.id.lay_product_category1, "field 'layProductCategory1'", LinearLayout.class);
    // Both are kept as plain Views, checked only for existence, not type.
    activity.viewProductCategory1 = Utils.findRequiredView(view, R.id.view_product_category1, "field 'viewProductCategory1'");
    activity.viewProductCategory2 = Utils.findRequiredView(view, R.id.view_product_category2, "field 'viewProductCategory2'");
    // Categories 5 to 8 bind each clickable image followed directly by its caption, unlike the
    // earlier group.
    View btnProductCategory5 = Utils.findRequiredView(view, R.id.btn_product_category5, "field 'btnProductCategory5' and method 'onClick'");
    activity.btnProductCategory5 = Utils.castView(btnProductCategory5, R.id.btn_product_category5, "field 'btnProductCategory5'", ImageView.class);
    this.btnProductCategory5View = btnProductCategory5;
    btnProductCategory5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvProductCategory5 = Utils.findRequiredViewAsType(view, R.id.tv_product_category5, "field 'tvProductCategory5'", TextView.class);
    View btnProductCategory6 = Utils.findRequiredView(view, R.id.btn_product_category6, "field 'btnProductCategory6' and method 'onClick'");
    activity.btnProductCategory6 = Utils.castView(btnProductCategory6, R.id.btn_product_category6, "field 'btnProductCategory6'", ImageView.class);
    this.btnProductCategory6View = btnProductCategory6;
    btnProductCategory6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvProductCategory6 = Utils.findRequiredViewAsType(view, R.id.tv_product_category6, "field 'tvProductCategory6'", TextView.class);
    View btnProductCategory7 = Utils.findRequiredView(view, R.id.btn_product_category7, "field 'btnProductCategory7' and method 'onClick'");
    activity.btnProductCategory7 = Utils.castView(btnProductCategory7, R.id.btn_product_category7, "field 'btnProductCategory7'", ImageView.class);
    this.btnProductCategory7View = btnProductCategory7;
    btnProductCategory7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvProductCategory7 = Utils.findRequiredViewAsType(view, R.id.tv_product_category7, "field 'tvProductCategory7'", TextView.class);
    View btnProductCategory8 = Utils.findRequiredView(view, R.id.btn_product_category8, "field 'btnProductCategory8' and method 'onClick'");
    activity.btnProductCategory8 = Utils.castView(btnProductCategory8, R.id.btn_product_category8, "field 'btnProductCategory8'", ImageView.class);
    this.btnProductCategory8View = btnProductCategory8;
    btnProductCategory8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvProductCategory8 = Utils.findRequiredViewAsType(view, R.id.tv_product_category8, "field 'tvProductCategory8'", TextView.class);
    activity.layProductCategory2 = Utils.findRequiredViewAsType(view, R.id.lay_product_category2, "field 'layProductCategory2'", LinearLayout.class);
    activity.tvProductOnlyBlackGetMore = Utils.findRequiredViewAsType(view, R.id.tv_product_only_black_get_more, "field 'tvProductOnlyBlackGetMore'", TextView.class);
    View btnOnlyBlackGetMore = Utils.findRequiredView(view, R.id.btn_only_black_get_more, "field 'btnOnlyBlackGetMore' and method 'onClick'");
    // Although named like a button, this clickable view is cast to LinearLayout, so the layout
    // must use one at this id.
    activity.btnOnlyBlackGetMore = Utils.castView(btnOnlyBlackGetMore, R.id.btn_only_black_get_more, "field 'btnOnlyBlackGetMore'", LinearLayout.class);
    this.btnOnlyBlackGetMoreView = btnOnlyBlackGetMore;
    btnOnlyBlackGetMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.layoutCreditTop = Utils.findRequiredViewAsType(view, R.id.layout_credit_top, "field 'layoutCreditTop'", LinearLayout.class);
    activity.layoutCreditBottom = Utils.findRequiredViewAsType(view, R.id.layout_credit_bottom, "field 'layoutCreditBottom'", LinearLayout.class);
    // Bound for its click only: the message names just the method, and no activity field receives
    // the view.
    View test = Utils.findRequiredView(view, R.id.test, "method 'onClick'");
    this.testView = test;
    test.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null here means unbind already ran; the local copy lets the activity's fields be cleared
    // after this.activity is reset.
    HomeActivityWhiteBlack activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Resetting this first makes any repeat unbind throw at the check above instead of touching
    // views again.
    this.activity = null;

    // Each activity field filled in the constructor is set back to null so the activity no longer
    // points into its old view tree.
    activity.toolbar = null;
    activity.ivBack = null;
    activity.tvTitle = null;
    activity.backPopShowShadow = null;
    activity.swipeRefreshLayoutOnlyBlck = null;
    activity.bannerHomeFragment = null;
    activity.btnProductCategory1 = null;
    activity.btnProductCategory2 = null;
    activity.btnProductCategory3 = null;
    activity.btnProductCategory4 = null;
    activity.btnProductCategory9 = null;
    activity.btnProductCategory10 = null;
    activity.llTopHome = null;
    activity.tabsLayout = null;
    activity.viewpagerTab = null;
    activity.tvProductCategory1 = null;
    activity.tvProductCategory2 = null;
    activity.tvProductCategory3 = null;
    activity.tvProductCategory4 = null;
    activity.tvProductCategory9 = null;
    activity.tvProductCategory10 = null;
    activity.stateEmptyLayoutOnlyBlack = null;
    activity.recycleOnlyBlackView = null;
    activity.layProductCategory1 = null;
    activity.viewProductCategory1 = null;
    activity.viewProductCategory2 = null;
    activity.btnProductCategory5 = null;
    activity.tvProductCategory5 = null;
    activity.btnProductCategory6 = null;
    activity.tvProductCategory6 = null;
    activity.btnProductCategory7 = null;
    activity.tvProductCategory7 = null;
    activity.btnProductCategory8 = null;
    activity.tvProductCategory8 = null;
    activity.layProductCategory2 = null;
    activity.tvProductOnlyBlackGetMore = null;
    activity.btnOnlyBlackGetMore = null;
    activity.layoutCreditTop = null;
    activity.layoutCreditBottom = null;

    // Each kept view may outlive the activity, and its anonymous listener captures the activity,
    // so removing the listener releases that reference.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.btnProductCategory1View.setOnClickListener(null);
    this.btnProductCategory1View = null;
    this.btnProductCategory2View.setOnClickListener(null);
    this.btnProductCategory2View = null;
    this.btnProductCategory3View.setOnClickListener(null);
    this.btnProductCategory3View = null;
    this.btnProductCategory4View.setOnClickListener(null);
    this.btnProductCategory4View = null;
    this.btnProductCategory9View.setOnClickListener(null);
    this.btnProductCategory9View = null;
    this.btnProductCategory10View.setOnClickListener(null);
    this.btnProductCategory10View = null;
    // Listeners are removed in the same order the views were bound; each removal is independent of
    // the others.
    this.btnProductCategory5View.setOnClickListener(null);
    this.btnProductCategory5View = null;
    this.btnProductCategory6View.setOnClickListener(null);
    this.btnProductCategory6View = null;
    this.btnProductCategory7View.setOnClickListener(null);
    this.btnProductCategory7View = null;
    this.btnProductCategory8View.setOnClickListener(null);
    this.btnProductCategory8View = null;
    this.btnOnlyBlackGetMoreView.setOnClickListener(null);
    this.btnOnlyBlackGetMoreView = null;
    // The test view has only this reference, so these two lines are the one place its listener is
    // released.
    this.testView.setOnClickListener(null);
    this.testView = null;

    // The base binding is cleared last, after this class's fields and listeners are gone.
    super.unbind();
  }
}
