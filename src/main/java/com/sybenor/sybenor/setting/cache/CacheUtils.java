/*
 * Measures and clears the app's cached web content and image files. getCacheSize walks three
 * directory trees with the recursive getDirSize and formats the total with formatSize. The trees
 * are the web cache (a folder under the files directory plus a WebView folder under the cache
 * directory), the image_manager_disk_cache folder, and the directory that CacheManager reports.
 * clearCache does its deletions on the computation scheduler. It then reports back on the main
 * thread through ClearCallback, and the chain is bound to the activity's DESTROY event.
 */
package com.sybenor.sybenor.setting.cache;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.download.CacheManager;
import com.sybenor.sybenor.util.LogHelper;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Both constants are appended to an absolute directory path, so they carry their own leading
     * and trailing slashes.
     */
    private static final String WEB_CACHE_DIR = "/webcache/";
    private static final String WEB_VIEW_DIR = "/WebView/";

    /**
     * Only static members are used, so no instance is ever created.
     */
    private CacheUtils() {
    }

    /**
     * Returns an empty string when the combined size is under 1024 bytes, because formatSize has
     * no byte unit. For example, a total of 1536 bytes gives "1.50KB".
     */
    public static String getCacheSize(Context context) {
        long webSize = getWebCacheSize(context);
        long glideSize = getDirSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
        String customWebCacheDirectory = CacheManager.getInstance().getCacheDirectory().getAbsolutePath();
        long customWebCacheSize = getDirSize(new File(customWebCacheDirectory));
        LogHelper.logInfo("glideSize = " + glideSize + ", webView = " + webSize + ",customWebCacheSize = " + customWebCacheSize);
        long size = glideSize + webSize + customWebCacheSize;
        return formatSize(size);
    }

    /**
     * Called on the main thread, once per clearCache run that reaches onNext, whether the deletion
     * succeeded or not.
     */
    public interface ClearCallback {
        void onCleared();
    }

    /**
     * The class-level lock covers only building and subscribing the chain; the deletions
     * themselves run later on a computation thread. The method returns without calling the
     * callback when the activity or its external cache directory is null.
     */
    public static synchronized void clearCache(final RxAppCompatActivity activity, final ClearCallback callback) {
        if (activity == null || activity.getExternalCacheDir() == null) {
            return;
        }
        // Emits exactly one item and then completes. If the activity is destroyed first,
        // bindUntilEvent ends the stream and the callback is not called.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    CacheCleaner.getInstance().clear(activity);
                    CacheRegistry.getInstance().clearAll();
                    File webCacheDir = new File(activity.getFilesDir().getAbsolutePath() + WEB_CACHE_DIR);
                    File webViewDir = new File(activity.getCacheDir().getAbsolutePath() + WEB_VIEW_DIR);
                    // Removes the WebView databases by name through Context.deleteDatabase, before
                    // the WebView folders are removed.
                    activity.deleteDatabase("WebView.db");
                    activity.deleteDatabase("WebViewCache.db");
                    deleteRecursively(webCacheDir);
                    deleteRecursively(webViewDir);
                    String customWebCacheDirectory = CacheManager.getInstance().getCacheDirectory().getAbsolutePath();
                    deleteRecursively(new File(customWebCacheDirectory));
                    // On success "1" is emitted. If an exception is thrown, "0" is emitted instead,
                    // so onCleared runs once either way.
                    emitter.onNext("1");
                } catch (Exception e) {
                    // Every exception is caught here, so the observer's onError is never reached
                    // from this source.
                    e.printStackTrace();
                    emitter.onNext("0");
                } finally {
                    emitter.onComplete();
                }
            }
        })
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(String o) {
                if (callback != null) {
                    callback.onCleared();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns 0 for a missing path or a plain file, because listFiles returns null for both.
     * Otherwise it adds file lengths, descending into subdirectories. A folder holding a 100-byte
     * file and a subfolder with a 50-byte file gives 150.
     */
    private static long getDirSize(File dir) {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            if (fileList == null) {
                return 0;
            }
            for (File file : fileList) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Sums the same two web folders that clearCache deletes.
     */
    private static long getWebCacheSize(Context context) {
        File webCacheDir = new File(context.getFilesDir().getAbsolutePath() + WEB_CACHE_DIR);
        File webViewDir = new File(context.getCacheDir().getAbsolutePath() + WEB_VIEW_DIR);
        long webCacheSize = getDirSize(webCacheDir);
        long webViewSize = getDirSize(webViewDir);
        return webCacheSize + webViewSize;
    }

    // Returns the result of deleting the last child only
    private static boolean deleteChildren(File parent) {
        boolean ret = false;
        if ((parent != null) && parent.exists() && parent.isDirectory()) {
            if (parent.isDirectory()) {
                for (File child : parent.listFiles()) {
                    ret = child.delete();
                }
            }
        }
        return ret;
    }

    /**
     * Children are deleted before the directory itself, because File.delete removes a directory
     * only when it is empty.
     */
    private static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }

            fileOrDirectory.delete();
        } else if (fileOrDirectory.exists()) {
            fileOrDirectory.delete();
        }
    }

    /**
     * Divides by 1024 at each step and picks the first unit whose next quotient would be below 1,
     * rounding half-up to two decimals. For example, 5242880 bytes gives 5120 KB, then 5.0 MB,
     * then 0.0049 GB, so the result is "5.00MB".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString lets BigDecimal round the printed decimal value rather
            // than the binary double's exact expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Reached only for totals of at least 1024 GB.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
