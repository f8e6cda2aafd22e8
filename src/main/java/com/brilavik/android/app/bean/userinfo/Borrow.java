/*
 * Bundles a loan order's detail, its repayment plan list, the current time as text, a contract
 * flag, and two sets of outstanding totals, overall and current. Each set is split into amount,
 * interest, penalty and principal. Accessors only move values in and out; none of the totals is
 * computed here, either from the plan list or from each other. The plan list is reachable through
 * two accessor pairs that share one field.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.List;

public class Borrow implements Serializable {

    private BorrowOrderDetail borrowOrder;
    private List<BorrowOrderPeriods> repaymentPlanPojoList;
    /**
     * Kept as a string, so any time arithmetic needs parsing first; this class does not fix its
     * format.
     */
    private String currentTime ;//当前时间(字符串)
    private boolean contractFlag; //合同签约标记
    /**
     * All eight totals are independent doubles. Nothing keeps the amount equal to interest plus
     * penalty plus principal, so read each as stored. Unset totals read 0.0.
     */
    private double totalStayRepayAmount;
    private double totalStayRepayInterest;
    private double totalStayRepayPenalty;
    private double totalStayRepayPrincipal;
    /**
     * The current group is separate from the total group; setting one never changes the other.
     */
    private double currentTotalStayRepayAmount;
    private double currentTotalStayRepayInterest;
    private double currentTotalStayRepayPenalty;
    private double currentTotalStayRepayPrincipal;

    public double getTotalStayRepayAmount() {
        return totalStayRepayAmount;
    }

    public void setTotalStayRepayAmount(double totalStayRepayAmount) {
        this.totalStayRepayAmount = totalStayRepayAmount;
    }

    public BorrowOrderDetail getBorrowOrder() {
        return borrowOrder;
    }

    public void setBorrowOrder(BorrowOrderDetail borrowOrder) {
        this.borrowOrder = borrowOrder;
    }

    public List<BorrowOrderPeriods> getRepaymentPlanPojoList() {
        return repaymentPlanPojoList;
    }

    public void setRepaymentPlanPojoList(List<BorrowOrderPeriods> repaymentPlanPojoList) {
        this.repaymentPlanPojoList = repaymentPlanPojoList;
    }

    public double getTotalStayRepayInterest() {
        return totalStayRepayInterest;
    }

    public void setTotalStayRepayInterest(double totalStayRepayInterest) {
        this.totalStayRepayInterest = totalStayRepayInterest;
    }

    public double getTotalStayRepayPenalty() {
        return totalStayRepayPenalty;
    }

    public void setTotalStayRepayPenalty(double totalStayRepayPenalty) {
        this.totalStayRepayPenalty = totalStayRepayPenalty;
    }

    public double getTotalStayRepayPrincipal() {
        return totalStayRepayPrincipal;
    }

    public void setTotalStayRepayPrincipal(double totalStayRepayPrincipal) {
        this.totalStayRepayPrincipal = totalStayRepayPrincipal;
    }

    /**
     * Alias of getRepaymentPlanPojoList. Both return the same stored list, so changes made through
     * either are visible through the other.
     */
    public List<BorrowOrderPeriods> getRepaymentPlanPojos() {
        return repaymentPlanPojoList;
    }

    public void setRepaymentPlanPojos(List<BorrowOrderPeriods> repaymentPlanPojoList) {
        this.repaymentPlanPojoList = repaymentPlanPojoList;
    }

    public double getCurrentTotalStayRepayAmount() {
        return currentTotalStayRepayAmount;
    }

    public void setCurrentTotalStayRepayAmount(double currentTotalStayRepayAmount) {
        this.currentTotalStayRepayAmount = currentTotalStayRepayAmount;
    }


    public double getCurrentTotalStayRepayInterest() {
        return currentTotalStayRepayInterest;
    }

    public void setCurrentTotalStayRepayInterest(double currentTotalStayRepayInterest) {
        this.currentTotalStayRepayInterest = currentTotalStayRepayInterest;
    }

    public double getCurrentTotalStayRepayPenalty() {
        return currentTotalStayRepayPenalty;
    }

    public void setCurrentTotalStayRepayPenalty(double currentTotalStayRepayPenalty) {
        this.currentTotalStayRepayPenalty = currentTotalStayRepayPenalty;
    }

    public double getCurrentTotalStayRepayPrincipal() {
        return currentTotalStayRepayPrincipal;
    }
    public void setCurrentTotalStayRepayPrincipal(double currentTotalStayRepayPrincipal) {
        this.currentTotalStayRepayPrincipal = currentTotalStayRepayPrincipal;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Uses the is prefix for its boolean, unlike BorrowProduct.getBtnStatus; it reads false until
     * set.
     */
    public boolean isContractFlag() {
        return contractFlag;
    }

    public void setContractFlag(boolean contractFlag) {
        this.contractFlag = contractFlag;
    }
}
