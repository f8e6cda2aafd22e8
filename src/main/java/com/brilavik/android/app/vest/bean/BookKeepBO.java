/*
 * Carries one bookkeeping record as received from the server (id, category, amount, remark, date
 * in epoch milliseconds, icons), plus display-only fields that the bill list fills in afterwards.
 * The list code computes each day's income and expense totals. It sets them, with the show flags
 * and the title flag, on the first record of that day. getFormatDate derives and keeps the day
 * label from bookDate, and that label is also the grouping key for the daily totals.
 */
package com.brilavik.android.app.vest.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serializable so a whole record can be passed as an Intent extra to the editing screen.
 */
public class BookKeepBO implements Serializable{
    private double dayInCome;//日收入
    private double dayOutPay;//日支出

    private boolean showIncome;//是否显示日收入
    private boolean showOutpay;//是否显示日支出

    private String formatDate;//格式化的日期
    private boolean isTitle;//是否是标题

    private String id;

    private String bookkeepingCateId;

    /**
     * Totalling code treats 2 as expense and every other value as income.
     */
    private int cateType;//记账类型  1：收入  2：支出

    private double amount;//金额

    private String remark;//备注

    private long bookDate;//记录日期

    private String cateName;

    private String choiceIco;

    private String defaultIco;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookkeepingCateId() {
        return bookkeepingCateId;
    }

    public void setBookkeepingCateId(String bookkeepingCateId) {
        this.bookkeepingCateId = bookkeepingCateId;
    }

    public int getCateType() {
        return cateType;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getBookDate() {
        return bookDate;
    }

    public void setBookDate(long bookDate) {
        this.bookDate = bookDate;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getChoiceIco() {
        return choiceIco;
    }

    public void setChoiceIco(String choiceIco) {
        this.choiceIco = choiceIco;
    }

    public String getDefaultIco() {
        return defaultIco;
    }

    public void setDefaultIco(String defaultIco) {
        this.defaultIco = defaultIco;
    }

    public boolean getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean title) {
        isTitle = title;
    }

    /**
     * Formats bookDate lazily in the device's default time zone and keeps the result, so a later
     * setBookDate does not change the label unless formatDate is cleared or set again. Example: a
     * bookDate on 5 March 2024 yields "03月05日 2024".
     */
    public String getFormatDate() {
        if(TextUtils.isEmpty(formatDate)) {
            Date date = new Date();
            date.setTime(bookDate);
            formatDate = new SimpleDateFormat("MM月dd日 yyy").format(date);
        }
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public double getDayInCome() {
        return dayInCome;
    }

    public void setDayInCome(double dayInCome) {
        this.dayInCome = dayInCome;
    }

    public double getDayOutPay() {
        return dayOutPay;
    }

    public void setDayOutPay(double dayOutPay) {
        this.dayOutPay = dayOutPay;
    }

    public boolean getShowIncome() {
        return showIncome;
    }

    public void setShowIncome(boolean showIncome) {
        this.showIncome = showIncome;
    }

    public boolean getShowOutpay() {
        return showOutpay;
    }

    public void setShowOutpay(boolean showOutpay) {
        this.showOutpay = showOutpay;
    }
}
