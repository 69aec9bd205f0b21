/*
 * Shows update download progress and runs the download itself. downApkUrl first installs a cached
 * package whose MD5 matches the update info; otherwise it starts a DownloadTask that reports back
 * through the GetResourcesObserver callbacks. onProgress moves the bar, and onResourcesCompleted
 * checks the MD5 and installs. onResourcesError logs a status key and passes a message to the
 * callback. mDownloadTask is the shared state: null means no download is running. Views exist only
 * after onCreate, so setNormalOrForce and setProgress need the dialog created first.
 */
package com.sybelio.download.update.config;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.DownloadTask;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.framework.R;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

import java.io.File;

public class UpdateProgressDialog extends BaseDialog implements GetResourcesObserver {
    /**
     * REQUEST_ERROR is sent from onResourcesError rather than from a button.
     */
    public static final int BTN_OK = 0;
    public static final int BTN_CANCEL = 1;
    public static final int REQUEST_ERROR = 2;

    /** 按钮区域的点击回调接口 */
    private OnClickBtnDialogCallBack mBtnDialogCallBack;
    /** 进度条 */
    protected ProgressBar mProgressBar;
    /** 根视图 */
    protected View mRootView;
    /** 取消按钮 */
    protected TextView mCancelBtn;
    /** 确定按钮 */
    protected TextView mOkBtn;
    /** 更新包的URL **/
    private String mDownApkUrl;
    /** 是否是强制更新 **/
    private boolean mCurrentIsForce = false;
    /** 是否可以取消 **/
    private boolean mIsCancelable;
    /**
     * While non-null, downApkUrl will not start another download; the completion and error
     * callbacks reset it.
     */
    private DownloadTask mDownloadTask = null;
    private Context mContext;

    public void setBtnDialogCallBack(OnClickBtnDialogCallBack mBtnDialogCallBack) {
        this.mBtnDialogCallBack = mBtnDialogCallBack;
    }

    public UpdateProgressDialog(Context context) {
        super(context, DialogPriority.LOW);
        this.mContext = context;
        // 禁止点击EFL弹框以外的区域取消弹框
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindBtnClickListener();
    }

