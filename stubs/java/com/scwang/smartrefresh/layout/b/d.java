// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (obfuscated com.scwang.smartrefresh.layout.b.d):
// c(layout) is called when the user pulls to refresh.
package com.scwang.smartrefresh.layout.b;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    void c(@NonNull j refreshLayout);
}
