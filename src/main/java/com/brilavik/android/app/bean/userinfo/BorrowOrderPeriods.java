/*
 * Describes one installment of a borrow order as a serializable record. It holds the sequence
 * number and total count, due and actual repayment dates, an overdue flag and day count, and
 * reductions with remarks. Amounts are split into principal, interest and penalty for what is due,
 * already paid and still owed. Getters and setters only store and return values, and no amount is
 * computed from another.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, changing the field set changes the computed id and breaks
 * reading earlier serialized periods.
 */
public class BorrowOrderPeriods implements Serializable{
	
	/**
	 * actualRepayAmount is a String while every other amount is a double, so adding it to them
	 * requires parsing plus handling of null or non-numeric text.
	 */
	private String actualRepayAmount;
	private long id;
	private String userId;
	private double alreadyRepayInterest;
	private double alreadyRepayPenalty;
	private double alreadyRepayPrincipal;
	/**
	 * autoReducePenalty and manualReducePenalty are separate fields with no combined getter. A
	 * caller needing the total reduction adds them itself, with double rounding.
	 */
	private double autoReducePenalty;
	/**
	 * borrowOrderId is a String, unlike the long id of BorrowOrderDetail, so matching the two
	 * needs a conversion such as String.valueOf on the long.
	 */
	private String borrowOrderId;
	private String actualRepayDate;
	/**
	 * isOverdue is an int, not a boolean, and is stored independently of overdueDay, so setting
	 * one never updates the other.
	 */
	private int isOverdue;
	private double manualReducePenalty;
	private String manualReducePenaltyRemark;
	private int overdueDay;
	/**
	 * periodSeq and periodTotal are not checked against each other, so a sequence above the total
	 * or below 1 is stored as given.
	 */
	private int periodSeq;
	private int periodTotal;
	/**
	 * All dates here are Strings with no format enforced by this class, so compare them only after
	 * parsing.
	 */
	private String piRepayDate;
	private double reduceInterest;
	private double stayRepayInterest;
	private double stayRepayPenalty;
	private double stayRepayPrincipal;
	private String reduceInterestRemark;
	/**
	 * repayStatus is an unvalidated int code, and 0 is both the default and a possible explicit
	 * value.
	 */
	private int repayStatus;
	private double shouldRepayInterest;
	private double shouldRepayPenalty;
	private double shouldRepayPrincipal;
	private String shouldRepayDate;
	private String updatedAt;
	private String createdAt;
	/**
	 * The three totals are stored values, not sums. After setStayRepayPrincipal(100) and
	 * setStayRepayInterest(5), getStayRepayTotal still returns its own last-set value, 0.0 if
	 * never set, rather than 105.
	 */
	private double alreadyRepayTotal;
	private double stayRepayPITotal;
	private double stayRepayTotal;
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}


	public double getAlreadyRepayInterest() {
		return alreadyRepayInterest;
	}
	public void setAlreadyRepayInterest(double alreadyRepayInterest) {
		this.alreadyRepayInterest = alreadyRepayInterest;
	}
	public double getAlreadyRepayPenalty() {
		return alreadyRepayPenalty;
	}
	public void setAlreadyRepayPenalty(double alreadyRepayPenalty) {
		this.alreadyRepayPenalty = alreadyRepayPenalty;
	}
	public double getAlreadyRepayPrincipal() {
		return alreadyRepayPrincipal;
	}
	public void setAlreadyRepayPrincipal(double alreadyRepayPrincipal) {
		this.alreadyRepayPrincipal = alreadyRepayPrincipal;
	}
	public double getAutoReducePenalty() {
		return autoReducePenalty;
	}
	public void setAutoReducePenalty(double autoReducePenalty) {
		this.autoReducePenalty = autoReducePenalty;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getIsOverdue() {
		return isOverdue;
	}
	public void setIsOverdue(int isOverdue) {
		this.isOverdue = isOverdue;
	}
	public double getManualReducePenalty() {
		return manualReducePenalty;
	}
	public void setManualReducePenalty(double manualReducePenalty) {
		this.manualReducePenalty = manualReducePenalty;
	}
	public String getManualReducePenaltyRemark() {
		return manualReducePenaltyRemark;
	}
	public void setManualReducePenaltyRemark(String manualReducePenaltyRemark) {
		this.manualReducePenaltyRemark = manualReducePenaltyRemark;
	}
	public int getOverdueDay() {
		return overdueDay;
	}
	public void setOverdueDay(int overdueDay) {
		this.overdueDay = overdueDay;
	}
	public int getPeriodSeq() {
		return periodSeq;
	}
	public void setPeriodSeq(int periodSeq) {
		this.periodSeq = periodSeq;
	}
	public int getPeriodTotal() {
		return periodTotal;
	}
	public void setPeriodTotal(int periodTotal) {
		this.periodTotal = periodTotal;
	}
	public String getPiRepayDate() {
		return piRepayDate;
	}
	public void setPiRepayDate(String piRepayDate) {
		this.piRepayDate = piRepayDate;
	}
	public double getReduceInterest() {
		return reduceInterest;
	}
	public void setReduceInterest(double reduceInterest) {
		this.reduceInterest = reduceInterest;
	}
	public String getReduceInterestRemark() {
		return reduceInterestRemark;
	}
	public void setReduceInterestRemark(String reduceInterestRemark) {
		this.reduceInterestRemark = reduceInterestRemark;
	}
	public int getRepayStatus() {
		return repayStatus;
	}
	public void setRepayStatus(int repayStatus) {
		this.repayStatus = repayStatus;
	}
	public String getShouldRepayDate() {
		return shouldRepayDate;
	}
	public void setShouldRepayDate(String shouldRepayDate) {
		this.shouldRepayDate = shouldRepayDate;
	}
	public double getShouldRepayInterest() {
		return shouldRepayInterest;
	}
	public void setShouldRepayInterest(double shouldRepayInterest) {
		this.shouldRepayInterest = shouldRepayInterest;
	}
	public double getShouldRepayPenalty() {
		return shouldRepayPenalty;
	}
	public void setShouldRepayPenalty(double shouldRepayPenalty) {
		this.shouldRepayPenalty = shouldRepayPenalty;
	}
	public double getShouldRepayPrincipal() {
		return shouldRepayPrincipal;
	}
	public void setShouldRepayPrincipal(double shouldRepayPrincipal) {
		this.shouldRepayPrincipal = shouldRepayPrincipal;
	}
	public double getStayRepayInterest() {
		return stayRepayInterest;
	}
	public void setStayRepayInterest(double stayRepayInterest) {
		this.stayRepayInterest = stayRepayInterest;
	}
	public double getStayRepayPenalty() {
		return stayRepayPenalty;
	}
	public void setStayRepayPenalty(double stayRepayPenalty) {
		this.stayRepayPenalty = stayRepayPenalty;
	}
	public double getStayRepayPrincipal() {
		return stayRepayPrincipal;
	}
	public void setStayRepayPrincipal(double stayRepayPrincipal) {
		this.stayRepayPrincipal = stayRepayPrincipal;
	}
	public String getUpdatedAt() {
		return updatedAt;
	}
	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
	public String getBorrowOrderId() {
		return borrowOrderId;
	}
	public void setBorrowOrderId(String borrowOrderId) {
		this.borrowOrderId = borrowOrderId;
	}

	public double getStayRepayTotal() {
		return stayRepayTotal;
	}

	public void setStayRepayTotal(double stayRepayTotal) {
		this.stayRepayTotal = stayRepayTotal;
	}

	public String getActualRepayDate() {
		return actualRepayDate;
	}

	public void setActualRepayDate(String actualRepayDate) {
		this.actualRepayDate = actualRepayDate;
	}
	public String getActualRepayAmount() {
		return actualRepayAmount;
	}
	public void setActualRepayAmount(String actualRepayAmount) {
		this.actualRepayAmount = actualRepayAmount;
	}
	/**
	 * getStayRepayPITotal, like the other total getters, returns the raw field. The class does not
	 * check that it equals principal plus interest.
	 */
	public double getStayRepayPITotal() {
		return stayRepayPITotal;
	}
	public void setStayRepayPITotal(double stayRepayPITotal) {
		this.stayRepayPITotal = stayRepayPITotal;
	}
	public double getAlreadyRepayTotal() {
		return alreadyRepayTotal;
	}
	public void setAlreadyRepayTotal(double alreadyRepayTotal) {
		this.alreadyRepayTotal = alreadyRepayTotal;
	}
	
	
}
