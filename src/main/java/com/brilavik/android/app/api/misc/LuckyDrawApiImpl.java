/*
 * Builds one HttpRequest per lucky-draw, voucher or goods-loan query and returns it; nothing here
 * executes the request. Each method creates a fresh request, sets one path as both URL and API
 * path, adds its arguments as named parameters, and keeps no state between calls.
 */
package com.brilavik.android.app.api.misc;

import cn.bratatro.sdk.conn.HttpRequest;

public class LuckyDrawApiImpl implements LuckyDrawApi {

    @Override
    public HttpRequest fetchWinnerList(String mobile, String userId) {

        HttpRequest request = new HttpRequest();

        // The same literal goes to both setUrl and setApiPath, so a changed endpoint has to be
        // edited in both calls.
        request.setUrl("/luckyDrawWinner/fetchList.json");
        request.setApiPath("/luckyDrawWinner/fetchList.json");

        request.addParam("mobile", mobile);
        request.addParam("userId", userId);

        return request;
    }


    @Override
    public HttpRequest fetchGiftById(String id) {

        HttpRequest request = new HttpRequest();

        request.setUrl("/luckyDrawWinner/fetchGiftById.json");
        request.setApiPath("/luckyDrawWinner/fetchGiftById.json");

        request.addParam("id", id);

        return request;
    }

    @Override
    public HttpRequest fetchListForPay(String mobile, String userId, String borrowOrderCode) {

        HttpRequest request = new HttpRequest();

        request.setUrl("/luckyDrawWinner/fetchListForPay.json");
        request.setApiPath("/luckyDrawWinner/fetchListForPay.json");

        request.addParam("mobile", mobile);
        request.addParam("userId", userId);
        // The pay-time list adds borrowOrderCode to the same mobile and userId pair that
        // fetchWinnerList sends.
        request.addParam("borrowOrderCode", borrowOrderCode);

        return request;
    }


    @Override
    public HttpRequest fetchVoucherReduceView(String borrowOrderCode, String appVoucherId) {

        HttpRequest request = new HttpRequest();

        // Unlike its neighbours, this request targets the /repay path rather than
        // /luckyDrawWinner.
        request.setUrl("/repay/voucherReduceView.json");
        request.setApiPath("/repay/voucherReduceView.json");

        request.addParam("borrowOrderCode", borrowOrderCode);
        request.addParam("appVoucherId", appVoucherId);

        return request;
    }


    @Override
    public HttpRequest fetchBorrowListByGoods(String goodsId, String userId) {

        HttpRequest request = new HttpRequest();

        request.setUrl("/luckyDrawWinner/fetchBorrowListByGoods.json");
        request.setApiPath("/luckyDrawWinner/fetchBorrowListByGoods.json");

        // Arguments are passed to addParam exactly as given, with no check for null or empty
        // values.
        request.addParam("goodsId", goodsId);

        request.addParam("userId", userId);

        return request;
    }


}
