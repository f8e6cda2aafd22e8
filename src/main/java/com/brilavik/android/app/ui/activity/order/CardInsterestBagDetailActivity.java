/*
 * Shows the details of one voucher: its amount, name, minimum order amount, end date, time left
 * until expiry and usage rules. It reads the voucher from the static
 * CardInsterestBag.chooseCardInsterest rather than from the intent, so that field must hold the
 * chosen card before this screen starts. init only fills views and makes no presenter call.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.CardInsterestBag;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.VoucherPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.version.UserSession;

public class CardInsterestBagDetailActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.layout_toolbar)
	Toolbar tbToolbar;
	@BindView(R.id.card_insterest_money)
	TextView cardInsterestMoney;
	@BindView(R.id.card_insterest_name_order_unuse)
	TextView cardInsterestNameOrderUnuse;
	@BindView(R.id.card_insterest_quota_order_unuse)
	TextView cardInsterestQuotaOrderUnuse;
	@BindView(R.id.card_insterest_end_time_order_unuse)
	TextView cardInsterestEndTimeOrderUnuse;
	@BindView(R.id.cardview_detail_interest_card)
	CardView cardviewDetailInterestCard;
	@BindView(R.id.tv_detail_interest_card_expires_time)
	TextView tvDetailInterestCardExpiresTime;
	@BindView(R.id.tv_detail_interest_card_rule)
	TextView tvDetailInterestCardRule;

	@Override
	protected BasePresenter createPresenter() {
		// A VoucherPresenter is still created because the base activity expects a presenter.
		return createVoucherPresenter();
	}

	protected VoucherPresenter createVoucherPresenter() {
		return new VoucherPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_card_insterest_bag_detail;
	}

	@Override
	protected void init() {
		// The toolbar's own title is blanked so that only the tvTitle text shows.
		tbToolbar.setTitle("");
		tbToolbar.setNavigationIcon(R.mipmap.ic_back_black);
		// The color depends on the session value: "1" picks toolbar_background_wecash, and any
		// other value, including null, picks common_title_bg_color.
		tbToolbar.setBackgroundResource(getToolbarColor());
		tvTitle.setTextColor(getResources().getColor(android.R.color.black));
		tvTitle.setText("卡券详情");
		setSupportActionBar(tbToolbar);
		// Every value below comes from the same static voucher, and each string is shown exactly
		// as stored.
		cardInsterestMoney.setText(CardInsterestBag.chooseCardInsterest.effectQuota);
		cardInsterestNameOrderUnuse.setText(CardInsterestBag.chooseCardInsterest.cardPrizeName);
		cardInsterestEndTimeOrderUnuse.setText(CardInsterestBag.chooseCardInsterest.cardEndTime);
		tvDetailInterestCardExpiresTime.setText(TimeUtil.dateDifferNow(CardInsterestBag.chooseCardInsterest.cardEndTime));//还有多少时间到期
		cardInsterestQuotaOrderUnuse.setText(CardInsterestBag.chooseCardInsterest.orderMinQuota);
		// isEmpty treats null and the empty string alike, so either case shows the fixed fallback
		// text.
		if (!TextUtils.isEmpty(CardInsterestBag.chooseCardInsterest.voucherRuleDescription)) {
			tvDetailInterestCardRule.setText(CardInsterestBag.chooseCardInsterest.voucherRuleDescription);//规则
		} else {
			tvDetailInterestCardRule.setText("暂无使用规则");//规则
		}
	}

	private int getToolbarColor() {
		String value = UserSession.getInstance().getValue();
		return "1".equals(value) ? R.color.toolbar_background_wecash : R.color.common_title_bg_color;
	}
}