    protected void initView() {
        setContentView(R.layout.framework_update_progress_dialog);
        mRootView = findViewById(R.id.framework_layout_root);
        mProgressBar = (ProgressBar) findViewById(R.id.framework_listendown_progressBar);
        mCancelBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_negative_button);
        mOkBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_positive_button);
    }

    protected void bindBtnClickListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reports cancel with the force flag and URL, then closes; with no callback
                // registered the click is ignored.
                if (mBtnDialogCallBack != null) {
                    mBtnDialogCallBack.onClickBtnListener(BTN_CANCEL, mCurrentIsForce, mDownApkUrl);
                    UpdateProgressDialog.this.cancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mBtnDialogCallBack != null) {
                    UpdateProgressDialog.this.cancel();
                    // In force mode, pressing OK stops the running download. In normal mode the
                    // task is left running after the dialog closes, still reporting to this
                    // observer.
                    if (mCurrentIsForce) {
                        if (mDownloadTask != null) {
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

    /**
     * 是否是强制更新
     */
    public void setNormalOrForce(boolean isForce) {
        mCurrentIsForce = isForce;
        // Only hides the cancel button; calling with false later does not show it again.
        if (isForce) {
            mCancelBtn.setVisibility(View.GONE);
        }

    }

    /**
     * 设置下载进度
     */
    public void setProgress(int percentage) {
        mProgressBar.setProgress(percentage);
    }

    /**
     * 下载更新包
     */
    public void downApkUrl(String apkUrl) {
        if (Utils.isStringEmpty(apkUrl)) {
            return;
        }
        mDownApkUrl = apkUrl;
        // Incremental mode: the file cached for mDownApkUrl is deleted when present. The file
        // cached for the update info's apk URL is installed if its MD5 matches the expected one.
        // Otherwise it is deleted and a fresh download follows.
        if (AppBaseUpdateManager.getInstance().isIncUpdate) {
            File completeFileAll = CacheResource.getInstance().getCacheFile(mDownApkUrl);
            File completeFileInc = CacheResource.getInstance().getCacheFile(AppBaseUpdateManager.getInstance().getUpdateInfo().getApkUrl());
            // 删除完整的文件
            if (completeFileAll != null && completeFileAll.exists()) {
                completeFileAll.delete();
            }
            // 检测增量包
            if (completeFileInc != null && completeFileInc.exists()) {
                // 安装
                if (Utils.isSameMD5(completeFileInc.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                    AppBaseUpdateManager.getInstance().getUpdateLogState("update_restart_download_open_apk");
                    Utils.install(completeFileInc);
                    return;
                } else {
                    completeFileInc.delete();
                }
            }
        } else {
            // 升级包是否已经下载好，存在就直接安装
            File completeFile = CacheResource.getInstance().getCacheFile(mDownApkUrl);
            // A cached package is installed only when its MD5 equals the update info's. A
            // mismatching file is deleted so the download below starts clean.
            if (completeFile != null && completeFile.exists()) {
                if (Utils.isSameMD5(completeFile.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                    cancel();
                    AppBaseUpdateManager.getInstance().getUpdateLogState("update_restart_download_open_apk");
                    Utils.install(completeFile);
                    return;
                } else {
                    completeFile.delete();
                }
            }
        }
        // Reached only when nothing was installed. A task that already exists is not restarted, so
        // repeated calls during a download are ignored.
        if (mDownloadTask == null) {
            mDownloadTask = new DownloadTask(this);
            // From API 11 the task runs on the thread pool executor, so it does not queue behind
            // other AsyncTasks on the default serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // 3.0+
                mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDownApkUrl);
            } else {
                mDownloadTask.execute(mDownApkUrl);
            }
        }
    }

    @Override
    public void onResourcesCompleted(String key, CompletedResource resource) {
        // A null resource or missing file is logged as file not found. An existing file is
        // installed only if its MD5 matches; otherwise an MD5 error is logged. In every case the
        // task is cleared and the dialog closed, without calling the button callback.
        File completeFile = null;
        if (resource == null) {
            completeFile = null;
        } else {
            completeFile = resource.getCompleteFile();
        }
        if (completeFile != null && completeFile.exists()) {
            if (Utils.isSameMD5(completeFile.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_success");
                // 安装
                Utils.install(completeFile);
            } else {
                AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_md5");
            }
        } else {
            AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_file_not_found");
        }
        mDownloadTask = null;
        cancel();
    }

    @Override
    public void onResourcesError(String key, StatusMessage message) {
        cancel();
        String errorInfo = "";
        String keyStr = "";
        // Listed status codes map to a log key and a localized message. 2018 sets no key; instead
        // it turns off incremental update for later attempts. Like any unlisted code, it is logged
        // through the generic entry below. Unlisted codes also leave errorInfo empty.
        switch (message.getStatusCode()) {
            case 2004:
                keyStr = "update_download_error_file_not_found";
                errorInfo = mContext.getString(R.string.framework_src_file_not_found);
                break;
            case 2002:
                keyStr = "update_download_error_space_not_enough";
                errorInfo = mContext.getString(R.string.framework_update_space_notenough);
                break;
            case 2005:
                keyStr = "update_download_error_ioexception";
                errorInfo = mContext.getString(R.string.framework_update_donwload_ioexception);
                break;
            case 2011:
                keyStr = "update_download_error_file_lock";
                errorInfo = mContext.getString(R.string.framework_src_file_create_error);
                break;
            case 2007:
                keyStr = "update_download_error_timeout";
                errorInfo = mContext.getString(R.string.framework_update_connection_timeout);
                break;
            case 2018:
                AppBaseUpdateManager.getInstance().isIncUpdate = false;
                errorInfo = mContext.getString(R.string.framework_update_donwload_ioexception);
                break;
            default:
                break;
        }
        if (!Utils.isStringEmpty(keyStr)) {
            AppBaseUpdateManager.getInstance().getUpdateLogState(keyStr);
        } else {
            // The generic entry carries the numeric status code, then the message's string form
            // when an exception is attached (else an empty string), then the status message.
            AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error", message.getStatusCode() + "", message.getException() == null ? "" : message.toString(), message.getStatusMessage());
        }
        if (mBtnDialogCallBack != null) {
            // The third argument here is the error text, not the package URL the button paths
            // pass.
            mBtnDialogCallBack.onClickBtnListener(REQUEST_ERROR, mCurrentIsForce, errorInfo);
        }
        mDownloadTask.cancel(true);
        mDownloadTask = null;
    }

    @Override
    public void onProgress(int percentage, String key) {
        mProgressBar.setProgress(percentage);
    }

    /**
     * Stops a running download and closes the dialog. When no task is running it does nothing and
     * the dialog stays open.
     */
    public void chanleDownLoad() {
        if (mDownloadTask != null) {
            mDownloadTask.cancel(true);
            mDownloadTask = null;
            cancel();
        }
    }

    public interface OnClickBtnDialogCallBack {

        /**
         * which is BTN_OK, BTN_CANCEL or REQUEST_ERROR. For buttons the third argument holds the
         * package URL, despite its name.
         */
        void onClickBtnListener(int which, boolean currentIsForce, String errorInfo);

    }

}
