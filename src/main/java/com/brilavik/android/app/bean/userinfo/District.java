/*
 * Stores a district with cityId, provinceId and a nested City, each set independently with no
 * consistency check.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class District implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;

	public String name;

	public String shortName;

	public Long cityId;

	public Long provinceId;

	public String createdAt;

	public String remark;

	public City city;

}
