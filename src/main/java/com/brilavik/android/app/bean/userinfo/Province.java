/*
 * Stores a province. Its boxed Long id is null when absent.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class Province implements Serializable{

	private static final long serialVersionUID = 1L;
	public Long id;

	public String name;

	public String shortName;

	public String createdAt;

	public String remark;

}
