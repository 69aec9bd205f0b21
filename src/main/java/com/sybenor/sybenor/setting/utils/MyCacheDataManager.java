/*
 * Measures and clears the app's cache. The size side adds up the Glide disk cache folder, two
 * WebView folders and the CacheManager directory, then turns the byte total into a KB/MB/GB/TB
 * string. The clear side runs on an RxJava io thread. It empties CacheCleaner and CacheRegistry,
 * deletes two WebView databases and the same folders as the size side except Glide's, and then
 * calls ICacheCallBack on the main thread. The two directory constants are shared by measuring and
 * deleting, so both cover the same paths.
 */
package com.sybenor.sybenor.setting.utils;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.download.CacheManager;
import com.sybenor.sybenor.setting.cache.CacheCleaner;
import com.sybenor.sybenor.setting.cache.CacheRegistry;
import com.sybenor.sybenor.utils.YLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存数据管理类
 */
public class MyCacheDataManager {
    /**
     * Appended to the files dir, while the WebView constant below is appended to the cache dir;
     * getWebViewCache and clearAllCache build identical paths from them.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache/";
    private static final String APP_CACAHE_WEBVIEW = "/WebView/";

    private MyCacheDataManager() {
    }

    /**
     * 计算glide和webview的缓存
     *
     * @params context
     */
    public static String getTotalCacheSizeWithGlide(Context context) {
        long webView = getWebViewCache(context);
        long glideSize = getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));

        String dir = CacheManager.getInstance().getCacheDirectory().getAbsolutePath();
        long customWebCacheSize = getFolderSize(new File(dir));
        YLogUtil.i("glideSize = " + glideSize + ", webView = " + webView + ",customWebCacheSize = " + customWebCacheSize);
        // Example: Glide 1,048,576 bytes + WebView 524,288 + custom 0 = 1,572,864 bytes, which
        // formats as "1.50MB".
        return getFormatSize(glideSize + webView + customWebCacheSize);
    }

    /**
     * 清除glide和webview的缓存
     *
     * @params context
     */
    public static synchronized void clearAllCache(final RxAppCompatActivity context, final ICacheCallBack cacheCallBack) {
        // Returns before anything is scheduled, so in this case the callback is never called.
        if (null == context || null == context.getExternalCacheDir()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // "0" stands for failure and "1" for success, but the observer ignores the value
                // it receives.
                String result = "0";
                try {
                    CacheCleaner.getInstance().clear(context);
                    CacheRegistry.getInstance().clearAll();
                    File file = new File(context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
                    File webFile = new File(context.getCacheDir().getAbsolutePath() + APP_CACAHE_WEBVIEW);

                    context.deleteDatabase("WebView.db");
                    context.deleteDatabase("WebViewCache.db");
                    deleteFile(file);
                    deleteFile(webFile);
                    deleteFile(new File(CacheManager.getInstance().getCacheDirectory().getAbsolutePath()));
                    result = "1";
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Emitting in finally means onNext, and so the callback, fires even when a
                    // delete step throws.
                    emitter.onNext(result);
                }
            }
        })
                .compose(context.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Runs on the main thread because of observeOn. It is skipped if the
                        // activity is destroyed first, since bindUntilEvent disposes the stream on
                        // DESTROY.
                        if (cacheCallBack != null) {
                            cacheCallBack.clearCallBack();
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
     * Recursively adds up file lengths. A missing path or a plain file gives null from listFiles
     * and so returns 0. On an exception the sum gathered so far is logged and returned.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return size;
            }
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size = size + getFolderSize(f);
                } else {
                    size = size + f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Only the two WebView folders are counted here; the Glide and CacheManager folders are
     * measured by the caller.
     */
    private static long getWebViewCache(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        File webFile = new File(context.getCacheDir().getAbsolutePath() + APP_CACAHE_WEBVIEW);

        return getFolderSize(file) + getFolderSize(webFile);
    }

    private static boolean deleteFilesByDirectory(File directory) {
        boolean isDeleteSuccess = false;
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                isDeleteSuccess = item.delete();
            }
        }

        return isDeleteSuccess;
    }

    /**
     * 递归删除 文件/文件夹
     */
    private static void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a directory that is not empty.
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit whose value is below 1.
        // Example: 1536 bytes gives 1.5 KB, shown as "1.50KB". Anything under 1024 bytes returns
        // an empty string.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the short decimal form, so the HALF_UP rounding to two places
            // works on that value and not on the double's exact binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    /**
     * Called once clearing finishes, on the main thread.
     */
    public interface ICacheCallBack {
        void clearCallBack();
    }

}
