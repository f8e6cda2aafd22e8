// Stand-in for SmartRefreshLayout 1.x's multi-purpose listener (obfuscated com.scwang.smartrefresh.layout.b.c):
// header/footer movement, refresh, load more and state changes, as the tree's own b/g.java implements them.
package com.scwang.smartrefresh.layout.b;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface c extends d {
    void a(g header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void d(g header, int headerHeight, int maxDragHeight);

    void e(g header, int headerHeight, int maxDragHeight);

    void a(g header, boolean enable);

    void a(f footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void c(f footer, int footerHeight, int maxDragHeight);

    void d(f footer, int footerHeight, int maxDragHeight);

    void a(f footer, boolean enable);

    void b(@NonNull j refreshLayout);

    void onStateChanged(@NonNull j refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
