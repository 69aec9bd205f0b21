/*
 * Result record for a single IP probe, holding the address, extra text, a pass flag and an integer
 * result type.
 */
package com.sybelio.library.checknetwork;

/**
 * 单个IP的检测结果。mCheckResultType：1 ping失败，2 ping成功但请求失败，0 正常
 */
public class IPCheckResultInfo {

    private String mIp = "";
    private String mEtc = "";
    /**
     * The result type defaults to 0, and it is set independently of mCheckResult; nothing here
     * keeps the two consistent.
     */
    private int mCheckResultType = 0;
    private boolean mCheckResult = false;

    public String getmIp() {
        return mIp;
    }

    public void setmIp(String mIp) {
        this.mIp = mIp;
    }

    public String getmEtc() {
        return mEtc;
    }

    public void setmEtc(String mEtc) {
        this.mEtc = mEtc;
    }

    public int getmCheckResultType() {
        return mCheckResultType;
    }

    public void setmCheckResultType(int mCheckResultType) {
        this.mCheckResultType = mCheckResultType;
    }

    public boolean ismCheckResult() {
        return mCheckResult;
    }

    public void setmCheckResult(boolean mCheckResult) {
        this.mCheckResult = mCheckResult;
    }
}
