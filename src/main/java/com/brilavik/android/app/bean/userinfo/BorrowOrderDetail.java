/*
 * Holds one borrow order's details as a plain serializable record: identifiers, partner and
 * merchant references, the borrower's name, ID card, bank and mobile data, integer status codes,
 * money amounts and timestamps. Every member is a private field with a getter and setter that
 * stores or returns the value unchanged. No member checks, converts or derives any value, so every
 * rule about the data comes from the code that fills or reads the object.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes bytes written under the earlier shape fail to deserialize with
 * InvalidClassException.
 */
public class BorrowOrderDetail implements Serializable{
	private String wecashOrderNo;
    /**
     * The order id is a primitive long while userId and merchantId are Strings. An id that was
     * never set reads as 0, and a missing userId reads as null.
     */
    private long id;
    private String code;
    private String userId;
    /**
     * fundspartnerId is an int but merchantId is a String, so code comparing partner and merchant
     * keys must treat the two types differently.
     */
    private int fundspartnerId;
    private String merchantId;
    private String fundspartnerName;
    private String merchantName;
    private String batchNo;
    /**
     * loadDate is kept as text whereas createdAt is a long, so sorting or comparing the two dates
     * needs parsing on one side and not the other.
     */
    private String loadDate;
    private String userName;
    private String userIdcard;
    private String userBankName;
    private String userBankBranch;
    private String userBankAccount;
    private String userMobile;
    /**
     * The int codes from status down to cancelOutsourceDispatchStatus have no constants or range
     * checks here. An unset code reads as 0, which cannot be told apart from an explicit 0.
     */
    private int status;
    private int followStatus;
    private int currentCreditFrozen;
    private int approvePeriodTotal;
    private int isOutsource;
    private int retainStatus;
    private int loadSrc;
    private int loanPlatform;
    private int loadType;
    private int cancelOutsourceDispatchStatus;
    /**
     * Amounts are double, so sums use binary floating point: 0.1 plus 0.2 gives
     * 0.30000000000000004, which needs rounding before display or equality tests.
     */
    private double applyAmount;
    private double approveAmount;
    private double transferAmount;
    private double usedCreditAmount;
    private double updatedAccount;
    private double urgeStatus;
    private int periodTotal;
    private String remark;
    private int isExport;
    private String statusMessage;
    private String payPlatform;
    /**
     * createdAt is a long with no unit stated in this class, and it reads as 0 when the field was
     * never filled.
     */
    private long createdAt;
    private int autoPayRelationId;
    /**
     * havingOverdueingPlans and havingBinds are ints rather than booleans, so any int value can be
     * stored, not only 0 or 1.
     */
    private int havingOverdueingPlans;
    private int havingBinds;
    /**
     * productIcoUrl is stored as given, and nothing checks that it is a well-formed URL or
     * non-null.
     */
    private String productIcoUrl;

    public String getWecashOrderNo() {
        return wecashOrderNo;
    }

    public void setWecashOrderNo(String wecashOrderNo) {
        this.wecashOrderNo = wecashOrderNo;
    }

