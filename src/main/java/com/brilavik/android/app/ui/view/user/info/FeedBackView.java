/*
 * View contract that adds one error callback with an integer code and message.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.ui.base.BaseView;

public interface FeedBackView extends BaseView {

    void showResultError(int errorCode,String errorMsg);

}
