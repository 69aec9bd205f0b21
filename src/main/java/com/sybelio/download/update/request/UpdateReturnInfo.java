/*
 * Plain holder for one download status; the message starts empty rather than null, so it can be
 * read before any failure sets it.
 */
package com.sybelio.download.update.request;

/**
 * 升级下载状态：进度0~100，-1表示下载失败，此时附带失败提示
 */
public class UpdateReturnInfo {

    private int mProgress;

    private String mUpdateStateInfo = "";

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public String getUpdateStateInfo() {
        return mUpdateStateInfo;
    }

    public void setUpdateStateInfo(String updateStateInfo) {
        mUpdateStateInfo = updateStateInfo;
    }
}
