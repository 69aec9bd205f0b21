/*
 * Singleton that clears both of CacheManager's resource caches, internal then external, in one
 * call and logs whether each clear reported success.
 */
package com.sybenor.sybenor.setting.cache;

import com.sybelio.download.CacheManager;
import com.sybenor.sybenor.util.LogHelper;

/**
 * The app's downloaded resource caches (CacheManager's internal and external cache directories),
 * cleared together from settings.
 */
public class CacheRegistry {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile CacheRegistry instance;

    private CacheRegistry() {
    }

    public static CacheRegistry getInstance() {
        if (instance == null) {
            synchronized (CacheRegistry.class) {
                if (instance == null) {
                    instance = new CacheRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the caller's thread (file deletion); both caches are tried even when one fails.
     */
    public void clearAll() {
        CacheManager cacheManager = CacheManager.getInstance();
        boolean internalCleared = cacheManager.doClearInternalCache();
        boolean externalCleared = cacheManager.doClearExternalCache();
        // The boolean results go only to the log; callers get nothing back and cannot tell a
        // failed clear.
        LogHelper.logInfo("clear resource cache, internal = " + internalCleared + ", external = " + externalCleared);
    }
}
