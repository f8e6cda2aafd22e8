/*
 * Stores a school's id, name and short name.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class School implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public Long id;
	
	public String name;
	
	public String shortName;
	
}
