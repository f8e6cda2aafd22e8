package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/**
 * A bank card as the card screens show it: the account from the server plus what the screen knows
 * about it (its bank's icon, whether the user holds it or it is only a supported bank, whether it is
 * picked for automatic repayment).
 */
public class BankCard implements Serializable {
    private long id;
    private String userId;
    private String bankAccount;
    private String bankName;
    private String bankBranch;
    private String reservedMobile;
    private String isDefault;
    private int bankIconResId;
    private boolean isHolding;
    private boolean bindingRepay;
    private int bindCount;
    private int cardType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getReservedMobile() {
        return reservedMobile;
    }

    public void setReservedMobile(String reservedMobile) {
        this.reservedMobile = reservedMobile;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getBankIconResId() {
        return bankIconResId;
    }

    public void setBankIconResId(int bankIconResId) {
        this.bankIconResId = bankIconResId;
    }

    /** Whether the user holds this card (false: an entry for a supported bank to add a card of). */
    public boolean getIsHolding() {
        return isHolding;
    }

    public void setIsHolding(boolean isHolding) {
        this.isHolding = isHolding;
    }

    public boolean isBindingRepay() {
        return bindingRepay;
    }

    public void setBindingRepay(boolean bindingRepay) {
        this.bindingRepay = bindingRepay;
    }

    public int getBindCount() {
        return bindCount;
    }

    public void setBindCount(int bindCount) {
        this.bindCount = bindCount;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
