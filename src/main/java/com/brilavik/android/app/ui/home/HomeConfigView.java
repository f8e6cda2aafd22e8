/*
 * A config detail fetch ends either in success with a string or in failure.
 */
package com.brilavik.android.app.ui.home;

import com.brilavik.android.app.ui.base.BaseView;

public interface HomeConfigView extends BaseView {

    public void fetchConfigDetailSuccess(String  data);

    public void fetchConfigDetailFailure();
}
