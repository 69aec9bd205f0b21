package com.sybenor.sybenor.mine.component.widget.views;

/**
 * Wheel scrolled listener interface.
 * The onScrollingStarted and onScrollingFinished methods are called when a wheel view is scrolled
 * <li> Wheel is scrolled
 * <li> Wheel scrolling is ended
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started
     * 当开始滚动时调用的回调方法
     *
     * @param wheel
     *            the wheel view whose state has changed
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended
     * 当结束滚动时调用的回调方法
     *
     * @param wheel
     *            the wheel view whose state has changed
     */
    void onScrollingFinished(WheelView wheel);
}
