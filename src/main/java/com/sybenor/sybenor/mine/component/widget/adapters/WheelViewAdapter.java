package com.sybenor.sybenor.mine.component.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
    // 适配器中数据条数
    int getItemsCount();

    // 每个条目的视图
    View getItem(int index, View convertView, ViewGroup parent);

    // 完全透明的标签的空视图
    View getEmptyItem(View convertView, ViewGroup parent);

    // 为数据集注册适配器
    void registerDataSetObserver(DataSetObserver observer);

    // 从数据集中注销适配器
    void unregisterDataSetObserver(DataSetObserver observer);
}
