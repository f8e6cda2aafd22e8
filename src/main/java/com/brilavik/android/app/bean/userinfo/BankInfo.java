/*
 * Holds one bank card record as public mutable fields with no accessors or logic. The boxed Long
 * and Integer fields read null when unset, while the primitive flags and index read false or 0.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class BankInfo implements Serializable {

    public String BankPhotoLocalPath;
    public Long id;
    public Long userId;
    public String bankCardPhoto;
    public String bankCardPhotoUrl;
    public Long cityId;
    public String bankName;
    public String bankBranch;
    public String bankAccount;
    public Integer isOcr;
    public Integer isDefault;
    public String createdAt;
    public City city;
    private static final Long defaultId = 1L;

    public boolean isDel;
    public int index;
    public boolean mSaveFlag;
}
