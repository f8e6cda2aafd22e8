/*
 * Names the kinds of thread pool that ThreadPoolManager can create and cache.
 */
package com.brilavik.android.app.manager.threadPool;

public enum ExecutorType {

    CACHEDTHREADPOOL, FIXEDTHREADPOOL, SCHEDULEDTHREADPOOL, SINGLETHREADEXECUTOR

}
