/*
 * Wraps a list of configuration entries, initialised empty.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigDetail implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public List<ConfigDetailInfo> configDetailList = new ArrayList<ConfigDetailInfo>();
	
	/**
	 * This is a non-static inner class, so each instance holds a hidden reference to a
	 * ConfigDetail, which is serialized along with it.
	 */
	public class ConfigDetailInfo implements Serializable {

		public String code;
		public String configCategoryCode;
		public String configCategoryName;
		public String name;
		
	}

}
