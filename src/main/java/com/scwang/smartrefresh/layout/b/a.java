/*
 * Declares one callback that takes an enabled flag and a loading flag.
 */
package com.scwang.smartrefresh.layout.b;

public interface a {

    void b(boolean enabled, boolean loading);
}
