/*
 * Downloads the update APK behind a progress dialog that the back key and outside touches cannot
 * close. downApkUrl either installs a verified cached file or starts a DownloadTask, which then
 * reports through onProgress, onResourcesCompleted and onResourcesError. Each file is checked
 * against the MD5 in AppBaseUpdateManager's update info before the system installer is opened.
 * Results go to the listener as BTN_OK, BTN_CANCEL or REQUEST_ERROR, with the force flag and
 * either the URL or an error text. mDownloadTask is the shared state: it is null when no download
 * runs, and each ending path clears it.
 */
package com.sybenor.sybenor.update.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.DownloadTask;
import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;

import java.io.File;

/**
 * desc :默认的进度条
 */
public class XueUpdateProgressDialog extends UpdateProgressDialog {

    /**
     * 确定按钮
     */
    public static final int BTN_OK = 0;
    /**
     * 取消按钮
     */
    public static final int BTN_CANCEL = 1;
    /**
     * 请求错误
     */
    public static final int REQUEST_ERROR = 2;

    /**
     * Used to load the error strings sent to the listener and to show the install-failure toast.
     */
    private Context mContext;

    public XueUpdateProgressDialog(Context context) {
        super(context);
        this.mContext = context;
        setCancelable(false);
    }

    /**
     * While null, button taps do nothing and download errors reach no one.
     */
    private UpdateProgressDialog.OnClickBtnDialogCallBack mBtnDialogCallBack;
    private boolean mIsCancelable;

    public interface OnClickBtnDialogCallBack {
        /**
         * @param index 回调按钮 BTN_OK BTN_CANCEL 或 REQUEST_ERROR
         * @param isForce 是否强制更新
         * @param buffer 下载地址，或 REQUEST_ERROR 时的错误描述
         */
        public void onClickBtnListener(int index, boolean isForce, String buffer);
    }

    @Override
    public void setBtnDialogCallBack(UpdateProgressDialog.OnClickBtnDialogCallBack mBtnCallBack){
        this.mBtnDialogCallBack = mBtnCallBack;
    }

    protected View mRootView;
    protected ProgressBar mProgressBar;
    protected TextView mCancelBtn;
    protected TextView mOkBtn;
    //true强制更新
    private boolean mCurrentIsForce = false;

