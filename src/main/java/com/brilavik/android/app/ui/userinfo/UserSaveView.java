/*
 * Save outcome as a code and a message, plus saved info as a map.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface UserSaveView  extends BaseView {

    public void showSaveResult(int code, String message);

    public void showSaveInfo(Map<String, Object> data);
}
