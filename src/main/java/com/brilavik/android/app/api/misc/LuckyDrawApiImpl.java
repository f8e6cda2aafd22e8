package com.brilavik.android.app.api.misc;

import cn.bratatro.sdk.conn.e;

/**
 * Each method builds a fresh e and passes the same path to both aC and aD. Keep the two in step
 * when changing a path.
 */
public class LuckyDrawApiImpl implements LuckyDrawApi {

    @Override
    public e fetchWinnerList(String mobile, String userId) {

        e request = new e();

        request.aC("/luckyDrawWinner/fetchList.json");
        request.aD("/luckyDrawWinner/fetchList.json");

        request.o("mobile", mobile);
        request.o("userId", userId);

        return request;
    }


    @Override
    public e fetchGiftById(String id) {

        e request = new e();

        request.aC("/luckyDrawWinner/fetchGiftById.json");
        request.aD("/luckyDrawWinner/fetchGiftById.json");

        request.o("id", id);

        return request;
    }

    @Override
    public e fetchListForPay(String mobile, String userId, String borrowOrderCode) {

        e request = new e();

        request.aC("/luckyDrawWinner/fetchListForPay.json");
        request.aD("/luckyDrawWinner/fetchListForPay.json");

        request.o("mobile", mobile);
        request.o("userId", userId);
        request.o("borrowOrderCode", borrowOrderCode);

        return request;
    }


    /**
     * This one uses a /repay path, not /luckyDrawWinner, even though it sits in this class.
     */
    @Override
    public e fetchVoucherReduceView(String borrowOrderCode, String appVoucherId) {

        e request = new e();

        request.aC("/repay/voucherReduceView.json");
        request.aD("/repay/voucherReduceView.json");

        request.o("borrowOrderCode", borrowOrderCode);
        request.o("appVoucherId", appVoucherId);

        return request;
    }


    /**
     * Neither goodsId nor userId is checked for null or empty before use.
     */
    @Override
    public e fetchBorrowListByGoods(String goodsId, String userId) {

        e request = new e();

        request.aC("/luckyDrawWinner/fetchBorrowListByGoods.json");
        request.aD("/luckyDrawWinner/fetchBorrowListByGoods.json");

        request.o("goodsId", goodsId);

        request.o("userId", userId);

        return request;
    }


}
