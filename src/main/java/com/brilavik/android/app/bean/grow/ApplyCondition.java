package com.brilavik.android.app.bean.grow;

import java.io.Serializable;

/**
 * 产品申请条件（认证项）：code 为 ocr、alipay、address、operator 等；status 1 已完成，3 已失效，其他未完成
 */
public class ApplyCondition implements Serializable {
    private String code;
    private String name;
    private int status;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
