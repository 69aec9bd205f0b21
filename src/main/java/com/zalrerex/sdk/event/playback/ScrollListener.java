package com.zalrerex.sdk.event.playback;

/**
 * <p>
 * 滑动到指定位置的监听器
 */
public interface ScrollListener {
    /**
     * 滑动到指定时间
     * @param time 时间
     */
    public void scrollToItem(int time);
}
