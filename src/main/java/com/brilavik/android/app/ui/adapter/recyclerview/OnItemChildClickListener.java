/*
 * Callback for a click on a child view inside a row, given the row position.
 */
package com.brilavik.android.app.ui.adapter.recyclerview;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
