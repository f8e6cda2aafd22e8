/*
 * Wraps a User with two flags that default to false when unset.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class UserInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public User user;
	
	public boolean canUpdate;
	
	public boolean canUpdateIdcardAndName;
	
}