    public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public double getApplyAmount() {
		return applyAmount;
	}
	/**
	 * setApplyAmount, like every amount setter, accepts negative, NaN or infinite values, and the
	 * getter hands them back exactly as stored.
	 */
	public void setApplyAmount(double applyAmount) {
		this.applyAmount = applyAmount;
	}
	public double getApproveAmount() {
		return approveAmount;
	}
	public void setApproveAmount(double approveAmount) {
		this.approveAmount = approveAmount;
	}
	public int getApprovePeriodTotal() {
		return approvePeriodTotal;
	}
	public void setApprovePeriodTotal(int approvePeriodTotal) {
		this.approvePeriodTotal = approvePeriodTotal;
	}
	public String getBatchNo() {
		return batchNo;
	}
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	public int getCancelOutsourceDispatchStatus() {
		return cancelOutsourceDispatchStatus;
	}
	public void setCancelOutsourceDispatchStatus(int cancelOutsourceDispatchStatus) {
		this.cancelOutsourceDispatchStatus = cancelOutsourceDispatchStatus;
	}
	public long getCreatedAt() {
		return createdAt;
	}
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}
	public int getCurrentCreditFrozen() {
		return currentCreditFrozen;
	}
	public void setCurrentCreditFrozen(int currentCreditFrozen) {
		this.currentCreditFrozen = currentCreditFrozen;
	}
	public int getFollowStatus() {
		return followStatus;
	}
	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}
	public int getFundspartnerId() {
		return fundspartnerId;
	}
	public void setFundspartnerId(int fundspartnerId) {
		this.fundspartnerId = fundspartnerId;
	}
	public int getIsOutsource() {
		return isOutsource;
	}
	public void setIsOutsource(int isOutsource) {
		this.isOutsource = isOutsource;
	}
	public String getLoadDate() {
		return loadDate;
	}
	public void setLoadDate(String loadDate) {
		this.loadDate = loadDate;
	}
	public int getLoadSrc() {
		return loadSrc;
	}
	public void setLoadSrc(int loadSrc) {
		this.loadSrc = loadSrc;
	}
	public int getLoadType() {
		return loadType;
	}
	public void setLoadType(int loadType) {
		this.loadType = loadType;
	}
	public int getPeriodTotal() {
		return periodTotal;
	}
	public void setPeriodTotal(int periodTotal) {
		this.periodTotal = periodTotal;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getRetainStatus() {
		return retainStatus;
	}
	public void setRetainStatus(int retainStatus) {
		this.retainStatus = retainStatus;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public double getTransferAmount() {
		return transferAmount;
	}
	public void setTransferAmount(double transferAmount) {
		this.transferAmount = transferAmount;
	}
	public double getUpdatedAccount() {
		return updatedAccount;
	}
	public void setUpdatedAccount(double updatedAccount) {
		this.updatedAccount = updatedAccount;
	}
	public double getUrgeStatus() {
		return urgeStatus;
	}
	public void setUrgeStatus(double urgeStatus) {
		this.urgeStatus = urgeStatus;
	}
	public double getUsedCreditAmount() {
		return usedCreditAmount;
	}
	public void setUsedCreditAmount(double usedCreditAmount) {
		this.usedCreditAmount = usedCreditAmount;
	}
	/**
	 * Bank account, ID card and mobile strings come back exactly as set, with no masking or
	 * trimming, so any display formatting is up to the caller.
	 */
	public String getUserBankAccount() {
		return userBankAccount;
	}
	public void setUserBankAccount(String userBankAccount) {
		this.userBankAccount = userBankAccount;
	}
	public String getUserBankBranch() {
		return userBankBranch;
	}
	public void setUserBankBranch(String userBankBranch) {
		this.userBankBranch = userBankBranch;
	}
	public String getUserBankName() {
		return userBankName;
	}
	public void setUserBankName(String userBankName) {
		this.userBankName = userBankName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserIdcard() {
		return userIdcard;
	}
	public void setUserIdcard(String userIdcard) {
		this.userIdcard = userIdcard;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public int getLoanPlatform() {
		return loanPlatform;
	}

	public void setLoanPlatform(int loanPlatform) {
		this.loanPlatform = loanPlatform;
	}

	public int getIsExport() {
		return isExport;
	}

	public void setIsExport(int isExport) {
		this.isExport = isExport;
	}

	public String getFundspartnerName() {
		return fundspartnerName;
	}

	public void setFundspartnerName(String fundspartnerName) {
		this.fundspartnerName = fundspartnerName;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getPayPlatform() {
		return payPlatform;
	}

	public void setPayPlatform(String payPlatform) {
		this.payPlatform = payPlatform;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

    public int getHavingOverdueingPlans() {
        return havingOverdueingPlans;
    }

    public void setHavingOverdueingPlans(int havingOverdueingPlans) {
        this.havingOverdueingPlans = havingOverdueingPlans;
    }

    public int getAutoPayRelationId() {
        return autoPayRelationId;
    }

    public void setAutoPayRelationId(int autoPayRelationId) {
        this.autoPayRelationId = autoPayRelationId;
    }

    public int getHavingBinds() {
        return havingBinds;
    }

    public void setHavingBinds(int havingBinds) {
        this.havingBinds = havingBinds;
    }

    public String getProductIcoUrl() {
        return productIcoUrl;
    }

    public void setProductIcoUrl(String productIcoUrl) {
        this.productIcoUrl = productIcoUrl;
    }
}
