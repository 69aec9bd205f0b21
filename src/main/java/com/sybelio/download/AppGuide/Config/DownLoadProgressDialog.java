/*
 * Shows a download-progress dialog that cannot be cancelled and whose text and bar follow a
 * percentage passed to setProgress. Each of its two buttons closes it and reports a button code,
 * the force flag and the download URL to a registered callback. The view fields are filled only in
 * onCreate, so setNormalOrForce and setProgress need the dialog to have been created first, while
 * setPositiveText does nothing before then. isSameMD5 is a standalone check of a downloaded file
 * against the MD5 held by AutoDownLoadApkManager's download info.
 */
package com.sybelio.download.AppGuide.Config;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.download.AppGuide.manage.AutoDownLoadApkManager;
import com.sybelio.framework.R;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

public class DownLoadProgressDialog extends BaseDialog {
    private ProgressBar mProgressBar;
    private TextView mCancelBtn;
    private TextView mOkBtn;
    private TextView mProgressText;
    public static final int BTN_OK = 0; // 确认按钮
    public static final int BTN_CANCEL = 1; // 取消按钮
    public static final int REQUEST_ERROR = 2; // 请求错误
    private String mDownApkUrl; // 下载地址
    /**
     * When true the cancel button is hidden; the value is passed back with every button click.
     */
    private boolean mCurrentIsForce = false; // 是否是强制更新
    private OnClickBtnDialogCallBack mBtnDialogCallBack;

    /**
     * setCancelable(false) stops the back key from closing the dialog, so only the two buttons
     * dismiss it.
     */
    public DownLoadProgressDialog(Context context) {
        super(context, DialogPriority.LOW);
        setCancelable(false);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * dialog. Only what == 1 is handled, and it carries the percentage as a boxed Integer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mProgressText != null) {
                        int progress = (Integer) msg.obj;
                        // Clamps the shown value to 0..100, so a reported 130 displays as "正在下载
                        // (100%)" and -5 as 0%.
                        if (progress < 0) {
                            progress = 0;
                        } else if (progress > 100) {
                            progress = 100;
                        }
                        mProgressText.setText("正在下载" + " (" + progress + "%)");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The text update goes through the handler while the bar is set directly, so the bar receives
     * the unclamped value.
     */
    public void setProgress(int progress) {
        mHandler.obtainMessage(1, progress).sendToTarget();
        mProgressBar.setProgress(progress);
    }

    public interface OnClickBtnDialogCallBack {
        /**
         * which：0 点击了确认按钮，1 点击了取消按钮，2 请求错误；isForceUpgrade：是否强制更新
         */
        void onClickBtnListener(int which, boolean isForceUpgrade, String downUrl);
    }

    public void setBtnDialogCallBack(OnClickBtnDialogCallBack btnDialogCallBack) {
        this.mBtnDialogCallBack = btnDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framework_update_progress_dialog);
        initView();
    }

    private void initView() {
        mProgressBar = (ProgressBar) findViewById(R.id.framework_listendown_progressBar);
        mCancelBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_negative_button);
        mOkBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_positive_button);
        mProgressText = (TextView) findViewById(R.id.framework_custom_progress_msg_text);
        // The cancel button closes the dialog and reports the cancel code to the callback.
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cancel();
                if (mBtnDialogCallBack != null) {
                    mBtnDialogCallBack.onClickBtnListener(BTN_CANCEL, mCurrentIsForce, mDownApkUrl);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog closes here only when a callback has been set; without one an OK
                // click leaves it open.
                if (mBtnDialogCallBack != null) {
                    cancel();
                    mBtnDialogCallBack.onClickBtnListener(BTN_OK, mCurrentIsForce, mDownApkUrl);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Passing false does not bring back a cancel button hidden by an earlier true call.
     */
    public void setNormalOrForce(boolean isForceUpgrade) {
        mCurrentIsForce = isForceUpgrade;
        if (mCurrentIsForce) {
            mCancelBtn.setVisibility(View.GONE);
        }
    }

    public void setPositiveText(String btnText) {
        if (mOkBtn != null && !Utils.isStringEmpty(btnText)) {
            mOkBtn.setText(btnText);
        }
    }

    /**
     * Returns true only when the file's computed MD5 is non-empty and equals the MD5 in the
     * manager's download info. An empty path, an empty hash or missing download info all give
     * false, because the expected value then stays empty.
     */
    public static boolean isSameMD5(String filePath) {
        if (Utils.isStringEmpty(filePath)) {
            return false;
        }
        String path = Utils.MD5File(filePath);
        String md5 = "";
        if (AutoDownLoadApkManager.getInstance().getAppDownLoadInfo() != null) {
            md5 = AutoDownLoadApkManager.getInstance().getAppDownLoadInfo().getMd5();
        }
        if (!Utils.isStringEmpty(path)) {
            if (path.equals(md5)) {
                return true;
            }
        }
        return false;
    }
}
