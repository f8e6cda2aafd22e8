/*
 * Callback for a click on a whole list row, given the row's view and position.
 */
package com.brilavik.android.app.ui.adapter.recyclerview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
