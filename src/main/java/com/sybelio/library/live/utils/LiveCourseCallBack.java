package com.sybelio.library.live.utils;

import android.content.Context;

/**
 * <code>LiveCourseCallBack</code> SDK 给L端的回调
 */

@Deprecated
public interface LiveCourseCallBack {
    /**
     * Callback from the SDK to the host side when leaving the room.
     */
    @Deprecated
    void onExitRoom();

    /**
     * 是否拦截购买界面
     *
     * @return true 拦截, false 不进行拦截
     */
    @Deprecated
    boolean openPurchaseView(String url, Context context);
}
