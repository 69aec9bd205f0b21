package com.sybenor.sybenor.base.fragment.cache;

/**
 * Decides between cached data and a network request for one refresh key.
 */
public interface ICacheStrategy {
    /**
     * 检查缓存是否过期，若过期则更新缓存标记
     * 供客户端调用，刷新接口数据
     */
    void updateRefreshTime();

    /**
     * 清空refresh标志位
     */
    void clearRefreshTime();

    /**
     * 是否强制更新
     */
    boolean isNeedRefresh();

    /**
     * shouldLoadCache方法与isNeedRefresh方法的区别
     * 1.isNeedRefresh判断当前有无缓存过期
     * 2.shouldLoadCache区分网络是否连接
     * <p/>
     * 因此，shouldLoadCache方法用于判断是否要进行网络请求
     *
     * @return true：从数据库直接拿(网络不佳)；false：从网络拿
     */
    boolean shouldLoadCache();

    /**
     * Key under which this strategy's refresh count and time are stored.
     */
    String getRefreshKey();
}
