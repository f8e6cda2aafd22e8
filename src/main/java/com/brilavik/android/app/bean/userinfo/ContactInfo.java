/*
 * Holds one contact person for a user. The ids are boxed Long and null when absent, while isNotice
 * and src default to 0.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class ContactInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public Long id;
	
	public Long userId;
	
	public String name;
	
	public String mobile;
	
	public String relation;
	
	public String job;
	
	public String remark;
	
	public String adminId;
	
	public int isNotice; 	            // 是否同意通知
	
	public int src;				//客户/产品类型
	
	public boolean isDel;

}
