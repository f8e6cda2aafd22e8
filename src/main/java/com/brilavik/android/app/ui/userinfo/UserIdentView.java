/*
 * Single callback carrying identity data as a map.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface UserIdentView extends BaseView {

    public void showUserInfoIdent(Map<String, Object> data);
}
