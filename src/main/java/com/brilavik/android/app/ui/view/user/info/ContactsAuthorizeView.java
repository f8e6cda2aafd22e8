/*
 * Declares finish(), matched by Activity's own finish method.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.ui.base.BaseView;

public interface ContactsAuthorizeView extends BaseView {
    void finish();
}
