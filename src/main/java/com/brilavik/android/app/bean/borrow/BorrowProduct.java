/*
 * Carries one loan product's description: identifiers, terms and amount range as strings, an int
 * product code, a button-enable flag and three lists of application conditions. Every accessor
 * reads or writes one field directly, with no checks or conversion. Two accessor pairs reach the
 * same field under different names. Being Serializable, an instance can be passed whole between
 * components, and its lists travel with it.
 */
package com.brilavik.android.app.bean.borrow;

import com.brilavik.android.app.bean.grow.ApplyCondition;
import com.brilavik.android.app.bean.grow.ApplyQualification;

import java.io.Serializable;
import java.util.List;

//借款产品
public class BorrowProduct implements Serializable{
    private String id; //贷款产品id
    private String productName;//贷款产品名称
    /**
     * Also read and written through getPeriods and setPeriods, so a change made through either
     * pair is seen by the other.
     */
    private String periodTotal;//贷款期数
    private String monthRate;//月利率
    /**
     * The amount bounds are text, so compare them only after parsing; a plain string comparison
     * puts "900" above "1000".
     */
    private String minAmount;//贷款金额起始
    private String maxAmount;//贷款金额止
    private String status; //当前是否可申请
    private String remark;//描述
    private String selecteRemark;
    private String requiredRemark;
    /**
     * Exposed as getProductCode and setProductCode rather than under the field's own name; an
     * unset value reads as 0.
     */
    private int code; //贷款产品代码
    private boolean btnStatus;//申请按钮是否可以点击 false：按钮不可点击,true：按钮可点击

    private List<ApplyQualification> applyQualificationList;//申请条件
    private List<ApplyCondition> requiredApplyConditionList; //所有必须填的
    private List<ApplyCondition> selecteApplyConditionList; //所有非必须填得


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeriodTotal() {
        return periodTotal;
    }

    public void setPeriodTotal(String periodTotal) {
        this.periodTotal = periodTotal;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProductCode() {
        return code;
    }

    public void setProductCode(int code) {
        this.code = code;
    }


    /**
     * Alias of getPeriodTotal: it returns the same periodTotal field.
     */
    public String getPeriods() {
        return periodTotal;
    }

    public void setPeriods(String periods) {
        this.periodTotal = periods;
    }

    public String getRequiredRemark() {
        return requiredRemark;
    }

    public void setRequiredRemark(String requiredRemark) {
        this.requiredRemark = requiredRemark;
    }

    public String getSelecteRemark() {
        return selecteRemark;
    }

    public void setSelecteRemark(String selecteRemark) {
        this.selecteRemark = selecteRemark;
    }


    /**
     * Accessor names drop the List suffix of their fields. Each returns the stored list itself, so
     * changes made to a returned list show up in this product.
     */
    public List<ApplyQualification> getApplyQualification() {
        return applyQualificationList;
    }

    public void setApplyQualification(List<ApplyQualification> applyQualificationList) {
        this.applyQualificationList = applyQualificationList;
    }

    public List<ApplyCondition> getRequiredApplyCondition() {
        return requiredApplyConditionList;
    }

    public void setRequiredApplyCondition(List<ApplyCondition> requiredApplyConditionList) {
        this.requiredApplyConditionList = requiredApplyConditionList;
    }

    public List<ApplyCondition> getSelecteApplyCondition() {
        return selecteApplyConditionList;
    }

    public void setSelecteApplyCondition(List<ApplyCondition> selecteApplyConditionList) {
        this.selecteApplyConditionList = selecteApplyConditionList;
    }

    /**
     * Named with get rather than is, though the field is a boolean; it reads false until set.
     */
    public boolean getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(boolean btnStatus) {
        this.btnStatus = btnStatus;
    }
}
