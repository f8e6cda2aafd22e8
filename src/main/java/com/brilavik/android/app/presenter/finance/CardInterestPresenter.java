/*
 * Fetches the user's vouchers and the rule text of a single voucher for a RepayTimerView.
 * fetchVoucherList and fetchGiftRule check the network, then send quiet requests, and onResponse
 * tells the replies apart by path. A successful voucher list rebuilds the static
 * CardInsterestBorrowBag: it is cleared, and each entry becomes a CardInsterest with its dates
 * turned from milliseconds into text. Each card is then filed as unused or used, and the first
 * entry flagged as default becomes the chosen card. A gift rule reply is handed to openUrl, with a
 * fallback text when the rule is missing.
 */
package com.brilavik.android.app.presenter.finance;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.loan.RepayApi;
import com.brilavik.android.app.api.loan.RepayApiImpl;
import com.brilavik.android.app.api.misc.LuckyDrawApi;
import com.brilavik.android.app.api.misc.LuckyDrawApiImpl;
import com.brilavik.android.app.bean.userinfo.CardInsterest;
import com.brilavik.android.app.bean.userinfo.CardInsterestBorrowBag;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayTimerView;
import com.brilavik.android.app.util.TimeUtil;

import java.util.List;
import java.util.Map;

/**
 * 当前用户可用的卡券信息
 */
public class CardInterestPresenter extends BasePresenter<RepayTimerView> {

	/**
	 * Only code 0 is handled; with any other code the bag keeps its previous contents and the view
	 * is not told.
	 */
	private static final int SUCCESS_CODE = 0;
	private RepayApi repayApi;
	private LuckyDrawApi repayModel;
	private Map<String, Object> responseData;

	public CardInterestPresenter() {
		repayApi = new RepayApiImpl();
		repayModel = new LuckyDrawApiImpl();
	}

	/**
	 * KEY 获取当前所有的卡券信息
	 */
	public void fetchVoucherList(String useType,String voucherType, String isContain) {
		// The request methods call getView without a null check, so they need the view to be
		// attached.
		if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
			requestLegacyQuietly(repayModel.fetchListForPay(useType,voucherType, isContain));

		} else {
			getView().showToast(getView().getParentContext().getString(R.string.error_network));
		}
	}

	/**
	 * 根据cardId 找到当前规则
	 */
	public void fetchGiftRule(String cardId) {
		if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
			requestLegacyQuietly(repayModel.fetchGiftById(cardId));

		} else {
			getView().showToast(getView().getParentContext().getString(R.string.error_network));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResponse(int code, String message, Map<String, Object> response, String path) {
		super.onResponse(code, message, response, path);

		if (path.equals("/luckyDrawWinner/fetchListForPay.json")) {

			if (code == SUCCESS_CODE) {
				// 获取Map对象的数值
				if (response != null) {
					// 获取数据 当前的卡券信息
					List<Map<String, Object>> voucherList = ValueConverter.asList(response.get("voucherList"), null);

					// Because the bag is cleared before parsing, a successful reply with a null or
					// empty voucherList leaves both card lists empty. Since the bag is static,
					// this state is shared with every other reader of CardInsterestBorrowBag.
					CardInsterestBorrowBag.clearAll();
					if (voucherList != null && voucherList.size() > 0) {
						for (int i = 0; i < voucherList.size(); i++) {
							Map<String, Object> bagMap = voucherList.get(i);
							if (bagMap != null) {
								CardInsterest cardInsterest = new CardInsterest();

								// 初始化卡券信息

								cardInsterest.id = ValueConverter.asString(bagMap.get("id"), "");
								cardInsterest.useStatus = ValueConverter.asString(bagMap.get("useStatus"), "");

								cardInsterest.cardPrizeName = ValueConverter.asString(bagMap.get("prizeName"), "");

								// beginDate must hold a number of milliseconds: the "" default or
								// any other non-numeric value makes Long.parseLong throw
								// NumberFormatException.
								cardInsterest.cardBeginTime = ValueConverter.asString(bagMap.get("beginDate"), "");
								// 毫秒转日期
								cardInsterest.cardBeginTime = TimeUtil.milliSecondToDate(Long.parseLong(cardInsterest.cardBeginTime));

								// Same rule as beginDate: a missing or non-numeric endDate makes
								// Long.parseLong throw.
								cardInsterest.cardEndTime = ValueConverter.asString(bagMap.get("endDate"), "");
								//  毫秒转日期
								cardInsterest.cardEndTime = TimeUtil.milliSecondToDate(Long.parseLong(cardInsterest.cardEndTime));

								cardInsterest.preferentialWay = ValueConverter.asString(bagMap.get("preferentialWay"), "");
								cardInsterest.isChoose = ValueConverter.asString(bagMap.get("isDefault"), "");
								cardInsterest.effectQuota = ValueConverter.asString(bagMap.get("effectQuota"), "");
								// The quota is rounded half-up to a whole number, e.g. "12.5"
								// becomes "13" and "12.4" becomes "12". A missing quota stays "".
								if (!cardInsterest.effectQuota.isEmpty()) {
									// Double.parseDouble throws NumberFormatException when a
									// non-empty quota is not numeric.
									cardInsterest.effectQuota = String.valueOf(Math.round(Double.parseDouble(cardInsterest.effectQuota)));
								}
								cardInsterest.percentage = ValueConverter.asString(bagMap.get("percentage"), "");
								cardInsterest.hiltQuota = ValueConverter.asString(bagMap.get("hiltQuota"), "");
								// Unlike the other fields, a missing orderMinQuota defaults to "0"
								// rather than "".
								cardInsterest.orderMinQuota = ValueConverter.asString(bagMap.get("orderMinQuota"), "0");
								cardInsterest.createdAt = ValueConverter.asString(bagMap.get("createdAt"), "");
								
								// 直接添加到卡券包中
								if(cardInsterest.useStatus.equals("0")){
									// 未使用
									CardInsterestBorrowBag.unUseCardList.add(cardInsterest);
								}else{
									// 已使用
									CardInsterestBorrowBag.usedCardList.add(cardInsterest);}
								
								// 添加默认卡券信息
								if (cardInsterest.isChoose.equals("1") && CardInsterestBorrowBag.chooseCardInsterest == null) {
									// Set only while no card is chosen yet, so among several
									// entries with isDefault "1" the first in list order wins,
									// whether it was filed as used or unused.
									CardInsterestBorrowBag.chooseCardInsterest = cardInsterest;
								}
							}
						}
					}

					if (getView() != null) {
						// Called after every successful list reply, whether or not any voucher was
						// found.
						getView().showEmptyState();
					}
				}
			}
		}else if(path.equals("/luckyDrawWinner/fetchGiftById.json")){

			// A non-zero code ends here, so openUrl is not called and the view gets no rule.
			if (code == SUCCESS_CODE) {
				// 获取Map对象的数值
				if (response != null) {
					// 获取数据 当前的卡券信息
					Map<String, Object> voucherMap = ValueConverter.asMap(response.get("appVoucher"), null);

					String giftRule=null;
					// A missing or empty appVoucher leaves giftRule null, which the fallback below
					// replaces.
					if (voucherMap != null && voucherMap.size() > 0) {
						giftRule = ValueConverter.asString(voucherMap.get("voucherRuleDescription"), "");
					}

					if (getView()!=null){
						// Both null and "" become the fallback text, so openUrl always receives a
						// non-empty string.
						giftRule=giftRule==null||giftRule.equals("")?"暂无规则":giftRule;
						getView().openUrl(giftRule);
					}
				}

			}
		}
	}
}
