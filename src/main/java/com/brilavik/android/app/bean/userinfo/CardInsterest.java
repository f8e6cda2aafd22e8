package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/**
 * All fields are public Strings except cardNewOld. Numeric-looking values such as effectQuota,
 * percentage and orderMinQuota must be parsed by the caller, and unset ones are null.
 */
public class CardInsterest implements Serializable{
    public String id;
    public String effectQuota;          //适用金额
    public String effecting_dates;      //适用期数
    public String createdAt;
    public String isChoose;             //是否被选中
    public String useStatus;
    public String isDefault;
    public String voucherType;        //1=立减券2=体验金/卡券类型 1代表卡券 2代表利息券
    public String voucherRuleDescription;
    public boolean cardNewOld;          //是否是新卡或旧卡 true 代表是新卡 false 代表旧卡
    public String prizeCode;            //券码
    public String cardEndTime;          //卡结束时间
    public String cardBeginTime;        //卡开始时间
    public String cardPrizeName;        //卡名字

    public String preferentialWay;      //优惠的方式  如果是卡券类型 1立减券 2利息递增券(体验金)
    public String percentage;           //利息递增券的时候的比例
    public String orderMinQuota;        //订单最低额度,大于该额度才能使用

    public String hiltQuota;
}
