/*
 * Gets the fetched user info as a string-keyed map.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface UserFetchInfoView extends BaseView {

    public void showUserInfoFetched(Map<String, Object> data);
}
