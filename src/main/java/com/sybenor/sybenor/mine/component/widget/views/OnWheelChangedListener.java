package com.sybenor.sybenor.mine.component.widget.views;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed 当前条目改变的回调方法
     *
     * @param wheel
     *            the wheel view whose state has changed
     * @param oldValue
     *            the old value of current item 当前条目的旧值
     * @param newValue
     *            the new value of current item 当前条目的新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
