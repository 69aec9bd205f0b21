/*
 * Deprecated callback for leaving the room and opening a WebView;
 * LiveCourseGlobalConfig.injectCallback accepts one but does nothing with it.
 */
package com.sybelio.library.live.config;

import android.app.Activity;

@Deprecated
public interface LiveCourseRoomCallBack {
    /**
     * 退出直播课堂事件
     */
    @Deprecated
    public void onExitRoom();

    /**
     * 打开WebView时调用
     *
     * @param url
     */
    @Deprecated
    public void onOpenWebView(String url, Activity activity);
}
