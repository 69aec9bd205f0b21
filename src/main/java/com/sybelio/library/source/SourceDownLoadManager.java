/*
 * Keeps an unpacked copy of a resource zip on disk, seeded from the zip bundled in assets and
 * replaced by a server-provided one. requestDwonloadUrl asks the server for a URL and MD5, stores
 * them with setZipUrl and then calls loadSource. loadSource downloads on wifi, checks the MD5,
 * copies the zip to files/server/<md5> and unzips it. Every unzip goes through unzip, whose
 * asynchronous SourceUnZipTask records the unpacked directory on success. The SharedPreferences
 * keys from SourceConfig hold the state that ties runs together: current MD5, last download URL,
 * unzip directory and an asset version marker.
 */
package com.sybelio.library.source;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.InputStream;

public class SourceDownLoadManager {

    /**
     * Empty until setZipUrl is called; loadSource relies on both values being set first.
     */
    private String mZipUrl = "";
    private String mZipMd5 = "";

    /**
     * Only setOpen and isOpen read or write this flag; loadSource does not consult it.
     */
    private boolean mIsOpon = true;

    private static SourceDownLoadManager sInstance = null;
    private static final String FILE_NAME = "resources.zip";
    private static final String FILE_SERVER = "server";
    /**
     * Passed to unzip as the path when unpacking the bundled zip.
     */
    private static final String FILE_ASSET_ZIP_FILES = "file:///android_asset/" + FILE_NAME;

