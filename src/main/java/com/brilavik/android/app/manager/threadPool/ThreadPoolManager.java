/*
 * Runs tasks on shared thread pools, one per ExecutorType. Each pool is created the first time its
 * type is requested and is then reused from a static map. execute and submit without a type use
 * the cached pool. If a pool has been shut down, the next execute or submit drops it from the map
 * and builds a fresh one of the same kind, so shutdownExecutor does not stop later tasks of that
 * type from running.
 */
package com.brilavik.android.app.manager.threadPool;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private ThreadPoolManager() {
    }

    private static final class SingletonHolder {

        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    }

    /**
     * Static, so it is shared by the singleton; holds at most one pool per type.
     */
    private static final HashMap<ExecutorType, ExecutorService> executors = new HashMap<>();

    public static ThreadPoolManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized, so two first requests for the same type do not each create a pool. Fixed and
     * scheduled pools get one thread per available processor, e.g. 8 threads on an 8-core device.
     */
    private synchronized ExecutorService getExecutor(ExecutorType executorType) {
        if (executors.containsKey(executorType)) {
            return executors.get(executorType);
        }
        ExecutorService executor = null;
        switch (executorType) {
            case CACHEDTHREADPOOL:
                executor = Executors.newCachedThreadPool();
                break;
            case FIXEDTHREADPOOL:
                executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                break;
            case SCHEDULEDTHREADPOOL:
                executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
                break;
            case SINGLETHREADEXECUTOR:
                executor = Executors.newSingleThreadExecutor();
                break;
        }
        executors.put(executorType, executor);
        return executor;
    }

    public void execute(Runnable r) {
        execute(ExecutorType.CACHEDTHREADPOOL, r);
    }

    public void execute(ExecutorType executorType, Runnable r) {
        ExecutorService executor = getExecutor(executorType);
        if (executor.isShutdown() || executor.isTerminated()) {
            executors.remove(executorType);
            executor = getExecutor(executorType);
        }
        executor.execute(r);
    }

    public void submit(Runnable r) {
        submit(ExecutorType.CACHEDTHREADPOOL, r);
    }

    public void submit(ExecutorType executorType, Runnable r) {
        ExecutorService executor = getExecutor(executorType);
        if (executor.isShutdown() || executor.isTerminated()) {
            executors.remove(executorType);
            executor = getExecutor(executorType);
        }
        // The Future returned by submit is discarded, so an exception thrown by r is kept inside
        // it and not rethrown here, unlike with execute.
        executor.submit(r);
    }

    /**
     * Throws IllegalArgumentException for a type whose pool was never created, since there is
     * nothing to ask.
     */
    public boolean isExecutorShutdown(ExecutorType executorType) {
        if (!executors.containsKey(executorType)) {
            throw new IllegalArgumentException("ThreadPoolManager has not (" + executorType.name() + ") threadPool .");
        }
        return executors.get(executorType).isShutdown();
    }

    /**
     * Does nothing for a type that was never created. shutdown lets queued tasks finish but
     * accepts no new ones.
     */
    public void shutdownExecutor(ExecutorType executorType) {
        if (executors.containsKey(executorType)) {
            executors.get(executorType).shutdown();
        }
    }

}
