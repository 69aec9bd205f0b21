package com.sybelio.library.live.utils;

/**
 * <code>IEngineFixedCallBack</code> 监听录音取消事件
 */

@Deprecated
public interface IEngineFixedCallBack{
    /**
     * 录音取消时回调
     */
    public void onCallBackRecordCancel();
}
