/*
 * Measures and clears the app's cache through CacheUtils inside a Robolectric host activity. The
 * test first resets Glide's static fields and mounts external storage. It then writes 4096 bytes
 * into a webcache folder under the files dir and 2048 bytes into the image disk cache under the
 * cache dir. The reported size is compared against their sum, and clearCache is then called with a
 * counting callback. The main looper is polled for up to five seconds until that callback has run,
 * after which the web file must be gone and the size must read as an empty string.
 */
package com.sybenor.sybenor.setting.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The settings cache: measured over the WebView and image caches, and empty ("") after clearing,
 * which is what makes the settings screen skip the clear dialog the second time.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    /** RxAppCompatActivity is abstract: the settings screen's own base is one. */
    public static class Host extends RxAppCompatActivity {
    }

    /**
     * Creates any missing parent folders, then fills the file with the given number of zero bytes,
     * so its length equals that count.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void theSizeCountsTheCachesAndReadsEmptyAfterClearing() throws Exception {
        // Glide keeps the application (and cache folder) of the first test that used it in this JVM,
        // and its disk cache the folder of the first test that loaded an image.
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        // Both static fields are nulled through reflection, so Glide's instance and disk cache
        // come from this test's activity and folders rather than from an earlier test.
        glide.set(null, null);
        java.lang.reflect.Field disk = com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        disk.setAccessible(true);
        disk.set(null, null);
        // External storage is there, as on a phone: CacheManager then keeps its files in the
        // external cache dir instead of the internal one that holds the image cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the external storage root, so a StatFs query on that path
        // finds stats.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        File webFile = new File(activity.getFilesDir(), "webcache/page.html");
        File imageFile = new File(activity.getCacheDir(), "image_manager_disk_cache/image.0");
        write(webFile, 4096);
        write(imageFile, 2048);
        // The sum is 4096 + 2048 = 6144 bytes, and 6144 / 1024 = 6, printed with two decimals and
        // a KB unit.
        assertEquals("6.00KB", CacheUtils.getCacheSize(activity));

        final AtomicInteger cleared = new AtomicInteger();
        CacheUtils.clearCache(activity, new CacheUtils.ClearCallback() {
            @Override
            public void onCleared() {
                cleared.incrementAndGet();
            }
        });
        long end = System.currentTimeMillis() + 5000;
        // Each pass idles the main looper so a callback posted to it can run, then sleeps 20 ms;
        // the loop ends on the first count or after five seconds.
        while (cleared.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs anything still posted when the loop ended.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cleared.get() > 0);
        assertFalse(webFile.exists());
        // After clearing, the size reads as an empty string rather than as a zero amount.
        assertEquals("", CacheUtils.getCacheSize(activity));
    }
}
