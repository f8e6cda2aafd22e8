// Stand-in for SmartRefreshLayout 1.x's RefreshHeader interface (obfuscated com.scwang.smartrefresh.layout.a.g).
package com.scwang.smartrefresh.layout.a;

public interface g {
}
