/*
 * Adds to BaseView one callback receiving an error code and message.
 */
package com.brilavik.android.app.ui.bankcard;

import com.brilavik.android.app.ui.base.BaseView;

public interface ResultView extends BaseView {
    void onResult(int errcode, String errmsg);
}
