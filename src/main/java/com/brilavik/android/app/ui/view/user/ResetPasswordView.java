/*
 * Marker contract that adds nothing to BaseView.
 */
package com.brilavik.android.app.ui.view.user;

import com.brilavik.android.app.ui.base.BaseView;

public interface ResetPasswordView extends BaseView {

}
