/*
 * Holds a user's profile fields plus nested lists of photos, contacts and accounts.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public Long id;
	
	public String name;
	
	public int sex;
	
	public String mobile;
	
	public String idcard;
	
	public String idcardAddress;
	
	public String xuexinAccount;
	
	public String	xuexinPassword;
	
	public String alipay;
	
	public String qq;
	
	public String email;
	
	public String username;
	
	public int isOcr;
	
	/**
	 * These lists start null, not empty, so code iterating them must handle null when they were
	 * never filled.
	 */
	public List<PhotoInfo> userFileList;

	public UserSchoolInfo userOrgInfo;
	
	public List<ContactInfo> contactList;
	
	public List<BankInfo> userAccountList;
	
}
