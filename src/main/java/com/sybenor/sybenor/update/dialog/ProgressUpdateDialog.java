/*
 * Shows download progress for an update in a non-cancelable dialog with a bar, a percent label and
 * a close button. initView, a hook of the base class, inflates the layout and fills the inherited
 * bar and button fields. Progress callbacks from the download go through onProgress to
 * setProgress. In forced mode the close and OK buttons are hidden.
 */
package com.sybenor.sybenor.update.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybenor.sybenor.R;

/**
 * 更新进度对话框
 */
public class ProgressUpdateDialog extends UpdateProgressDialog implements View.OnClickListener{

    private View closeButton;
    private TextView percentText;

    public ProgressUpdateDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    private void setWindowTransparent() {
        try {
            if (this.getWindow() != null) {
                this.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setWindowTransparent();
        setContentView(R.layout.xue_update_progress_dialog);
        mProgressBar = (ProgressBar) findViewById(R.id.xue_progressbar);
        mCancelBtn = (TextView) findViewById(R.id.xue_negative_btn);
        mOkBtn = (TextView) findViewById(R.id.xue_positive_btn);
        closeButton = findViewById(R.id.xue_close_btn);
        closeButton.setOnClickListener(this);
        percentText = (TextView) findViewById(R.id.xue_percent);
    }

    @Override
    public void setNormalOrForce(boolean isForce) {
        super.setNormalOrForce(isForce);
        // Relies on initView having assigned closeButton and mOkBtn; a normal update leaves both
        // visible.
        if (isForce) {
            closeButton.setVisibility(View.GONE);
            mOkBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgress(int progress) {
        try {
            mProgressBar.setProgress(progress);
            // The percent is formatted through a string resource, e.g. 42 fills the bar to 42 and
            // inserts 42 into the label; failures are only logged.
            percentText.setText(getContext().getString(R.string.xue_update_progress_download_percent, progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the close view uses this listener, and it cancels the dialog.
            case R.id.xue_close_btn:
                cancel();
                break;
        }
    }

    @Override
    public void onProgress(int process, String filePath) {
        setProgress(process);
    }
}
