/*
 * Attaches the views of an inflated layout to the fields of a HomeFragmentWhiteBlack and routes
 * taps on twelve views to the fragment's single onClick(View). Views that are only read are
 * fetched and cast in one step. Views that also take clicks are fetched as plain View, cast into
 * the fragment's field, and kept in a private field of this class so unbind can later detach their
 * listeners. The constructor assigns fields in a fixed order; if a required view is missing it
 * throws at that point, and the fields assigned before it stay set. unbind clears every fragment
 * field, detaches all twelve listeners, and then calls the base unbind, in that order, and must
 * not be called twice.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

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
import com.brilavik.android.app.ui.fragment.base.BaseFragment_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class HomeFragmentWhiteBlack_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; null after unbind, which makes any later unbind throw.
   */
  private HomeFragmentWhiteBlack target;

  /**
   * Each of these fields holds the uncast View for a clickable view, so unbind can detach its
   * listener even though the fragment's typed field has already been nulled.
   */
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

  /**
   * Same role as the category fields, for the view typed as a LinearLayout in the fragment.
   */
  private View btnOnlyBlackGetMoreView;

  /**
   * Click source only; the fragment has no field for it.
   */
  private View testView;

  /**
   * Must run on the main thread, since it touches views and sets listeners.
   */
  @UiThread
  public HomeFragmentWhiteBlack_ViewBinding(final HomeFragmentWhiteBlack target, View source) {
    // The base binding resolves its views first; a failure there stops this constructor before any
    // field below is assigned.
    super(target, source);

    this.target = target;

    // Reused scratch reference for each clickable view, so one lookup serves both the fragment
    // field and the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'toolbar'", Toolbar.class);
    // Assigned without a cast because the fragment declares it as a plain View.
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    target.swipeRefreshLayoutOnlyBlck = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayoutOnlyBlck'", SwipeRefreshLayout.class);
    target.bannerHomeFragment = Utils.findRequiredViewAsType(source, R.id.banner_home_fragment, "field 'bannerHomeFragment'", ConvenientBanner.class);
    // The quoted description names both the field and the onClick method, so a missing id produces
    // an error message covering both uses.
    view = Utils.findRequiredView(source, R.id.btn_product_category1, "field 'btnProductCategory1' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not an ImageView, before any
    // listener is attached to it.
    target.btnProductCategory1 = Utils.castView(view, R.id.btn_product_category1, "field 'btnProductCategory1'", ImageView.class);
    // Stored uncast here so unbind can reach it after target's typed field is cleared.
    btnProductCategory1View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick with the view that was tapped, leaving the
        // fragment to tell them apart by that view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product_category2, "field 'btnProductCategory2' and method 'onClick'");
    target.btnProductCategory2 = Utils.castView(view, R.id.btn_product_category2, "field 'btnProductCategory2'", ImageView.class);
    btnProductCategory2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product_category3, "field 'btnProductCategory3' and method 'onClick'");
    target.btnProductCategory3 = Utils.castView(view, R.id.btn_product_category3, "field 'btnProductCategory3'", ImageView.class);
    btnProductCategory3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product_category4, "field 'btnProductCategory4' and method 'onClick'");
    target.btnProductCategory4 = Utils.castView(view, R.id.btn_product_category4, "field 'btnProductCategory4'", ImageView.class);
    btnProductCategory4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product_category9, "field 'btnProductCategory9' and method 'onClick'");
    target.btnProductCategory9 = Utils.castView(view, R.id.btn_product_category9, "field 'btnProductCategory9'", ImageView.class);
    btnProductCategory9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product_category10, "field 'btnProductCategory10' and method 'onClick'");
    target.btnProductCategory10 = Utils.castView(view, R.id.btn_product_category10, "field 'btnProductCategory10'", ImageView.class);
    btnProductCategory10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed as AppBarLayout here, so the layout's ll_top_home element must be one or this call
    // throws.
    target.llTopHome = Utils.findRequiredViewAsType(source, R.id.ll_top_home, "field 'llTopHome'", AppBarLayout.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
    target.tvProductCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_product_category1, "field 'tvProductCategory1'", TextView.class);
    target.tvProductCategory2 = Utils.findRequiredViewAsType(source, R.id.tv_product_category2, "field 'tvProductCategory2'", TextView.class);
    target.tvProductCategory3 = Utils.findRequiredViewAsType(source, R.id.tv_product_category3, "field 'tvProductCategory3'", TextView.class);
    target.tvProductCategory4 = Utils.findRequiredViewAsType(source, R.id.tv_product_category4, "field 'tvProductCategory4'", TextView.class);
    target.tvProductCategory9 = Utils.findRequiredViewAsType(source, R.id.tv_product_category9, "field 'tvProductCategory9'", TextView.class);
    target.tvProductCategory10 = Utils.findRequiredViewAsType(source, R.id.tv_product_category10, "field 'tvProductCategory10'", TextView.class);
    // Read-only lookups such as this one need no listener and so keep no copy in this class.
    target.stateEmptyLayoutOnlyBlack = Utils.findRequiredViewAsType(source, R.id.lay_status_empty, "field 'stateEmptyLayoutOnlyBlack'", LinearLayout.class);
    target.recycleOnlyBlackView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleOnlyBlackView'", LeRecyclerView.class);
    target.layProductCategory1 = Utils.findRequiredViewAsType(source, R.id.lay_product_category1, "field 'layProductCategory1'", LinearLayout.class);
    // Plain View lookups with no cast; only their presence is checked.
    target.viewProductCategory1 = Utils.findRequiredView(source, R.id.view_product_category1, "field 'viewProductCategory1'");
    target.viewProductCategory2 = Utils.findRequiredView(source, R.id.view_product_category2, "field 'viewProductCategory2'");
    // Categories 5 to 8 are bound in the same way as categories 1 to 4, 9 and 10, each followed by
    // its TextView label.
    view = Utils.findRequiredView(source, R.id.btn_product_category5, "field 'btnProductCategory5' and method 'onClick'");
    target.btnProductCategory5 = Utils.castView(view, R.id.btn_product_category5, "field 'btnProductCategory5'", ImageView.class);
    btnProductCategory5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductCategory5 = Utils.findRequiredViewAsType(source, R.id.tv_product_category5, "field 'tvProductCategory5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_product_category6, "field 'btnProductCategory6' and method 'onClick'");
    target.btnProductCategory6 = Utils.castView(view, R.id.btn_product_category6, "field 'btnProductCategory6'", ImageView.class);
    btnProductCategory6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductCategory6 = Utils.findRequiredViewAsType(source, R.id.tv_product_category6, "field 'tvProductCategory6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_product_category7, "field 'btnProductCategory7' and method 'onClick'");
    target.btnProductCategory7 = Utils.castView(view, R.id.btn_product_category7, "field 'btnProductCategory7'", ImageView.class);
    btnProductCategory7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductCategory7 = Utils.findRequiredViewAsType(source, R.id.tv_product_category7, "field 'tvProductCategory7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_product_category8, "field 'btnProductCategory8' and method 'onClick'");
    target.btnProductCategory8 = Utils.castView(view, R.id.btn_product_category8, "field 'btnProductCategory8'", ImageView.class);
    btnProductCategory8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductCategory8 = Utils.findRequiredViewAsType(source, R.id.tv_product_category8, "field 'tvProductCategory8'", TextView.class);
    target.layProductCategory2 = Utils.findRequiredViewAsType(source, R.id.lay_product_category2, "field 'layProductCategory2'", LinearLayout.class);
    target.tvProductOnlyBlackGetMore = Utils.findRequiredViewAsType(source, R.id.tv_product_only_black_get_more, "field 'tvProductOnlyBlackGetMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_only_black_get_more, "field 'btnOnlyBlackGetMore' and method 'onClick'");
    // Unlike the category buttons, this clickable view is cast to LinearLayout, so a different
    // widget type in the layout fails here.
    target.btnOnlyBlackGetMore = Utils.castView(view, R.id.btn_only_black_get_more, "field 'btnOnlyBlackGetMore'", LinearLayout.class);
    btnOnlyBlackGetMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutCreditTop = Utils.findRequiredViewAsType(source, R.id.layout_credit_top, "field 'layoutCreditTop'", LinearLayout.class);
    target.layoutCreditBottom = Utils.findRequiredViewAsType(source, R.id.layout_credit_bottom, "field 'layoutCreditBottom'", LinearLayout.class);
    target.layoutVertifyFail = Utils.findRequiredViewAsType(source, R.id.layout_vertify_fail, "field 'layoutVertifyFail'", LinearLayout.class);
    // Bound after every field, so a missing test id throws only once all the fragment's fields are
    // already assigned.
    testView = Utils.findRequiredView(source, R.id.test, "method 'onClick'");
    testView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so that nulling the field first still leaves a reference for
    // clearing the fragment's views.
    HomeFragmentWhiteBlack target = this.target;
    // Guards against a second unbind: the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, this binding counts as
    // already unbound.
    this.target = null;

    // Nulling these fields lets the fragment release the views of the layout it no longer shows;
    // any later code that reads them gets null.
    target.toolbar = null;
    target.backPopShowShadow = null;
    target.swipeRefreshLayoutOnlyBlck = null;
    target.bannerHomeFragment = null;
    target.btnProductCategory1 = null;
    target.btnProductCategory2 = null;
    target.btnProductCategory3 = null;
    target.btnProductCategory4 = null;
    target.btnProductCategory9 = null;
    target.btnProductCategory10 = null;
    target.llTopHome = null;
    target.tabsLayout = null;
    target.viewpagerTab = null;
    target.tvProductCategory1 = null;
    target.tvProductCategory2 = null;
    target.tvProductCategory3 = null;
    target.tvProductCategory4 = null;
    target.tvProductCategory9 = null;
    target.tvProductCategory10 = null;
    target.stateEmptyLayoutOnlyBlack = null;
    target.recycleOnlyBlackView = null;
    target.layProductCategory1 = null;
    target.viewProductCategory1 = null;
    target.viewProductCategory2 = null;
    target.btnProductCategory5 = null;
    target.tvProductCategory5 = null;
    target.btnProductCategory6 = null;
    target.tvProductCategory6 = null;
    target.btnProductCategory7 = null;
    target.tvProductCategory7 = null;
    target.btnProductCategory8 = null;
    target.tvProductCategory8 = null;
    target.layProductCategory2 = null;
    target.tvProductOnlyBlackGetMore = null;
    target.btnOnlyBlackGetMore = null;
    target.layoutCreditTop = null;
    target.layoutCreditBottom = null;
    target.layoutVertifyFail = null;

    // The listeners capture the constructor's final target parameter, so each must be removed or a
    // later tap would still call the fragment.
    btnProductCategory1View.setOnClickListener(null);
    btnProductCategory1View = null;
    btnProductCategory2View.setOnClickListener(null);
    btnProductCategory2View = null;
    btnProductCategory3View.setOnClickListener(null);
    btnProductCategory3View = null;
    btnProductCategory4View.setOnClickListener(null);
    btnProductCategory4View = null;
    btnProductCategory9View.setOnClickListener(null);
    btnProductCategory9View = null;
    btnProductCategory10View.setOnClickListener(null);
    btnProductCategory10View = null;
    btnProductCategory5View.setOnClickListener(null);
    btnProductCategory5View = null;
    btnProductCategory6View.setOnClickListener(null);
    btnProductCategory6View = null;
    btnProductCategory7View.setOnClickListener(null);
    btnProductCategory7View = null;
    btnProductCategory8View.setOnClickListener(null);
    btnProductCategory8View = null;
    btnOnlyBlackGetMoreView.setOnClickListener(null);
    btnOnlyBlackGetMoreView = null;
    // Last listener removed before the base class clears its own bindings.
    testView.setOnClickListener(null);
    testView = null;

    // Runs after all subclass cleanup so the base binding clears its views last.
    super.unbind();
  }
}
