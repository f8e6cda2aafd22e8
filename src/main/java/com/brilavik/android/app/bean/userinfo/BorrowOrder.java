/*
 * Holds one loan order as a flat record of identifiers, borrower and bank details, funding partner
 * details, amounts, periods, dates, status codes and channel data. Each getter returns its field
 * and each setter overwrites it, with no validation, conversion or cross-field logic. Related
 * pairs, such as a code and its description, can therefore drift apart if only one is set. Dates
 * and several flags are stored as text, while amounts and most codes are ints, so readers must
 * match each field's type. Unset primitive fields read 0 and unset strings read null.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/** 借款订单详情类 */
public class BorrowOrder implements Serializable {

    /**
     * The only long field; other ids such as userId and productId are ints and cannot exceed
     * 2147483647.
     */
    private long id;
    /**
     * A string code distinct from the numeric id; nothing here links the two.
     */
    private String code;
    private int productId;
    private int userId;
    private String userName;
    /**
     * Borrower identity and bank fields are plain strings, stored exactly as set and written out
     * whenever the object is serialized.
     */
    private String userIdcard;
    private String userMobile;
    private String userBankName;
    private String userBankBranch;
    /**
     * An int, while the bank fields around it are strings.
     */
    private int userCityId;
    private String userBankAccount;
    /**
     * Funding partner fields parallel the user bank fields but are independent; setting the
     * partner id does not fill in its name or bank details.
     */
    private int fundspartnerId;
    private String fundspartnerName;
    private String fundspartnerBankName;
    private String fundspartnerBankBranch;
    private String fundspartnerBankAccount;
    /**
     * The apply, approve and transfer amounts are ints, so only whole units fit. A value like
     * 1500.50 cannot be stored, unlike usedCreditAmount, which is a double.
     */
    private int applyAmount;
    private int approveAmount;
    private int transferAmount;
    /**
     * loadType and loadTypeDesc are set separately; updating the code leaves the description
     * unchanged.
     */
    private int loadType;
    private String loadTypeDesc;
    private int periodTotal;//借款期数
    /**
     * Separate from periodTotal, so the two can hold different counts; each setter touches only
     * its own field.
     */
    private int approvePeriodTotal;
    private int periodLeastRepay;
    private int periodShouldRepay;//每期应还款
    /**
     * Stored as given, not computed from periodShouldRepay and periodTotal; with 3 periods of 100
     * each, it holds 300 only if 300 was set.
     */
    private int shouldRepayTotal;
    /**
     * Date fields are strings with no parsing or format check here; compare them only after
     * converting them to a date type.
     */
    private String valueDate;
    private String loadDate;//借款起始日期
    private String auditedAt;
    /**
     * An int code whose meanings this class does not define; statusMessage holds text separately
     * and is not derived from it.
     */
    private int status;//状态
    private String loadReason;//原因
    private String loadChannel;
    private String remark;
    private String reportId;
    private String undoMessage;
    private String createdAt;//创建日期
    /**
     * An order number kept as text, apart from id and code; all three are set independently.
     */
    private String wecashOrderNo;
    /**
     * loadSrc and loadSrcDesc, like loadType and its description, are independent fields.
     */
    private int loadSrc;
    private String loadSrcDesc;
    /**
     * The only money field held as a double; binary rounding applies, so round before display.
     */
    private double usedCreditAmount;
    private int currentCreditFrozen;
    private int updatedAccount;
    private String decidedAt;
    /**
     * Flag-like fields mix types: isExport and isOutsource are ints, while isError and
     * isUrgeMajordomoDispatch are strings, so checks must compare against values of the matching
     * type.
     */
    private int isExport;
    /**
     * urgeStatus, followStatus, retainStatus and cancelOutsourceDispatchStatus are ints; this
     * class maps none of their values to meanings.
     */
    private int urgeStatus;
    private int followStatus;
    private int isOutsource;
    private int cancelOutsourceDispatchStatus;
    private int retainStatus;
    /**
     * batchNo, repayType and the other labels that follow are free text; nothing here checks their
     * content.
     */
    private String batchNo;
    private String repayType;
    private String isUrgeMajordomoDispatch;
    private String wecashToLbdAt;
    /**
     * Rates are kept as a string; parse before any arithmetic.
     */
    private String eachServiceRates;//服务费比例
    private String isError;
    private String channel;
    private String payPlatform;
    private String merchantName;
    /**
     * An int, unlike payPlatform and channel, which are strings.
     */
    private int loanPlatform;
    private String merchantId;
    private String statusMessage;
    /**
     * No serialVersionUID is declared, so adding, removing or retyping any field changes the
     * computed one, and instances serialized earlier then fail to load.
     */
    private int havingOverdueingPlans;

