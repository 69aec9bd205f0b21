package com.sybenor.sybenor.mine.component.widget.views;

/**
 * 对wheel的Adapter类
 */
public interface WheelAdapter {
    // 返回当前索引条目
    String getItem(int index);

    // 返回数据条目个数
    int getItemsCount();

    // 返回格式化条目的最大长度
    int getMaximumLength();
}
