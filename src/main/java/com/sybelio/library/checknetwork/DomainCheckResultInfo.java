/*
 * Result record for one domain check, holding the domain name, extra text, a pass flag and a list
 * of per-IP results.
 */
package com.sybelio.library.checknetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个域名的检测结果，失败时附带该域名各IP的检测结果
 */
public class DomainCheckResultInfo {

    private String mDomain = "";
    private String mEtc = "";
    private boolean mCheckResult = false;
    /**
     * The list starts empty, and getmIps returns this live list, so callers can add IP results
     * directly to it. setmIps replaces it with the caller's own list.
     */
    private List<IPCheckResultInfo> mIps = new ArrayList<IPCheckResultInfo>();

    public String getmDomain() {
        return mDomain;
    }

    public void setmDomain(String mDomain) {
        this.mDomain = mDomain;
    }

    public String getmEtc() {
        return mEtc;
    }

    public void setmEtc(String mEtc) {
        this.mEtc = mEtc;
    }

    public boolean ismCheckResult() {
        return mCheckResult;
    }

    public void setmCheckResult(boolean mCheckResult) {
        this.mCheckResult = mCheckResult;
    }

    public List<IPCheckResultInfo> getmIps() {
        return mIps;
    }

    public void setmIps(List<IPCheckResultInfo> mIps) {
        this.mIps = mIps;
    }
}
