package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/**
 * Reply of the ID card upload; the screen only checks that one arrived.
 */
public class UserOrgIdent implements Serializable {

	private static final long serialVersionUID = 1L;
}
