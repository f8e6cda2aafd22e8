/*
 * View contract that adds one callback receiving a CentreMessage to show.
 */
package com.brilavik.android.app.ui.view.user;

import com.brilavik.android.app.bean.userinfo.CentreMessage;
import com.brilavik.android.app.ui.base.BaseView;

public interface MessageView extends BaseView {
     void showCentreMessages(CentreMessage centreMessage);
}