    /**
     * Lazy singleton, synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SourceDownLoadManager getInstance() {
        if (sInstance == null) {
            sInstance = new SourceDownLoadManager();
        }
        return sInstance;
    }

    public void setZipUrl(String url, String md5) {
        mZipUrl = url;
        mZipMd5 = md5;
    }

    public void setOpen(Boolean isOpen) {
        mIsOpon = isOpen;
    }

    public boolean isOpen() {
        return mIsOpon;
    }

    /**
     * 下载静态资源
     */
    public void loadSource() {
        String netType = NetworkUtils.getCurrentNetType(ContextProvider.getApplicationContext());
        // Read before the download starts and captured by the callback, so these describe the
        // package that was current when loadSource began.
        final String lastDwonloadUrl = SharedPreferencesManager.getString("shared_preferences_set",
                SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_DOWNLOAD_URL, "");
        final String lastZipMD5 = SharedPreferencesManager.getString("shared_preferences_set",
                SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_MD5, "");
        try {
            File tempFilePath = CacheManager.getInstance().getCacheDirectory();
            // Without a cache directory there is nowhere to derive the save path from, so nothing
            // happens.
            if (tempFilePath == null) {
                return;
            }

            // The zip is kept outside the cache, in the files directory beside it:
            // <cache>/../files/server/<md5>, one file per package MD5.
            String savePath = tempFilePath.getAbsolutePath() + File.separator + ".." + File.separator + "files" + File.separator
                    + FILE_SERVER + File.separator + mZipMd5;
            //判断 MD5 是一样的，但是文件夹被删了
            String lastUnzipPath = SharedPreferencesManager.getString("shared_preferences_set",
                    SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_DOWNLOAD_PATH, "");

            final File saveFile = new File(savePath);
            // The same MD5 as last time, a recorded unzip path and the saved zip present mean no
            // download is needed. The saved zip is unpacked again only if the unzipped directory
            // has gone.
            if (Utils.isStringEquals(mZipMd5, lastZipMD5) && !Utils.isStringEmpty(lastUnzipPath) && saveFile.exists()) {
                File unzipFile = new File(lastUnzipPath);
                if (!unzipFile.exists() || !unzipFile.isDirectory()) {
                    unzip(mZipUrl, savePath);
                }
                return;
            }

            // Downloads only when a URL is set and the network type is reported as wifi; otherwise
            // it returns.
            if (Utils.isStringEmpty(mZipUrl) || !Utils.isStringEquals(netType, "wifi")) {
                return;
            }
            CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {
                @Override
                public void onResourcesCompleted(String moduleName, CompletedResource resource) {
                    String path = resource.getCompleteFile().getAbsolutePath();
                    // A file whose MD5 differs from the expected one is ignored, so no preference
                    // changes and nothing is unzipped.
                    if (Utils.isSameMD5(path, mZipMd5)) {
                        try {
                            // When a new package replaces one downloaded from a different URL, the
                            // old zip is removed from both caches before the new one is stored.
                            if (!Utils.isStringEquals(mZipMd5, lastZipMD5) && !Utils.isStringEmpty(lastDwonloadUrl) && !Utils.isStringEquals
                                    (mZipUrl, lastDwonloadUrl)) {
                                File lastZipFile = CacheResource.getInstance().getCacheFile(lastDwonloadUrl);
                                if (lastZipFile != null && lastZipFile.exists()) {
                                    lastZipFile.delete();
                                }

                                File lastOkzipFile = CacheManager.getInstance().getCacheFile(lastDwonloadUrl, true);
                                if (lastOkzipFile != null && lastOkzipFile.exists()) {
                                    lastOkzipFile.delete();
                                }
                            }

                            // Copying to saveFile first is what lets the early-return check above
                            // find the zip on later runs.
                            FileUtils.copyFile(resource.getCompleteFile(), saveFile);
                            // Unzips from the downloaded cache file, not the copy. The unzip runs
                            // asynchronously, so the MD5 and URL below are saved before it
                            // finishes, and the unzip path is written later by the unzip callback.
                            unzip(moduleName, path);
                            SharedPreferencesManager.putString("shared_preferences_set",
                                    SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_MD5, mZipMd5);
                            LogHandlerManager.onEvent(SourceConfig.MODULE_GLOBAL, SourceConfig.OP_RESOURCE_DOWN);
                            SharedPreferencesManager.putString("shared_preferences_set",
                                    SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_DOWNLOAD_URL, mZipUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onProgress(int progress, String moduleName) {

                }

                @Override
                public void onResourcesError(String moduleName, StatusMessage message) {

                }
            }, mZipUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides in order. With no recorded MD5 or unzip path, the asset zip is unpacked. An existing
     * unzip directory with no asset refresh needed does nothing. Otherwise the saved server zip is
     * unpacked again, unless it is missing or an asset refresh is needed, in which case the asset
     * zip is used.
     */
    public static void copyAssetToLocal() {
        try {
            String lastZipMD5 = SharedPreferencesManager.getString("shared_preferences_set",
                    SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_MD5, "");
            /**查看最后解压后的文件路径是否存在，*/
            String lastUnzipPath = SharedPreferencesManager.getString("shared_preferences_set",
                    SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_DOWNLOAD_PATH, "");
            if (Utils.isStringEmpty(lastZipMD5) || Utils.isStringEmpty(lastUnzipPath)) {
                unzipForAsset();
                return;
            }

            File unzipFile = new File(lastUnzipPath);
            boolean ifNeedUnzip = needUnzipFromAsset();
            if (unzipFile.exists() && unzipFile.isDirectory() && !ifNeedUnzip) {
                return;
            }

            // Same layout as the save path in loadSource, keyed by the last recorded MD5.
            String zipPath = CacheManager.getInstance().getCacheDirectory().getAbsolutePath() + File.separator +
                    ".." + File.separator + "files" + File.separator
                    + FILE_SERVER + File.separator + lastZipMD5;
            File saveFile = new File(zipPath);
            if (!saveFile.exists() || ifNeedUnzip) {
                unzipForAsset();
            } else {
                unzip("", zipPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The asset MD5 and the '<versionName>_<md5>' marker are written as soon as the unzip task is
     * started, not when it completes.
     */
    private static void unzipForAsset() {
        try {
            unzip("", FILE_ASSET_ZIP_FILES);
            String zipMd5 = readAssetZipMd5();
            SharedPreferencesManager.putString("shared_preferences_set",
                    SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_MD5, zipMd5);
            String version = Utils.getVersionName(ContextProvider.getApplicationContext());
            SharedPreferencesManager.putString("shared_preferences_set",
                    SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_ASSERT_MD5, version + "_" + zipMd5);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查看否要重新加载assert中的资源包
     */
    private static boolean needUnzipFromAsset() throws Exception {
        // The marker is split on '_'. For example, '3.2.0_ab12' with current version '3.2.0'
        // yields ab12, and the method returns false without reading the asset. An empty marker,
        // another version, or a marker that splits into more than two parts makes it hash the
        // asset zip. It then returns true only if that MD5 differs from the stored one.
        String lastZipInfo = SharedPreferencesManager.getString("shared_preferences_set",
                SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_ASSERT_MD5, "");
        String lastMD5 = SharedPreferencesManager.getString("shared_preferences_set",
                SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_MD5, "");
        String lastCopyMD5 = "";
        if (!Utils.isStringEmpty(lastZipInfo)) {
            String[] infos = lastZipInfo.split("\\_");
            String currentVersion = Utils.getVersionName(ContextProvider.getApplicationContext());
            if (infos.length == 2 && Utils.isStringEquals(infos[0], currentVersion)) {
                lastCopyMD5 = infos[1];
            }
        }

        String assetZipMd5 = "";
        if (Utils.isStringEmpty(lastCopyMD5)) {
            assetZipMd5 = readAssetZipMd5();
            if (!Utils.isStringEquals(assetZipMd5, lastMD5)) {
                return true;
            }
        }
        return false;
    }

    private static String readAssetZipMd5() throws Exception {
        AssetManager asset = ContextProvider.getApplicationContext().getAssets();
        InputStream open = asset.open(FILE_NAME);
        String md5 = Utils.getInputStreamMd5(open);
        return md5;
    }

    /**
     * 解压
     *
     * @param moduleName
     * @param path       存放的路径
     */
    public static void unzip(String moduleName, String path) {
        // Success and error both call SourceLoader.release and log an event; only success records
        // the unzipped directory from the completed resource.
        SourceUnZipTask task = new SourceUnZipTask(new GetResourcesObserver() {
            @Override
            public void onResourcesCompleted(String moduleName, CompletedResource resource) {
                SharedPreferencesManager.putString("shared_preferences_set",
                        SourceConfig.SHARED_PREFRENCE_WEBVIEW_SOURCE_DOWNLOAD_PATH, resource.getCompleteFile().getAbsolutePath());
                SourceLoader.release();
                LogHandlerManager.onEvent(SourceConfig.MODULE_GLOBAL, SourceConfig.OP_RESOURCE_UNZIP);
            }

            @Override
            public void onResourcesError(String moduleName, StatusMessage message) {
                SourceLoader.release();
                LogHandlerManager.onEventInfo(SourceConfig.MODULE_GLOBAL, SourceConfig.OP_RESOURCE_UNZIP_ERROR,
                        message.getStatusCode() + "_" + message.getStatusMessage());
            }

            @Override
            public void onProgress(int progress, String moduleName) {

            }
        });

        // Runs on the AsyncTask shared thread pool rather than the serial executor; the task
        // receives moduleName, then path.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{moduleName, path});
    }

    public static void requestDwonloadUrl() {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onApiCompleted(
                    NetworkResponse response) {
                // The open flag is stored whenever a result arrives, even if it carries no URL; a
                // download starts only when mApkUrl is non-empty.
                SourceDownloadApiResponseData result = (SourceDownloadApiResponseData) response.getApiResponseData();
                if (result == null) {
                    return;
                }
                //设置是否要下载 静态资源包
                SourceDownLoadManager.getInstance().setOpen(result.mIsOpen);
                if (Utils.isStringEmpty(result.mApkUrl)) {
                    return;
                }
                SourceDownLoadManager.getInstance().setZipUrl(result.mApkUrl, result.mApkMD5);
                SourceDownLoadManager.getInstance().loadSource();
            }

            // Errors are ignored, leaving the current URL, MD5 and flag unchanged.
            @Override
            public void onApiError(NetworkError error) {
            }
        };

        SourceDownloadRequest<SourceDownloadApiParameter, SourceDownloadApiResponseData> request = new SourceDownloadRequest<SourceDownloadApiParameter, SourceDownloadApiResponseData>(listener);
        request.request(new SourceDownloadApiParameter());
    }
}