    public long getId() {
        return id;
    }

    /**
     * Setters overwrite without checks; a zero or negative id is accepted.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getUserBankName() {
        return userBankName;
    }

    public void setUserBankName(String userBankName) {
        this.userBankName = userBankName;
    }

    public String getUserBankBranch() {
        return userBankBranch;
    }

    public void setUserBankBranch(String userBankBranch) {
        this.userBankBranch = userBankBranch;
    }

    public int getUserCityId() {
        return userCityId;
    }

    public void setUserCityId(int userCityId) {
        this.userCityId = userCityId;
    }

    public String getUserBankAccount() {
        return userBankAccount;
    }

    public void setUserBankAccount(String userBankAccount) {
        this.userBankAccount = userBankAccount;
    }

    public int getFundspartnerId() {
        return fundspartnerId;
    }

    public void setFundspartnerId(int fundspartnerId) {
        this.fundspartnerId = fundspartnerId;
    }

    public String getFundspartnerName() {
        return fundspartnerName;
    }

    public void setFundspartnerName(String fundspartnerName) {
        this.fundspartnerName = fundspartnerName;
    }

    public String getFundspartnerBankName() {
        return fundspartnerBankName;
    }

    public void setFundspartnerBankName(String fundspartnerBankName) {
        this.fundspartnerBankName = fundspartnerBankName;
    }

    public String getFundspartnerBankBranch() {
        return fundspartnerBankBranch;
    }

    public void setFundspartnerBankBranch(String fundspartnerBankBranch) {
        this.fundspartnerBankBranch = fundspartnerBankBranch;
    }

    public String getFundspartnerBankAccount() {
        return fundspartnerBankAccount;
    }

    public void setFundspartnerBankAccount(String fundspartnerBankAccount) {
        this.fundspartnerBankAccount = fundspartnerBankAccount;
    }

    public int getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(int applyAmount) {
        this.applyAmount = applyAmount;
    }

    public int getApproveAmount() {
        return approveAmount;
    }

    public void setApproveAmount(int approveAmount) {
        this.approveAmount = approveAmount;
    }

    public int getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(int transferAmount) {
        this.transferAmount = transferAmount;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public String getLoadTypeDesc() {
        return loadTypeDesc;
    }

    public void setLoadTypeDesc(String loadTypeDesc) {
        this.loadTypeDesc = loadTypeDesc;
    }

    public int getPeriodTotal() {
        return periodTotal;
    }

    public void setPeriodTotal(int periodTotal) {
        this.periodTotal = periodTotal;
    }

    public int getApprovePeriodTotal() {
        return approvePeriodTotal;
    }

    public void setApprovePeriodTotal(int approvePeriodTotal) {
        this.approvePeriodTotal = approvePeriodTotal;
    }

    public int getPeriodLeastRepay() {
        return periodLeastRepay;
    }

    public void setPeriodLeastRepay(int periodLeastRepay) {
        this.periodLeastRepay = periodLeastRepay;
    }

    public int getPeriodShouldRepay() {
        return periodShouldRepay;
    }

    public void setPeriodShouldRepay(int periodShouldRepay) {
        this.periodShouldRepay = periodShouldRepay;
    }

    public int getShouldRepayTotal() {
        return shouldRepayTotal;
    }

    public void setShouldRepayTotal(int shouldRepayTotal) {
        this.shouldRepayTotal = shouldRepayTotal;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getLoadDate() {
        return loadDate;
    }

    public void setLoadDate(String loadDate) {
        this.loadDate = loadDate;
    }

    public String getAuditedAt() {
        return auditedAt;
    }

    public void setAuditedAt(String auditedAt) {
        this.auditedAt = auditedAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLoadReason() {
        return loadReason;
    }

    public void setLoadReason(String loadReason) {
        this.loadReason = loadReason;
    }

    public String getLoadChannel() {
        return loadChannel;
    }

    public void setLoadChannel(String loadChannel) {
        this.loadChannel = loadChannel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getUndoMessage() {
        return undoMessage;
    }

    public void setUndoMessage(String undoMessage) {
        this.undoMessage = undoMessage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getWecashOrderNo() {
        return wecashOrderNo;
    }

    public void setWecashOrderNo(String wecashOrderNo) {
        this.wecashOrderNo = wecashOrderNo;
    }

    public int getLoadSrc() {
        return loadSrc;
    }

    public void setLoadSrc(int loadSrc) {
        this.loadSrc = loadSrc;
    }

    public String getLoadSrcDesc() {
        return loadSrcDesc;
    }

    public void setLoadSrcDesc(String loadSrcDesc) {
        this.loadSrcDesc = loadSrcDesc;
    }

    public double getUsedCreditAmount() {
        return usedCreditAmount;
    }

    public void setUsedCreditAmount(double usedCreditAmount) {
        this.usedCreditAmount = usedCreditAmount;
    }

    public int getCurrentCreditFrozen() {
        return currentCreditFrozen;
    }

    public void setCurrentCreditFrozen(int currentCreditFrozen) {
        this.currentCreditFrozen = currentCreditFrozen;
    }

    public int getUpdatedAccount() {
        return updatedAccount;
    }

    public void setUpdatedAccount(int updatedAccount) {
        this.updatedAccount = updatedAccount;
    }

    public String getDecidedAt() {
        return decidedAt;
    }

    public void setDecidedAt(String decidedAt) {
        this.decidedAt = decidedAt;
    }

    public int getIsExport() {
        return isExport;
    }

    public void setIsExport(int isExport) {
        this.isExport = isExport;
    }

    public int getUrgeStatus() {
        return urgeStatus;
    }

    public void setUrgeStatus(int urgeStatus) {
        this.urgeStatus = urgeStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getIsOutsource() {
        return isOutsource;
    }

    public void setIsOutsource(int isOutsource) {
        this.isOutsource = isOutsource;
    }

    public int getCancelOutsourceDispatchStatus() {
        return cancelOutsourceDispatchStatus;
    }

    public void setCancelOutsourceDispatchStatus(int cancelOutsourceDispatchStatus) {
        this.cancelOutsourceDispatchStatus = cancelOutsourceDispatchStatus;
    }

    public int getRetainStatus() {
        return retainStatus;
    }

    public void setRetainStatus(int retainStatus) {
        this.retainStatus = retainStatus;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }


    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public String getIsUrgeMajordomoDispatch() {
        return isUrgeMajordomoDispatch;
    }

    public void setIsUrgeMajordomoDispatch(String isUrgeMajordomoDispatch) {
        this.isUrgeMajordomoDispatch = isUrgeMajordomoDispatch;
    }

    public String getWecashToLbdAt() {
        return wecashToLbdAt;
    }

    public void setWecashToLbdAt(String wecashToLbdAt) {
        this.wecashToLbdAt = wecashToLbdAt;
    }

    public String getEachServiceRates() {
        return eachServiceRates;
    }

    public void setEachServiceRates(String eachServiceRates) {
        this.eachServiceRates = eachServiceRates;
    }

    public String getIsError() {
        return isError;
    }

    public void setIsError(String isError) {
        this.isError = isError;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getLoanPlatform() {
        return loanPlatform;
    }

    public void setLoanPlatform(int loanPlatform) {
        this.loanPlatform = loanPlatform;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * An int rather than a boolean, so callers test it against a value; unset, it reads 0.
     */
    public int getHavingOverdueingPlans() {
        return havingOverdueingPlans;
    }

    public void setHavingOverdueingPlans(int havingOverdueingPlans) {
        this.havingOverdueingPlans = havingOverdueingPlans;
    }
}
