/*
 * Mutable row model for the network check list, holding a name, one of four integer status
 * constants, and a detail in plain and styled form.
 */
package com.sybelio.library.checknetwork;

import android.text.SpannableString;

/**
 * 网络检测列表中的一项：检测名称、状态和检测详情（纯文本或带颜色的文本）
 */
public class CheckInfo {

    /**
     * Status values run from 0 to 3, and setCheckStatus does not check the range.
     */
    public static final int CHECK_WAIT = 0;
    public static final int CHECK_ING = 1;
    public static final int CHECK_SUCCESS = 2;
    public static final int CHECK_FAILED = 3;

    private String mCheckName = "";
    /**
     * New items start in CHECK_WAIT.
     */
    private int mCheckStatus = CHECK_WAIT;
    private String mCheckDetail = "";
    /**
     * Starts as an empty SpannableString, so it is not null unless a setter passes null.
     */
    private SpannableString mSpannableDetail = new SpannableString("");

    public String getCheckName() {
        return mCheckName;
    }

    public void setCheckName(String checkName) {
        mCheckName = checkName;
    }

    public int getCheckStatus() {
        return mCheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        mCheckStatus = checkStatus;
    }

    public String getCheckDetail() {
        return mCheckDetail;
    }

    public void setCheckDetail(String checkDetail) {
        mCheckDetail = checkDetail;
    }

    public SpannableString getSpannableDetail() {
        return mSpannableDetail;
    }

    /**
     * This overloads the String setter, so the argument type alone decides whether the plain or
     * the styled detail is replaced.
     */
    public void setCheckDetail(SpannableString spannableDetail) {
        mSpannableDetail = spannableDetail;
    }
}
