/*
 * Connects the voucher detail layout to CardInsterestBagDetailActivity. The constructor looks up
 * nine views under a root view, casts each to its field's type and stores it on the activity.
 * unbind nulls the same nine fields before the base binding clears its own. When a field is added
 * or removed, its lookup and its release must change together.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class CardInsterestBagDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardInsterestBagDetailActivity activity;

  @UiThread
  public CardInsterestBagDetailActivity_ViewBinding(CardInsterestBagDetailActivity target) {
    // Uses the window's decor view, so ids are searched across all of the window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardInsterestBagDetailActivity_ViewBinding(CardInsterestBagDetailActivity target,
      View source) {
    // The base binding runs first, binding the fields of the shared base activity.
    super(target, source);

    this.activity = target;

    // A missing id or a view of another type stops binding here, with an exception whose message
    // uses the quoted field description.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.cardInsterestMoney = Utils.findRequiredViewAsType(source, R.id.card_insterest_money, "field 'cardInsterestMoney'", TextView.class);
    target.cardInsterestNameOrderUnuse = Utils.findRequiredViewAsType(source, R.id.card_insterest_name_order_unuse, "field 'cardInsterestNameOrderUnuse'", TextView.class);
    target.cardInsterestQuotaOrderUnuse = Utils.findRequiredViewAsType(source, R.id.card_insterest_quota_order_unuse, "field 'cardInsterestQuotaOrderUnuse'", TextView.class);
    target.cardInsterestEndTimeOrderUnuse = Utils.findRequiredViewAsType(source, R.id.card_insterest_end_time_order_unuse, "field 'cardInsterestEndTimeOrderUnuse'", TextView.class);
    target.cardviewDetailInterestCard = Utils.findRequiredViewAsType(source, R.id.cardview_detail_interest_card, "field 'cardviewDetailInterestCard'", CardView.class);
    target.tvDetailInterestCardExpiresTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_interest_card_expires_time, "field 'tvDetailInterestCardExpiresTime'", TextView.class);
    target.tvDetailInterestCardRule = Utils.findRequiredViewAsType(source, R.id.tv_detail_interest_card_rule, "field 'tvDetailInterestCardRule'", TextView.class);
  }

  @Override
  public void unbind() {
    CardInsterestBagDetailActivity target = this.activity;
    // The activity reference doubles as the bound flag: null means unbind already ran, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvTitle = null;
    target.tbToolbar = null;
    target.cardInsterestMoney = null;
    target.cardInsterestNameOrderUnuse = null;
    target.cardInsterestQuotaOrderUnuse = null;
    target.cardInsterestEndTimeOrderUnuse = null;
    target.cardviewDetailInterestCard = null;
    target.tvDetailInterestCardExpiresTime = null;
    target.tvDetailInterestCardRule = null;

    // Runs only after this class's own fields are cleared.
    super.unbind();
  }
}
