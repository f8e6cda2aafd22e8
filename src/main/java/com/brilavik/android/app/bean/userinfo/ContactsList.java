package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's important contacts as the server keeps them.
 */
public class ContactsList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ContactInfo> contacts = new ArrayList<ContactInfo>();

	public List<ContactInfo> getContacts() {
		return contacts;
	}

	public void setContacts(List<ContactInfo> contacts) {
		this.contacts = contacts;
	}
}
