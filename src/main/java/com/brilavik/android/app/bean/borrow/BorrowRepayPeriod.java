/*
 * Holds one installment of an order's repayment schedule: its period number, the due date as text,
 * and the principal and interest owed as doubles, each behind a direct getter and setter.
 */
package com.brilavik.android.app.bean.borrow;

import java.io.Serializable;

/**
 * 订单期数
 */
public class BorrowRepayPeriod implements Serializable {

    private int period;
    private String shouldDate;
    /**
     * Amounts are binary doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round
     * before display or comparison.
     */
    private double shouldRepayPrincipal;
    private double shouldRepayInterest;

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getShouldDate() {
        return shouldDate;
    }

    public void setShouldDate(String shouldDate) {
        this.shouldDate = shouldDate;
    }

    public double getShouldRepayPrincipal() {
        return shouldRepayPrincipal;
    }

    public void setShouldRepayPrincipal(double shouldRepayPrincipal) {
        this.shouldRepayPrincipal = shouldRepayPrincipal;
    }

    public double getShouldRepayInterest() {
        return shouldRepayInterest;
    }

    public void setShouldRepayInterest(double shouldRepayInterest) {
        this.shouldRepayInterest = shouldRepayInterest;
    }
}
