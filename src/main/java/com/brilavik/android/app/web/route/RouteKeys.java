/*
 * Names the keys used in routing; URL is the only one.
 */
package com.brilavik.android.app.web.route;

/**
 * Desc - 路由中的key都定义在这里
 */
public enum RouteKeys {
    URL,
}
