/*
 * Wraps one CreditInfo holding credit amounts as boxed Doubles, which are null when absent.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class UserCredit implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public CreditInfo userCredit ;
	
	/**
	 * This class is inner, not static, so each CreditInfo holds a reference to its UserCredit.
	 */
	public class CreditInfo implements Serializable {

		public Double currentCreditBalance;
		
		public String createdAt;
		public String updatedAt;
		
		public Double usedCreditAmount;
		
		public Double integrativeCreditAmount;
		
		public String integrativeCreditLevel;
		
	}
}
