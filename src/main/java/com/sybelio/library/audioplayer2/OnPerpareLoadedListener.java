package com.sybelio.library.audioplayer2;

import com.sybelio.download.GetResourcesObserver;

/**
 * 预加载监听：资源已在本地（如assets）时，拷贝到缓存代替下载
 */
public interface OnPerpareLoadedListener {
    /** url对应的资源是否已在本地 */
    boolean perparedLocalSource(String url);

    /** 把本地资源拷贝到缓存，完成或失败时通知observer（request为url） */
    void copySourceToCache(GetResourcesObserver observer, String url);
}
