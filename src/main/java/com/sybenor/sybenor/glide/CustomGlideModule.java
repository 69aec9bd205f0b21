/*
 * Tunes Glide's caches when Glide builds itself. applyOptions sizes the in-memory resource cache
 * from the heap limit, enlarges the bitmap pool beyond Glide's own estimate, and picks an external
 * or internal disk cache; registerComponents adds nothing.
 */
package com.sybenor.sybenor.glide;

import android.content.Context;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.GlideBuilder;
import com.sybenor.sybenor.util.FileUtils2;

public class CustomGlideModule implements GlideModule {
    /**
     * Disk cache cap in bytes: 200 × 1024 × 1024 = 209,715,200, passed to whichever disk cache
     * factory applyOptions chooses.
     */
    public static final int DISK_CACHE_SIZE = 200 * 1024 * 1024;

    @Override
    public void registerComponents(Context context, Glide registry) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 获取应用可用的最大内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // 8分之一用来做图片缓存
        int cacheSize = maxMemory / 8;
        // With a 256 MB heap limit this gives 268,435,456 / 8 = 33,554,432 bytes (32 MB) of
        // decoded resources kept in memory.
        builder.setMemoryCache(new LruResourceCache(cacheSize));

        // 获取Glide默认的图片池大小
        int defaultBitmapPoolSize = new MemorySizeCalculator(context).getBitmapPoolSize();
        // The pool grows by half again, e.g. a default of 8 MB becomes 12 MB; the cast drops any
        // fraction.
        int customBitmapPoolSize = (int) (1.5 * defaultBitmapPoolSize);

        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));

        // 硬盘缓存大小
        int diskCacheSize = DISK_CACHE_SIZE;
        // 外部存储可用时图片缓存在SD卡上面
        if (FileUtils2.isExternalStorageMounted()) {
            // Both branches use the folder name "sybenor" and the same cap, so only the storage
            // location differs.
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, "sybenor", diskCacheSize));
        }else {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "sybenor", diskCacheSize));
        }

    }
}
