/*
 * Wraps a list of School entries, initialised empty so it is non-null until replaced.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public List<School> schoolList = new ArrayList<School>();

}
