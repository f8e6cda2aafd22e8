/*
 * Keys that name callbacks in the global callback registry.
 */
package com.brilavik.android.app.listener;

/**
 * 全局的key 枚举
 *
 */
public enum  GlobalKey {
    DOWNLOAD_CALL, DOWNLOAD_SIZE
}
