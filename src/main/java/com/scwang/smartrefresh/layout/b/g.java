/*
 * Implements every callback shown for header, footer, refresh layout and state change with an
 * empty body, so each call returns without effect. A subclass can override just the callbacks it
 * needs and leave the rest as no-ops. The header and footer callbacks receive drag state, percent,
 * offset, height and maximum drag height, and onStateChanged receives both the old and the new
 * RefreshState.
 */
package com.scwang.smartrefresh.layout.b;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class g implements c {
    @Override
    public void a(com.scwang.smartrefresh.layout.a.g header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void d(com.scwang.smartrefresh.layout.a.g header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void e(com.scwang.smartrefresh.layout.a.g header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g header, boolean enable) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.f footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void c(com.scwang.smartrefresh.layout.a.f footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void d(com.scwang.smartrefresh.layout.a.f footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.f footer, boolean enable) {

    }

    @Override
    public void c(@NonNull j refreshLayout) {

    }

    @Override
    public void b(@NonNull j refreshLayout) {

    }

    @Override
    public void onStateChanged(@NonNull j refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
