/*
 * Supplies dialog content as a view or a layout id. The defaults, null and -1, mean neither.
 */
package com.brilavik.android.app.dialog.base;

import android.view.View;

public abstract class DialogAdapter {
    public int getLayoutId() {
        return -1;
    }

    public View getView() {
        return null;
    }
}
