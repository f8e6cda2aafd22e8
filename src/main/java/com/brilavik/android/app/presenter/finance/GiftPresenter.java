/*
 * Fetches lucky-draw data through a LuckyDrawApi built in the constructor and passes the results
 * to a RepayOrderView. loadGiftById and loadBorrowListByGoods each check the network first, then
 * either send a request or toast the error_network string. The replies come back through the two
 * overridden callbacks, which choose a branch by comparing the endpoint path. The gift branch
 * turns the voucher rule description into text for showOrderError. The borrow-list branch parses
 * the raw JSON body and hands its order list to showOrders.
 */
package com.brilavik.android.app.presenter.finance;

import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.R;
import com.brilavik.android.app.api.misc.LuckyDrawApi;
import com.brilavik.android.app.api.misc.LuckyDrawApiImpl;
import com.brilavik.android.app.bean.userinfo.BorrowOrderRepayCardList;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayOrderView;

import java.util.Map;

public class GiftPresenter extends BasePresenter<RepayOrderView> {

    private LuckyDrawApi luckyDrawApi;

    public GiftPresenter() {
        luckyDrawApi = new LuckyDrawApiImpl();
    }

    public void loadGiftById(String voucherId) {
        // The view must be attached here, because getView() is called without a null check; the
        // same holds for loadBorrowListByGoods.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            HttpRequest request = luckyDrawApi.fetchGiftById(voucherId);
            requestLegacyQuietly(request);
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    public void loadBorrowListByGoods(String borrowOrderCode, String goodsCode) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            HttpRequest request = luckyDrawApi.fetchBorrowListByGoods(borrowOrderCode, goodsCode);
            requestLegacy(request);
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 根据请求响应处理状态
     *
     * @param isSuccess 请求状态，0 表示成功
     * @param errorMsg  错误消息
     * @param datas     返回数据
     * @param url       对应接口
     */
    @Override
    protected void onResponse(int isSuccess, String errorMsg, Map<String, Object> datas, String url) {
        super.onResponse(isSuccess, errorMsg, datas, url);
        // Only a reply with status 0 that carries data is acted on; for any other reply the view
        // is left untouched apart from what super.onResponse does.
        if(url.equals("/luckyDrawWinner/fetchGiftById.json") && isSuccess == 0 && datas != null){
            Map<String, Object> appVoucher = ValueConverter.asMap(datas.get("appVoucher"), null);
            // A missing or empty appVoucher map skips the view entirely, so showOrderError is not
            // called at all.
            if(appVoucher !=null && appVoucher.size() > 0) {
                String ruleUrl = ValueConverter.asString(appVoucher.get("voucherRuleDescription"), "");
                if (getView() != null) {
                    // An empty or missing voucherRuleDescription becomes the placeholder "暂无规则",
                    // so showOrderError always receives non-empty text.
                    ruleUrl = TextUtils.isEmpty(ruleUrl) ? "暂无规则" : ruleUrl;
                    getView().showOrderError(ruleUrl);
                }
            }
        }
    }

    /**
     * 请求返回的状态结果
     *
     * @param isSuccess 请求状态，0 表示成功
     * @param errorMsg  错误消息
     * @param result    返回的 JSON 数据
     * @param url       对应接口
     */
    @Override
    protected void onStatusResponse(int isSuccess, String errorMsg, String result, String url) {
        super.onStatusResponse(isSuccess, errorMsg, result, url);
        if ("/luckyDrawWinner/fetchBorrowListByGoods.json".equals(url)) {
            // Unlike the gift branch, the status code is not checked here: any body that parses
            // into a list with a non-null order list is shown, and anything else is ignored.
            if (result != null) {
                BorrowOrderRepayCardList list = JSONObject.parseObject(result, BorrowOrderRepayCardList.class);
                if (list != null && list.getBorrowOrderList() != null) {
                    if (getView() != null) {
                        getView().showOrders(list.getBorrowOrderList());
                    }
                }
            }
        }
    }
}
