/*
 * Receives org identity as a UserOrgIdent object, or fetched data as a map.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.bean.userinfo.UserOrgIdent;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface UserOrgIdentView extends BaseView {

    public void showOrgIdent(UserOrgIdent userOrgIdent);

    public void showOrgIdentFetched(Map<String, Object> data);
}
