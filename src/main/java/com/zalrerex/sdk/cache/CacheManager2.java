/*
 * Process-wide facade over a DownloadController. getInstance lazily builds one instance. init
 * stores the application context, creates the controller and sets the cache root to a folder named
 * after the package on external storage. Most other methods forward to the controller, or do
 * nothing while it is absent. loadBitmap and getCachedPath resolve files through CacheFiles
 * instead and return null while not ready. release drops the controller and context so init can
 * run again.
 */
package com.zalrerex.sdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalrerex.sdk.cache.download.DownloadController;
import com.zalrerex.sdk.cache2.DownloadManager;
import com.zalrerex.sdk.http2.RoomConfig;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class CacheManager2 {
    /**
     * Set only by a successful init and cleared by release; loadBitmap and getCachedPath return
     * null while it is false.
     */
    private boolean ready = false;
    private static CacheManager2 instance;
    /**
     * Null before init and after release; forwarding methods then return without acting, or return
     * null.
     */
    private DownloadController delegate;
    private Context context;

    public static class LoadState {
        public static final int STATE_LOADING = 2;
        public static final int STATE_DONE = 3;
    }

    public static class CacheType {
        public static final int TYPE_A = 0;
        public static final int TYPE_B = 1;
        public static final int TYPE_C = 2;
        public static final int TYPE_D = 3;
        public static final int TYPE_E = 4;
        public static final int TYPE_F = 5;
    }

    /**
     * 获取实例
     */
    public static CacheManager2 getInstance() {
        if(instance == null) {
            synchronized(CacheManager2.class) {
                if(instance == null) {
                    instance = new CacheManager2();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null and changes nothing for a null context or when already initialised; call
     * release first to init again. Only the application context is stored. The delegate must exist
     * before setCacheRoot, which does nothing without it.
     */
    public CacheManager2 init(Context mContext) {
        if (mContext == null || ready) {
            return null;
        }
        context = mContext.getApplicationContext();
        if (delegate == null) {
            delegate = new DownloadController(this.context);
        }
        ready = true;
        setCacheRoot(Environment.getExternalStorageDirectory().getPath() + "/" + mContext.getPackageName());
        return this;
    }

    /**
     * Writes the shared static CacheConfig.cacheDir, so it works before init and affects every
     * user of CacheConfig.
     */
    public CacheManager2 setCacheDir(String dir) {
        CacheConfig.cacheDir = dir;
        return this;
    }

    public void setCacheRoot(String root) {
        if (delegate == null) {
            return;
        }

        delegate.setCacheRoot(root);
    }

    public void addUrl(String url) {
        if (delegate == null) {
            return;
        }

        delegate.addUrl(url);
    }

    public void registerListener(String url, DownloadManager.DownloadObserver ro) {
        if (delegate == null) {
            return;
        }

        delegate.registerListener(url, ro);
    }

    /**
     * Uses the full CacheFiles lookup, so a missing non-mp4 file can trigger a report and a queued
     * download. Returns null when not ready, when no file exists or when decoding fails.
     */
    public Bitmap loadBitmap(String namespace, String url) {
        if(!this.ready) {
            return null;
        } else {
            Bitmap bitmap = null;
            File file = CacheFiles.getCacheFileWithType(this.context, url, namespace);
            if(file != null && file.exists()) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
            }

            return bitmap;
        }
    }

    public void setLimit(int limit) {
        if (delegate == null) {
            return;
        }

        delegate.setLimit(limit);
    }

    /**
     * Exact string match against the controller's entry list; false for an empty URL or before
     * init.
     */
    public boolean containsUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        } else {
            List<String> entries = this.listEntries();
            return entries == null?false:entries.contains(url);
        }
    }

    public void preload(String url, String token, @Nullable String title, @Nullable String thumbnail, DownloadController.PreloadCallback callback) {
        if (delegate == null) {
            return;
        }

        delegate.preload(url, token, title, thumbnail, callback);
    }

    public void remove(String url) {
        if (delegate == null) {
            return;
        }

        delegate.remove(url);
    }

    public void cancel(String url) {
        if (delegate == null) {
            return;
        }

        delegate.cancel(url);
    }

    public void stopAll() {
        if (delegate == null) {
            return;
        }

        delegate.stopAll();
    }

    public void pauseAll() {
        if (delegate == null) {
            return;
        }

        delegate.pauseAll();
    }

    public void cancelAll() {
        if (delegate == null) {
            return;
        }

        delegate.cancelAll();
    }

    public boolean isReady() {
        return this.ready;
    }

    public void setTimeout(int timeout) {
        if (delegate == null) {
            return;
        }

        delegate.setTimeout(timeout);
    }

    /**
     * Checks only the current and token layouts, with no scheme swap and no download. Returns ""
     * when nothing exists, as distinct from null when not ready.
     */
    public String getCachedPath(String namespace, String url) {
        if(!this.ready) {
            return null;
        } else {
            String path = "";
            File file = CacheFiles.getCacheFileForUrl(url, namespace);
            if(file == null || !file.exists()) {
                file = CacheFiles.getTokenFile(url, namespace);
            }

            if(file != null && file.exists()) {
                path = file.getAbsolutePath();
            }

            return path;
        }
    }

    public List<String> listEntries() {
        if (delegate == null) {
            return null;
        }

        return delegate.listEntries();
    }

    public void reset(String url) {
        if (delegate == null) {
            return;
        }

        delegate.reset(url);
    }

    public RoomConfig getPlayback(String id) {
        if (delegate == null) {
            return null;
        }

        return delegate.getPlayback(id);
    }

    public List<RoomConfig> getPlaybacks() {
        if (delegate == null) {
            return null;
        }

        return delegate.getPlaybacks();
    }

    /**
     * Context and controller are cleared only while a context is held; ready is reset in every
     * case, so init can run again.
     */
    public void release() {
        if(this.context != null) {
            if(delegate != null) {
                delegate.release();
                delegate = null;
            }

            this.context = null;
        }

        this.ready = false;
    }
}
