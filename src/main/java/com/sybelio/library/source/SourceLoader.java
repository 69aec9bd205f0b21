/*
 * Serves files from the directory where downloaded resource packages were unpacked. The directory
 * path is read from shared preferences once, when the singleton is created. getInputStreamForLocal
 * maps a URL path to a file under that directory and refuses empty, ".vpage" and out-of-directory
 * paths. canCopySoundFromZip checks that the feature is open, that the cache lacks the file and
 * that a local copy exists. copySoundToCache then copies the file into the cache on the AsyncTask
 * thread pool and reports the result to the observer. release drops the instance so the next
 * getInstance reads the preference again.
 */
package com.sybelio.library.source;

import android.net.Uri;
import android.os.AsyncTask;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SourceLoader {
    private static SourceLoader sInstance;
    /**
     * An empty value, the default and the result of a failed preference read, makes getInstance's
     * loader serve nothing.
     */
    private String mSourceDirct = "";
    private String EXCLUDE_SUFFIX = ".vpage";

    /**
     * The directory is read only here, so a changed preference is seen only after release() and a
     * new getInstance().
     */
    private SourceLoader() {
        try {
            mSourceDirct = SharedPreferencesManager.getString("shared_preferences_set",
                    "webview_source_download_path_new", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SourceLoader getInstance() {
        if (null == sInstance) {
            sInstance = new SourceLoader();
        }
        return sInstance;
    }

    /**
     * Returns null when the file is unservable, absent or fails to open; a non-null stream belongs
     * to the caller, who must close it.
     */
    public InputStream getInputStreamForLocal(String url) {
        InputStream mInputStream = null;
        try {
            if (Utils.isStringEmpty(mSourceDirct) || Utils.isStringEmpty(url)
                    || url.endsWith(EXCLUDE_SUFFIX)) {
                return null;
            }
            // The path is appended as is, so it should start with a separator: for example
            // "/data/src" + "/img/a.png" gives "/data/src/img/a.png".
            File file = new File(mSourceDirct + url);
            // Canonical paths resolve "..", so "/../x" is refused here even though the plain
            // concatenation looks as if it lies under the directory.
            if (!isInsideSourceDirct(file)) {
                return null;
            }
            if (file.exists()) {
                mInputStream = new FileInputStream(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mInputStream;
    }

    /**
     * For example, base "/a/src" accepts "/a/src/x", but not "/a/src2/x", because a separator is
     * appended before the prefix test.
     */
    private boolean isInsideSourceDirct(File file) throws java.io.IOException {
        String base = new File(mSourceDirct).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * 检查本地是否有下载的声音资源可以放到缓存中
     */
    public boolean canCopySoundFromZip(String url) {
        if (!SourceDownLoadManager.getInstance().isOpen()) {
            // 关闭自动下载功能则不进行转存操作
            return false;
        }

        // If the cache already holds the file, nothing needs copying.
        File besteresFile = CacheManager.getInstance().getCacheFile(url);
        if (besteresFile.exists()) {
            return false;
        }

        // Only the URL's path is used; the scheme, host and query are dropped.
        String path = Uri.parse(url).getPath();
        InputStream localStream = getInputStreamForLocal(path);
        if (localStream == null) {
            return false;
        }
        // The stream is opened only to prove the file exists and is readable, so it is closed at
        // once.
        IOUtils.closeStream(localStream);
        return true;
    }

    /**
     * 将本地已有下载的声音资源拷贝到缓存中
     */
    public void copySoundToCache(GetResourcesObserver observer, String url) {
        try {
            // If scheduling throws, the observer gets an error with a default StatusMessage
            // instead of a result.
            new CopySoundCacheTask(observer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } catch (Exception e) {
            observer.onResourcesError(url, new StatusMessage());
            e.printStackTrace();
        }
    }

    private class CopySoundCacheTask extends AsyncTask<String, Integer, Void> {

        private GetResourcesObserver observer = null;

        public CopySoundCacheTask(GetResourcesObserver observer) {
            this.observer = observer;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Only the first URL is used, matching the single argument passed by copySoundToCache.
            String url = params[0];
            try {
                String path = Uri.parse(url).getPath();
                // The lookup runs again here instead of reusing canCopySoundFromZip's check, so it
                // reflects the state of the files at copy time.
                InputStream mInputStream = getInputStreamForLocal(path);
                File bestFile = CacheManager.getInstance().getCacheFile(url);
                // If another task already filled the cache, the existing file is reported without
                // copying.
                if (!bestFile.exists()) {
                    FileOutputStream out_stream = new FileOutputStream(bestFile);
                    IOUtils.copy(mInputStream, out_stream);

                    IOUtils.closeStream(mInputStream);
                    IOUtils.closeStream(out_stream);

                    CompletedResource mCompletedResource = new CompletedResource(bestFile);
                    observer.onResourcesCompleted(url, mCompletedResource);
                } else {
                    CompletedResource mCompletedResource = new CompletedResource(bestFile);
                    observer.onResourcesCompleted(url, mCompletedResource);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Every failure in the copy is reported as status 2006 with the exception
                // attached; observer callbacks run on this background thread.
                StatusMessage mStatusMessage = new StatusMessage(2006);
                mStatusMessage.setException(e);
                observer.onResourcesError(url, mStatusMessage);
            }

            return null;
        }

    }

    /**
     * Only clears the reference; callers already holding the old instance keep using its
     * directory.
     */
    public static void release() {
        if (null != sInstance) {
            sInstance = null;
        }
    }
}
