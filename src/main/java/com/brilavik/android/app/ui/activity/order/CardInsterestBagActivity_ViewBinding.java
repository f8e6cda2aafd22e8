/*
 * Connects the voucher bag layout to CardInsterestBagActivity. The constructor stores the toolbar,
 * title, tab layout and view pager found under a root view on the activity's fields. unbind sets
 * them back to null before the base binding clears its own.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class CardInsterestBagActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardInsterestBagActivity activity;

  @UiThread
  public CardInsterestBagActivity_ViewBinding(CardInsterestBagActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardInsterestBagActivity_ViewBinding(CardInsterestBagActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id or a view of another type stops binding with an exception that names the field.
    target.tabsInsterestCardBag = Utils.findRequiredViewAsType(source, R.id.tabs_insterest_card_bag, "field 'tabsInsterestCardBag'", TabLayout.class);
    target.viewpagerInsterestCardBag = Utils.findRequiredViewAsType(source, R.id.viewpager_insterest_card_bag, "field 'viewpagerInsterestCardBag'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CardInsterestBagActivity target = this.activity;
    // Guards against a second unbind: the first call clears the activity reference, so this check
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.tabsInsterestCardBag = null;
    target.viewpagerInsterestCardBag = null;

    super.unbind();
  }
}
