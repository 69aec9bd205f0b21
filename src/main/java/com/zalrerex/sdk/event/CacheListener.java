package com.zalrerex.sdk.event;

/**
 * 本地缓存文件丢失通知
 */
public interface CacheListener {
    /**
     * @param url     没有找到本地文件的地址
     * @param missing true when the file type is not one whose loss is reported as an error
     */
    void onLocalDataLost(String url, boolean missing);
}