    /**
     * Last non-empty URL given to downApkUrl; sent back to the listener with both button taps.
     */
    private String mDownApkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_version_progress_dialog);
        initView();
    }

    private void initView() {
        mRootView = findViewById(R.id.framework_layout_root);
        mProgressBar = (ProgressBar) findViewById(R.id.framework_listendown_progressBar);
        mCancelBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_negative_button);
        mOkBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_positive_button);

        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mBtnDialogCallBack != null) {
                    // Cancel reports first and dismisses afterwards, and it leaves any running
                    // download alone.
                    mBtnDialogCallBack.onClickBtnListener(BTN_CANCEL, mCurrentIsForce, mDownApkUrl);
                    XueUpdateProgressDialog.this.cancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mBtnDialogCallBack != null) {
                    // In forced mode the running task is cancelled and dropped before BTN_OK is
                    // reported. In normal mode it keeps running after the dialog closes, and its
                    // callbacks still arrive.
                    XueUpdateProgressDialog.this.cancel();
                    if (mCurrentIsForce) {
                        //强制更新点击事件
                        if(mDownloadTask!=null){
                            mDownloadTask.cancel(true);
                        }
                        mDownloadTask = null;
                    }
                    mBtnDialogCallBack.onClickBtnListener(BTN_OK, mCurrentIsForce, mDownApkUrl);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setNormalOrForce(boolean isForce) {
        mCurrentIsForce = isForce;
        // Needs onCreate to have run. Forced mode hides cancel so only OK remains, and passing
        // false later does not show it again.
        if (mCurrentIsForce) {
            mCancelBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgress(int nCurProgress) {
        mProgressBar.setProgress(nCurProgress);
    }

    @Override
    public void downApkUrl(String url) {
        // An empty URL is ignored completely: nothing is stored and no download starts.
        if (!Utils.isStringEmpty(url)) {
            mDownApkUrl = url;

            // 当打开下载弹窗 开始下载文件时 先判断是否走增量
            if (AppBaseUpdateManager.getInstance().isIncUpdate) {
                // 增量更新时先删除原来下载的文件，若完整apk已下载且校验通过则直接安装
                File file = CacheResource.getInstance().getCacheFile(mDownApkUrl);
                // In incremental mode, the file cached for the given URL is always deleted so it
                // is fetched again. The file cached for the full APK URL from update info is
                // installed if its MD5 matches, and deleted otherwise.
                File file2 = CacheResource.getInstance().getCacheFile(
                        AppBaseUpdateManager.getInstance().getUpdateInfo().getApkUrl());
                if (file != null && file.exists()) {
                    file.delete();
                }
                if (file2 != null && file2.exists()) {
                    if (Utils.isSameMD5(file2.getAbsolutePath(),
                            AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                        AppBaseUpdateManager.getInstance().getUpdateLogState("update_restart_download_open_apk");
                        // A verified full APK skips the download. Unlike the non-incremental
                        // branch, this path leaves the dialog open.
                        install(file2);//打开安装
                        return;
                    } else {
                        file2.delete();
                    }
                }
            } else {
                //非增量更新情况下
                File cacheFile = CacheResource.getInstance().getCacheFile(mDownApkUrl);
                // A file cached for this URL is reused only if its MD5 matches the update info;
                // otherwise it is deleted so the download starts clean.
                if (cacheFile != null && cacheFile.exists()) {
                    if (Utils.isSameMD5(cacheFile.getAbsolutePath(),
                            AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                        cancel();
                        AppBaseUpdateManager.getInstance().getUpdateLogState("update_restart_download_open_apk");
                        install(cacheFile);
                        return;
                    } else {
                        cacheFile.delete();
                    }
                }
            }

            // Only one task at a time: a call during a running download only replaces mDownApkUrl,
            // and the running task keeps its old URL.
            if (mDownloadTask == null) {
                // 开始下载任务
                mDownloadTask = new DownloadTask(this);
                // From Honeycomb on, execute runs AsyncTasks one after another on a single thread,
                // so the thread-pool executor keeps this download from waiting behind other tasks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    rebuildDownloadTask();
                } else {
                    startDownloadTaskByExecute();
                }
            }
        }
    }

    /**
     * 开始下载，进入下载状态 等待下载进度条更新
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rebuildDownloadTask() {
        mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDownApkUrl);
    }

    private void startDownloadTaskByExecute() {
        mDownloadTask.execute(mDownApkUrl);
    }

    /**
     * 当下载完成时，会回调这里
     * 校验通过后开始安装，随后关闭进度条弹窗
     */
    @Override
    public void onResourcesCompleted(String url, CompletedResource completedResource) {
        // A null resource and a missing file are handled alike, as file-not-found.
        File targetfile = completedResource == null ? null : completedResource.getCompleteFile();
        if (targetfile != null && targetfile.exists()) {
            // The downloaded file is installed only if its MD5 matches. A mismatch is logged and
            // reported as an IO error text, and the file is kept.
            if (Utils.isSameMD5(targetfile.getAbsolutePath(),
                    AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_success");
                install(targetfile);//下载完成打开安装应用命令
            } else {
                AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_md5");
                if (mBtnDialogCallBack != null) {
                    mBtnDialogCallBack.onClickBtnListener(REQUEST_ERROR, mCurrentIsForce,
                            mContext.getString(R.string.framework_update_donwload_ioexception));
                }
            }
        } else {
            AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_file_not_found");
            if (mBtnDialogCallBack != null) {
                mBtnDialogCallBack.onClickBtnListener(REQUEST_ERROR, mCurrentIsForce,
                        mContext.getString(R.string.framework_src_file_not_found));
            }
        }
        // Every completion path clears the task and closes the dialog, so the next downApkUrl call
        // starts a new download.
        mDownloadTask = null;
        cancel();
    }

    /**
     * 当下载发生错误时，会回调这里
     */
    @Override
    public void onResourcesError(String url, StatusMessage statusMessage) {
        // The dialog closes first. The status code then picks the error text for the listener and
        // a log key.
        cancel();
        String errorDesString = "";
        int statusCode = statusMessage.getStatusCode();
        String logState = "";
        // Codes without a case leave both strings empty. The listener then gets an empty text, and
        // the generic log entry with code, exception and message is sent.
        switch (statusCode) {
            case 2002: //磁盘空间不足
                errorDesString = mContext.getString(R.string.framework_update_space_notenough);
                logState = "update_download_error_space_not_enough";
                break;
            case 2004:
                errorDesString = mContext.getString(R.string.framework_src_file_not_found);
                logState = "update_download_error_file_not_found";
                break;
            case 2011:
                errorDesString = mContext.getString(R.string.framework_src_file_create_error);
                logState = "update_download_error_file_lock";
                break;
            case 2005:
                errorDesString = mContext.getString(R.string.framework_update_donwload_ioexception);
                logState = "update_download_error_ioexception";
                break;
            case 2007:
                errorDesString = mContext.getString(R.string.framework_update_connection_timeout);
                logState = "update_download_error_timeout";
                break;
            case 2018:
                // Turns off incremental update for later downloads. No log key is set here, so
                // this code is logged through the generic branch below.
                AppBaseUpdateManager.getInstance().isIncUpdate = false;
                errorDesString = mContext.getString(R.string.framework_update_donwload_ioexception);
                break;
            default:
                break;
        }

        if (!Utils.isStringEmpty(logState)) {
            AppBaseUpdateManager.getInstance().getUpdateLogState(logState);
        } else {
            //其他网络错误
            AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error",
                    statusMessage.getStatusCode() + "", statusMessage.getException() != null ? statusMessage.toString() : "",
                    statusMessage.getStatusMessage());
        }

        if (mBtnDialogCallBack != null) {
            mBtnDialogCallBack.onClickBtnListener(REQUEST_ERROR, mCurrentIsForce, errorDesString);
        }
        // The task is cancelled and released so that the next downApkUrl call creates a fresh one.
        mDownloadTask.cancel(true);
        mDownloadTask = null;

    }

    @Override
    public void onProgress(int progress, String url) {
        mProgressBar.setProgress(progress);
    }

    private DownloadTask mDownloadTask = null;

    /**
     * 下载完成后打开安装页面
     *
     * @param appFile 要安装的apk文件
     */
    private void install(File appFile) {
        File targetfile = appFile;
        // A missing file gives an empty path, which still goes through the MD5 check. The check is
        // repeated here even after callers ran it.
        String targetfilePath = (targetfile != null && targetfile.exists()) ? targetfile.getAbsolutePath() : "";
        if (Utils.isSameMD5(targetfilePath, AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
            // Readable by everyone, not only the owner, so the installer, which runs as another
            // app, can open the file.
            appFile.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the activity is started from the application context
            // rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(appFile), "application/vnd.android.package-archive");
            ContextProvider.getApplicationContext().startActivity(intent);
        } else {
            AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_md5");
            // A file that fails the check is deleted, so the next attempt downloads it again
            // instead of reusing it.
            appFile.delete();
            Toast.makeText(mContext, "下载安装错误,请重新下载.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void chanleDownLoad() {
        // Does nothing, not even closing the dialog, when no download is running.
        if (mDownloadTask != null) {
            mDownloadTask.cancel(true);// 取消正在下载执行的任务
            mDownloadTask = null;
            cancel();
        }
    }
}
