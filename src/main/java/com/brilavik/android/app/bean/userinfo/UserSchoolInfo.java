package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/**
 * The user's school or work ("org") information; type 1 is school, 2 is work, 0 not chosen yet.
 */
public class UserSchoolInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public Long userId;
	public int type;
	public String org;
	public String dept;
	public String position;
	public String academic;
	public String address;
	public City city;
	public Long cityId;
	public String majorType;
	public String enteredAt;
	public String phone;
}
