/*
 * Hands out process-wide ThreadPool instances, each built lazily on its first request under a lock
 * on the class and then returned to every later caller.
 */
package com.zalrerex.sdk.cache2;

import java.util.concurrent.TimeUnit;

public class PoolManager {
    private static ThreadPool defaultPool;
    private static ThreadPool sizedPool;

    private PoolManager() {
    }

    public static ThreadPool getDefaultPool() {
        if (defaultPool == null) {
            synchronized (PoolManager.class) {
                if (defaultPool == null) {
                    defaultPool = new ThreadPool(3, 5, 60, TimeUnit.SECONDS);
                }
            }
        }

        return defaultPool;
    }

    /**
     * The argument matters only on the call that creates the pool, where it becomes the core size.
     * Every later call returns that same pool whatever size it passes.
     */
    public static ThreadPool getPool(int maxSize) {
        if (sizedPool == null) {
            synchronized (PoolManager.class) {
                if (sizedPool == null) {
                    sizedPool = new ThreadPool(maxSize, 5, 60, TimeUnit.SECONDS);
                }
            }
        }

        return sizedPool;
    }

}
