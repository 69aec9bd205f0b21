package com.sybenor.sybenor.mine.component.widget.views;

/**
 * Wheel clicked listener interface.
 * The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * 当前条目被点击时调用的回调方法
     *
     * @param wheel
     *            the wheel view
     * @param itemIndex
     *            the index of clicked item 被点击的条目索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
