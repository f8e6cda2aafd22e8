/*
 * Loads the user's lucky-draw vouchers and voucher rule text for a RepayCountdownView. Each load
 * method checks the network, then sends a request or toasts the error_network string. For a
 * successful voucher-list reply, onResponse rebuilds the static lists in CardInsterestBag. It
 * converts each raw map into a CardInsterest, sorts it into the unused or used list by useStatus,
 * and then calls showEmptyState. For a successful gift reply, it opens the voucher's rule
 * description with openUrl.
 */
package com.brilavik.android.app.presenter.finance;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.misc.LuckyDrawApi;
import com.brilavik.android.app.api.misc.LuckyDrawApiImpl;
import com.brilavik.android.app.bean.userinfo.CardInsterest;
import com.brilavik.android.app.bean.userinfo.CardInsterestBag;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayCountdownView;
import com.brilavik.android.app.util.TimeUtil;

import java.util.List;
import java.util.Map;

public class VoucherPresenter extends BasePresenter<RepayCountdownView> {

    private LuckyDrawApi luckyDrawApi;
    private List<Map<String, Object>> voucherList;

    public VoucherPresenter() {
        luckyDrawApi = new LuckyDrawApiImpl();
    }

    public void loadVoucherList(String userId, String borrowOrderId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            HttpRequest request = luckyDrawApi.fetchWinnerList(userId, borrowOrderId);
            requestLegacyQuietly(request);
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    public void loadVoucherRuleById(String voucherId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            HttpRequest request = luckyDrawApi.fetchGiftById(voucherId);
            requestLegacyQuietly(request);
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 根据请求响应处理状态
     *
     * @param isSuccess 请求状态，0 表示成功
     * @param errorMsg  错误消息
     * @param datas     返回得数据[真实数据]
     * @param url       对应接口
     */
    @Override
    protected void onResponse(int isSuccess, String errorMsg, Map<String, Object> datas, String url) {
        super.onResponse(isSuccess, errorMsg, datas, url);
        if (url.equals("/luckyDrawWinner/fetchList.json") && isSuccess == 0 && datas != null) {
            List<Map<String, Object>> tempList = ValueConverter.asList(datas.get("voucher"), null);
            if (tempList != null && tempList.size() > 0) {
                // The bag is cleared only when the reply holds at least one voucher, so an empty
                // or missing list leaves the previous cards in place.
                CardInsterestBag.clearAll();
                Map<String, Object> item = null;
                CardInsterest card = null;
                for (int i = 0; i < tempList.size(); i++) {
                    item = tempList.get(i);
                    // Null entries in the list are skipped, so they add no card.
                    if (item != null) {
                        card = new CardInsterest();
                        card.id = ValueConverter.asString(item.get("id"), "");
                        card.useStatus = ValueConverter.asString(item.get("useStatus"), "");
                        card.cardPrizeName = ValueConverter.asString(item.get("prizeName"), "");
                        card.cardBeginTime = ValueConverter.asString(item.get("beginDate"), "");
                        // cardNewOld must be computed from the raw millisecond value before the
                        // next line overwrites cardBeginTime with its formatted date.
                        card.cardNewOld = TimeUtil.judgeCardNowOld(Long.parseLong(card.cardBeginTime));
                        card.cardBeginTime = TimeUtil.milliSecondToDate(Long.parseLong(card.cardBeginTime));
                        // endDate is likewise read as milliseconds and stored only in its
                        // formatted form.
                        card.cardEndTime = ValueConverter.asString(item.get("endDate"), "");
                        card.cardEndTime = TimeUtil.milliSecondToDate(Long.parseLong(card.cardEndTime));
                        card.preferentialWay = ValueConverter.asString(item.get("preferentialWay"), "");
                        card.isChoose = ValueConverter.asString(item.get("isDefault"), "");
                        card.effectQuota = ValueConverter.asString(item.get("effectQuota"), "");
                        // The quota is rounded to a whole number, e.g. "12.5" gives 13 and "12.4"
                        // gives 12. A missing value stays "".
                        if (!card.effectQuota.isEmpty()) {
                            card.effectQuota = String.valueOf(Math.round(Double.parseDouble(card.effectQuota)));
                        }
                        card.percentage = ValueConverter.asString(item.get("percentage"), "");
                        card.hiltQuota = ValueConverter.asString(item.get("hiltQuota"), "");
                        card.voucherRuleDescription = ValueConverter.asString(item.get("voucherRuleDescription"), "");
                        // When absent, orderMinQuota defaults to "0", whereas the other text
                        // fields default to an empty string.
                        card.orderMinQuota = ValueConverter.asString(item.get("orderMinQuota"), "0");
                        card.createdAt = ValueConverter.asString(item.get("createdAt"), "");
                        // Only a useStatus of exactly "0" counts as unused; any other value,
                        // including an empty one, goes to the used list.
                        if (card.useStatus.equals("0")) {
                            CardInsterestBag.unUseCardList.add(card);
                        } else {
                            CardInsterestBag.usedCardList.add(card);
                        }
                    }
                }
            }
            // showEmptyState is called after every successful list reply, whether or not any cards
            // were added.
            if(getView() != null){
                getView().showEmptyState();
            }
        }
        // This branch is checked separately from the list branch, and at most one of the two
        // endpoint paths can match a given url.
        if(url.equals("/luckyDrawWinner/fetchGiftById.json") && isSuccess == 0 && datas != null){
            Map<String, Object> appVoucher = ValueConverter.asMap(datas.get("appVoucher"), null);
            if(appVoucher !=null && appVoucher.size() > 0) {
                String ruleUrl = ValueConverter.asString(appVoucher.get("voucherRuleDescription"), "");
                if (getView() != null) {
                    // An empty rule description becomes the placeholder "暂无规则", which is then
                    // passed to openUrl unchanged.
                    ruleUrl = ruleUrl.equals("") || ruleUrl == null ? "暂无规则" : ruleUrl;
                    getView().openUrl(ruleUrl);
                }
            }
        }
    }
}
