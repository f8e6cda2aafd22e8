/*
 * View contract that adds one callback receiving a string-keyed result map.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface UserIdCardView extends BaseView {

    void showUserFetchIDCardPhotoResult(Map<String,Object> resultMap);
}
