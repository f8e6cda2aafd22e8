/*
 * Wraps a single ContactInfo under the field contact.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class Contacts implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public ContactInfo contact;

}
