/*
 * Wraps a single UserSchoolInfo under the field userOrgInfo.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class UserOrgInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public UserSchoolInfo userOrgInfo;

}
