/*
 * Holds one process-wide HtCallBackListener for UI click handling. getCallBackListener returns
 * null until setCallBackListener stores a listener, and each later set replaces it.
 */
package com.sybelio.zalrerex.library.manager;

import com.sybelio.zalrerex.library.event.HtCallBackListener;

/**
 * About:保存UI点击处理的回调监听
 */

public class HtClickHandlerManager {

    private static HtClickHandlerManager mInstance = null;
    private HtCallBackListener mListener;

    /**
     * Synchronized lazy creation keeps concurrent first callers from getting separate instances.
     */
    public static synchronized HtClickHandlerManager getInstance() {
        if(mInstance==null) {
            mInstance = new HtClickHandlerManager();
        }
        return mInstance;
    }

    public void setCallBackListener(HtCallBackListener listener) {
        this.mListener = listener;
    }

    public HtCallBackListener getCallBackListener() {
        return mListener;
    }
}
