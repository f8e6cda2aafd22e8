package com.brilavik.android.app.bean.grow;

import java.io.Serializable;

/**
 * 产品申请资格：status 1 符合，其他未符合
 */
public class ApplyQualification implements Serializable {
    private String name;
    private int status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
