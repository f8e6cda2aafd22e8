// Stand-in for SmartRefreshLayout 1.x's RefreshFooter interface (obfuscated com.scwang.smartrefresh.layout.a.f).
package com.scwang.smartrefresh.layout.a;

public interface f {
}
