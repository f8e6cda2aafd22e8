package com.brilavik.android.app.bean.borrow;

import java.io.Serializable;

/**
 * 借款超市产品
 */
public class BorrowSuperMarketsProduct implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String quota;//额度
    private String remark;
    private int applyCount;//申请人数
    private String consultRate;//参考利率
    private String periodsScope;//期限
    private int isHotLable;
    private int isNewLable;
    private int access;
    private int status;//1 可申请，0 不可申请

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getQuota() { return quota; }
    public void setQuota(String quota) { this.quota = quota; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public int getApplyCount() { return applyCount; }
    public void setApplyCount(int applyCount) { this.applyCount = applyCount; }
    public String getConsultRate() { return consultRate; }
    public void setConsultRate(String consultRate) { this.consultRate = consultRate; }
    public String getPeriodsScope() { return periodsScope; }
    public void setPeriodsScope(String periodsScope) { this.periodsScope = periodsScope; }
    public int getIsHotLable() { return isHotLable; }
    public void setIsHotLable(int isHotLable) { this.isHotLable = isHotLable; }
    public int getIsNewLable() { return isNewLable; }
    public void setIsNewLable(int isNewLable) { this.isNewLable = isNewLable; }
    public int getAccess() { return access; }
    public void setAccess(int access) { this.access = access; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
