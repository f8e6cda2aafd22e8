/*
 * A RecyclerView layout manager that overrides only generateDefaultLayoutParams, which returns
 * null.
 */
package com.brilavik.android.app.widget;

import android.support.v7.widget.RecyclerView;

public class ScollBigSmallLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }
}
