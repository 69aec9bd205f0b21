/*
 * Downloads a companion APK, verifies it against a server-supplied MD5 and either keeps it for
 * later or hands it to the system installer. There are two paths: getDownLoadAppData fetches
 * server info and quietly pre-downloads in the background, while installCheck either launches the
 * installed package or fetches info and asks an OperateDialog to offer download or install. Both
 * paths share one DownloadTask, whose callbacks branch on mIsAuto. The shared-preference key
 * guide_app_url records the URL of the last download that passed the MD5 check.
 */
package com.sybelio.download.AppGuide.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.download.AppGuide.Config.ParamsConfig;
import com.sybelio.download.AppGuide.request.AppDownLoadInfo;
import com.sybelio.download.AppGuide.request.AppDownLoadInfoApiParameter;
import com.sybelio.download.AppGuide.request.AppDownLoadInfoApiResponseData;
import com.sybelio.download.AppGuide.request.AppGuideDataParser;
import com.sybelio.download.AppGuide.request.AppGuideRequest;
import com.sybelio.download.CacheManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.DownloadTask;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.framework.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class AutoDownLoadApkManager implements GetResourcesObserver {

    /**
     * Activity passed to installCheck; cleared by the lifecycle callback when that Activity is
     * destroyed.
     */
    private Activity mActivity;
    private YrLogger mYrLogger = new YrLogger("AutoDownLoadApkManager");
    /**
     * Set to empty on every successful background fetch and by clearUpdateInfo; nothing shown here
     * sets it to any other value.
     */
    private String mErrorInfo = "";
    /**
     * Latest server info; isSameMD5 reads its MD5, so replacing it between download and completion
     * changes the verification.
     */
    private AppDownLoadInfo mAppDownLoadInfo;
    /**
     * Non-null while a download runs; downApkUrl starts a new task only when this is null.
     */
    private DownloadTask mDownloadTask = null;
    /**
     * File of the last completed user-started download, which install(String) reads.
     */
    private File mFile;
    /**
     * UI callbacks for the user-started path; null outside it, so every use checks for null first.
     */
    private OperateDialog operateDialog;
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;

    /**
     * Implemented by the caller of installCheck; only the user-started path calls its methods.
     */
    public interface OperateDialog {

        void downLoadDialog();

        /**
         * Receives the cached APK file to offer for installation.
         */
        void installDialog(File file);

        /**
         * Receives a readable message; it can be empty when the status code has no mapped text.
         */
        void showErrorDialog(String errorInfo);

        /**
         * Called with each progress value the task reports for a user-started download.
         */
        void setProgress(int progress);

        void closeProgressdialog();

    }

    /**
     * Lazily created on first getInstance call; synchronized so two threads cannot create two
     * instances.
     */
    private static AutoDownLoadApkManager mUpdateManager = null;

    public synchronized static AutoDownLoadApkManager getInstance() {
        if (mUpdateManager == null) {
            mUpdateManager = new AutoDownLoadApkManager();
        }
        return mUpdateManager;
    }


    //module  为调用当前下载的模块
    private String mModule;
    /**
     * True for background downloads and false for user-started ones; set on each downApkUrl call
     * and read by every download callback.
     */
    private boolean mIsAuto;

    /**
     * Module name sent with each analytics event from logEvent.
     */
    public void initModule(String module) {
        mModule = module;
    }

    /**
     * Background path. After the fetch, a download starts only if the server returned info, Wi-Fi
     * is in use, storage is large enough, the package is not installed, and either the URL is new
     * or its cached file is gone.
     */
    public synchronized void getDownLoadAppData(String module) {
        initModule(module);
        new AppGuideRequest(ParamsConfig.getRequestUrl(), new AppGuideDataParser(), new ApiListener() {

            @Override
            public void onApiCompleted(ApiResponseData apiData) {
                mYrLogger.i("onApiCompleted");
                if (apiData == null) {
                    return;
                }
                if (apiData instanceof AppDownLoadInfoApiResponseData) {
                    AppDownLoadInfoApiResponseData appResponseData = (AppDownLoadInfoApiResponseData) apiData;
                    setAppDownLoadInfo(appResponseData.getAppDownLoadInfo());
                    mErrorInfo = "";
                    if (mAppDownLoadInfo != null) {

                        // The available size is divided by 1024 twice and compared with 15. For
                        // example, 10,485,760 gives 10.0, so nothing is downloaded; the same
                        // happens on any non-Wi-Fi network.
                        if (!NetworkUtils.isUsingWifiNetwork(ContextProvider.getApplicationContext()) || Utils.getSDCARDAvailableSize() / 1024.0 / 1024.0 < 15) {
                            mYrLogger.i("onApiCompleted 非WiFi且SD小于5M不下载");
                            return;
                        }
                        if (Utils.checkApkExist(ContextProvider.getApplicationContext(), ParamsConfig.getPkgName())) {
                            mYrLogger.i("onApiCompleted 已经安装 不下载");
                            return;
                        }
                        // URL of the last MD5-verified download; it defaults to empty when none
                        // has been stored.
                        String localurl= SharedPreferencesManager. getString("shared_preferences_set", "guide_app_url", "");
                        mYrLogger.i("onApiCompleted url=" + mAppDownLoadInfo.getUrl());
                        mYrLogger.i("onApiCompleted localurl=" + localurl);
                        // Same URL as before: downloading again is needed only if its cached copy
                        // was deleted.
                        if (Utils.isStringEquals(mAppDownLoadInfo.getUrl(), localurl)) {
                            File file = CacheResource.getInstance().getCacheFile(mAppDownLoadInfo.getUrl());
                            if (file != null && file.exists()) {
                                mYrLogger.i("onApiCompleted 最新版并且 文件没有被删除 不下载");
                            } else {
                                mYrLogger.i("onApiCompleted 最新版文件被删除");
                                downApkUrl(mAppDownLoadInfo.getUrl(), true);
                            }
                        } else {
                            mYrLogger.i("onApiCompleted 最新版  下载");
                            downApkUrl(mAppDownLoadInfo.getUrl(), true);
                        }
                    }
                }
            }

            @Override
            public void onApiError(int errorCode) {
                // Only the stored info is dropped; no download or dialog follows a failed fetch.
                mAppDownLoadInfo = null;
            }

        }).request(new AppDownLoadInfoApiParameter(), false);
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public AppDownLoadInfo getAppDownLoadInfo() {
        return mAppDownLoadInfo;
    }

    public void setAppDownLoadInfo(AppDownLoadInfo appDownLoadInfo) {
        mAppDownLoadInfo = appDownLoadInfo;
    }

    /**
     * Resets both the error text and the server info, so isSameMD5 fails until new info arrives.
     */
    public void clearUpdateInfo() {
        mErrorInfo = "";
        mAppDownLoadInfo = null;
    }


    private void setAuto(boolean isAuto) {
        mIsAuto = isAuto;
    }

    /**
     * Deletes any cached copies of the URL in both caches, plus the previously verified file when
     * auto, before starting a download. If a task is already running, the files are still deleted
     * but no second task starts.
     */
    public void downApkUrl(String url, boolean isAuto) {
        mYrLogger.i("downApkUrl");
        setAuto(isAuto);
        // The cache lookups run before the task so a partial or stale copy is not picked up as the
        // result.
        File downLoadServer = CacheResource.getInstance().getCacheFile(url);
        if (downLoadServer != null && downLoadServer.exists()) {
            downLoadServer.delete();
        }
        File cacheManager = CacheManager.getInstance().getCacheFile(url, false);
        if (cacheManager != null && cacheManager.exists()) {
            cacheManager.delete();
        }

        // Background downloads replace the stored verified APK, so only one pre-downloaded file is
        // kept.
        if (isAuto) {
            String  localurl= SharedPreferencesManager. getString("shared_preferences_set", "guide_app_url", "");
           File  file = CacheResource.getInstance().getCacheFile(localurl);
            if (file != null && file.exists()) {
                file.delete();
            }
        }

        if (mDownloadTask == null) {
            mDownloadTask = new DownloadTask(this);
            mDownloadTask.execute(url);
            logEvent("download_recommend_start", "");
        }
    }


    @Override
    public void onResourcesCompleted(String url, CompletedResource completedResource) {
        mYrLogger.i("onResourcesCompleted " + url);
        logEvent("download_recommend_complete", "");
        // Background completion: the task is released, and the URL is remembered only if the file
        // matches the server MD5, so a mismatched file is downloaded again on the next check.
        if (mIsAuto) {
            File file = null;
            if (completedResource != null) {
            file= completedResource.getCompleteFile();
            }
            cleanDownLoad();
            if (file != null && file.exists() && isSameMD5(file.getAbsolutePath())) {
                SharedPreferencesManager. putString("shared_preferences_set","guide_app_url", url);
            }
        } else {
            // User-started completion: a file that exists goes through install(url), which checks
            // the MD5 before launching the installer.
            mFile = completedResource == null ? null : completedResource.getCompleteFile();
            if (mFile != null && mFile.exists()) {
                install(url);
            }
            // Clearing the task lets the next downApkUrl call start a new download.
            mDownloadTask = null;
            if (operateDialog!=null){
                operateDialog.closeProgressdialog();
            }
        }
    }

    @Override
    public void onResourcesError(String url, StatusMessage statusMessage) {
        // The status code goes into the event as its error field, which logEvent wraps in JSON.
        logEvent("download_recommend_error", "" + statusMessage.getStatusCode());
        mYrLogger.e("onResourcesError " + url + " " + statusMessage.getStatusCode());
        // Error text is built only for user-started downloads, from the application context since
        // the Activity may be gone; background downloads just log the error and clean up.
        if (!mIsAuto) {
            String errorInfo = "";
            // Only the listed codes get text from string resources; any other code leaves
            // errorInfo empty.
            switch (statusMessage.getStatusCode()) {
                case 2004:
                    errorInfo = ContextProvider.getApplicationContext().getString(R.string.framework_src_file_not_found);
                    break;
                case 2002:
                    errorInfo = ContextProvider.getApplicationContext().getString(R.string.framework_update_space_notenough);
                    break;
                case 2005:
                    errorInfo = ContextProvider.getApplicationContext().getString(R.string.framework_update_donwload_ioexception);
                    break;
                case 2007:
                    errorInfo = ContextProvider.getApplicationContext().getString(R.string.framework_update_connection_timeout);
                    break;
                default:
                    break;
            }
            if (operateDialog != null) {
                operateDialog.closeProgressdialog();
                operateDialog.showErrorDialog(errorInfo);
            }
        }
        // Runs on both paths so that a failed task never blocks later downloads.
        cleanDownLoad();

    }

    @Override
    public void onProgress(int progress, String url) {
        // Background downloads report no progress; user downloads forward it to the dialog if one
        // is still attached.
        if (!mIsAuto) {
            if (operateDialog != null) {
                operateDialog.setProgress(progress);
            }
        }

    }

    /**
     * Hashes the file and compares it with the MD5 in the current server info. An empty path gives
     * false without hashing, and with no server info no file can match.
     */
    public boolean isSameMD5(String absolutePath) {
        if (Utils.isStringEmpty(absolutePath)) {
            return false;
        }
        String fileMD5 = com.sybelio.utils.Utils.MD5File(absolutePath);
        String serverMD5 = getAppDownLoadInfo() != null ? getAppDownLoadInfo().getMd5() : "";
        if (!Utils.isStringEmpty(fileMD5) && fileMD5.equals(serverMD5)) {
            return true;
        }
        return false;
    }

    /**
     * If the target package is installed, it is launched and no request is made; otherwise the
     * server info is fetched and a dialog is chosen. A null dialog throws, as showDialog would
     * otherwise show nothing.
     */
    public void installCheck(Activity context, String module, OperateDialog dialog) {
        // The module is set first, so events from this path are tagged even if the dialog check
        // throws.
        initModule(module);
        if (dialog == null) {
            throw new RuntimeException("operateDialog can't be null!!");
        }
        operateDialog = dialog;
        mActivity = context;
        // A null Activity skips lifecycle tracking, and showDialog then ignores the Activity
        // check.
        if (context != null) {
            watchActivity(context);
        }
        // Installed package: its launch intent is started and no request is made. Any exception,
        // including from a missing launch intent, is printed and the method still returns.
        if (Utils.checkApkExist(ContextProvider.getApplicationContext(), ParamsConfig.getPkgName())) {
            try {
                PackageManager packageManager = ContextProvider.getApplicationContext().getPackageManager();
                Intent intent = new Intent();
                intent = packageManager.getLaunchIntentForPackage(ParamsConfig.getPkgName());
                ContextProvider.getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            // Not installed: server info is fetched and a dialog is shown on both success and
            // failure. After a failure, the server info from earlier is kept.
            new AppGuideRequest(ParamsConfig.getRequestUrl(), new AppGuideDataParser(), new ApiListener() {

                @Override
                public void onApiCompleted(ApiResponseData apiData) {
                    mYrLogger.i("onApiCompleted");
                    if (apiData == null) {
                        return;
                    }
                    if (apiData instanceof AppDownLoadInfoApiResponseData) {
                        AppDownLoadInfoApiResponseData appResponseData = (AppDownLoadInfoApiResponseData) apiData;
                        setAppDownLoadInfo(appResponseData.getAppDownLoadInfo());
                        showDialog();

                    }
                }

                @Override
                public void onApiError(int errorCode) {
                    showDialog();
                }

            }).request(new AppDownLoadInfoApiParameter(), false);
        }
    }

    /**
     * Only one callback is kept at a time; the previous one is unregistered before the new one is
     * registered.
     */
    private void watchActivity(Activity activity) {
        final Application app = activity.getApplication();
        if (mLifecycleCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
        mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Only the destruction of the tracked Activity releases it and the dialog, so the
                // singleton stops holding them. Other Activities finishing have no effect.
                if (a == mActivity) {
                    mActivity = null;
                    operateDialog = null;
                    app.unregisterActivityLifecycleCallbacks(this);
                    mLifecycleCallbacks = null;
                }
            }
        };
        app.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    /**
     * The cached file under the verified URL gives an install dialog. Without it, the dialog
     * offers a download, or shows a connection error when there is no network.
     */
    protected void showDialog() {
        // A finishing Activity, or a dialog callback already released, gets no dialog; a null
        // mActivity alone does not stop it.
        if (operateDialog == null || (mActivity != null && mActivity.isFinishing())) {
            return;
        }
        String localurl= SharedPreferencesManager. getString("shared_preferences_set", "guide_app_url", "");
        File file = CacheManager.getInstance().getCacheFile(localurl);
        if (file != null && file.exists()) {
            mYrLogger.i("安装");
            operateDialog.installDialog(file);
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                operateDialog.showErrorDialog("网络未连接，请检查后重试");
            } else {
                operateDialog.downLoadDialog();
            }
        }
    }

    public void dialogCancel(){
        logEvent("download_recommend_dialog_cancel","");
    }

    public void dialogComfirm(){
        logEvent("download_recommend_dialog_comfirm","");
    }

    /**
     * Verifies mFile and, if it matches, removes cached files under a different previously stored
     * URL, stores this URL as verified and launches the installer. A mismatched file is deleted
     * and a toast is shown.
     */
    public void install(String url) {
        boolean md5Same = isSameMD5(mFile.getAbsolutePath());
        if (md5Same) {
            String localurl= SharedPreferencesManager. getString("shared_preferences_set", "guide_app_url", "");
            if (!Utils.isStringEquals(localurl, url)){
                File file1 = CacheResource.getInstance().getCacheFile(localurl);
                if (file1 != null && file1.exists()) {
                    file1.delete();
                }
                File file2 = CacheManager.getInstance().getCacheFile(localurl, false);
                if (file2 != null && file2.exists()) {
                    file2.delete();
                }
            }
            // Stored before the installer is launched, so a later showDialog finds this file and
            // offers to install it.
            SharedPreferencesManager.putString("shared_preferences_set", "guide_app_url", url);
            install(mFile);
        } else {
            Toast.makeText(ContextProvider.getApplicationContext(), "下载的应用包不一致", Toast.LENGTH_LONG).show();
            mFile.delete();
        }
    }

    /**
     * Hands the APK to the system package installer through an ACTION_VIEW intent with the APK
     * MIME type. A launch failure is printed and no install event is logged.
     */
    public void install(File file) {
        // Made readable by every user, not just the owner, so the installer's process can read the
        // file.
        file.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the intent is started from the application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            ContextProvider.getApplicationContext().startActivity(intent);
            logEvent("download_recommend_install", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an analytics event under mModule. A non-empty error is wrapped as JSON under etc; for
     * example, error "2005" gives etc = {"status_code":"2005"}.
     */
    public void logEvent(String op, String error) {
        mYrLogger.i("logEvent---- op=" + op + error + "error");
        Map<String, Object> mapEvent = new HashMap<String, Object>();
        if (!Utils.isStringEmpty(error)) {
            try {
                JSONObject event = new JSONObject();
                event.put("status_code", "" + error);
                    mapEvent.put("etc", event.toString());
            } catch (Exception e) {
            }
        }
        LogHandlerManager.onEvent(mModule, op, mapEvent);
    }

    /**
     * Cancels the running task (allowing interruption) and clears it, so downApkUrl can start
     * another one.
     */
    public void cleanDownLoad() {
        if (mDownloadTask != null) {
            mDownloadTask.cancel(true);
            mDownloadTask = null;
        }
    }
}
