// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (obfuscated com.scwang.smartrefresh.layout.a.j).
package com.scwang.smartrefresh.layout.a;

public interface j {
}
