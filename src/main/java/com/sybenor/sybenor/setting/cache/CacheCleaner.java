/*
 * Lazily created singleton that empties Glide's memory and disk caches. clear checks the calling
 * thread: on the main thread it clears memory at once and starts a new thread for the disk;
 * elsewhere it clears the disk in place and posts the memory clear to the main looper. Both steps
 * log and swallow their exceptions.
 */
package com.sybenor.sybenor.setting.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sybenor.sybenor.util.LogHelper;

/**
 * Clears Glide's image caches. Glide wants the disk cache cleared off the main thread and the
 * memory cache on it, so each part runs on the thread it needs whatever thread calls clear.
 */
public class CacheCleaner {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile CacheCleaner instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CacheCleaner() {
    }

    public static CacheCleaner getInstance() {
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner();
                }
            }
        }
        return instance;
    }

    public void clear(Context context) {
        if (context == null) {
            return;
        }
        // The background thread and the posted runnable hold only the application context, so no
        // activity is kept alive by them.
        final Context appContext = context.getApplicationContext();
        // From the main thread the caller returns before the disk is cleared; from a worker thread
        // the disk clear blocks the caller and the memory clear happens later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearMemory(appContext);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    clearDisk(appContext);
                }
            }).start();
        } else {
            clearDisk(appContext);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    clearMemory(appContext);
                }
            });
        }
    }

    private void clearDisk(Context context) {
        try {
            Glide.get(context).clearDiskCache();
        } catch (Exception e) {
            LogHelper.logError("clear image disk cache failed: " + e.getMessage());
        }
    }

    private void clearMemory(Context context) {
        try {
            Glide.get(context).clearMemory();
        } catch (Exception e) {
            LogHelper.logError("clear image memory cache failed: " + e.getMessage());
        }
    }
}
