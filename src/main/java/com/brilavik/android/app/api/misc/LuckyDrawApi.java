package com.brilavik.android.app.api.misc;

import com.brilavik.android.app.api.BaseApi;

import cn.bratatro.sdk.conn.HttpRequest;

/**
 * Every method returns a new e for each call. Arguments are not checked here, so null or empty
 * values are passed on as given.
 */
public interface LuckyDrawApi extends BaseApi {

    /**
     * 幸运大转盘--中奖列表
     */
    HttpRequest fetchWinnerList(String mobile, String userId);

    /**
     * 获取优惠券减免信息
     *
     * @param borrowOrderCode
     * @param appVoucherId
     */
    HttpRequest fetchVoucherReduceView(String borrowOrderCode, String appVoucherId);

    /**
     * 根据商品获取贷款列表
     *
     * @param goodsId
     * @param userId
     */
    HttpRequest fetchBorrowListByGoods(String goodsId, String userId);


    /**
     * 幸运大转盘--根据id查询
     */
    HttpRequest fetchGiftById(String id);

    /**
     * 幸运大转盘--支付时获取列表
     *
     * @param mobile
     * @param userId
     * @param borrowOrderCode
     */
    HttpRequest fetchListForPay(String mobile, String userId, String borrowOrderCode);

}
