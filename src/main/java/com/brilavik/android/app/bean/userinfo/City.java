/*
 * Stores a city. provinceId and the nested Province are set separately, and nothing keeps them
 * consistent.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class City implements Serializable{

	private static final long serialVersionUID = 1L;
	public Long id;

	public String name;

	public String shortName;

	public Long provinceId;

	public String createdAt;

	public String remark;
	
	public Province province;
	
}
