/*
 * Defers loadData until the host Activity has been created and the fragment is also visible.
 * onActivityCreated and onVisible each call tryLoadData, so whichever of the two happens last
 * starts the load.
 */
package com.sybenor.sybenor.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 *  懒加载的 Fragment：Activity 已创建且对用户可见时才加载数据。
 */
public abstract class BaseLazeFragment extends BaseFragment{
    /**
     * fragment是否可见。
     */
    protected boolean visibleToUser;
    /**
     * 标记当前的activity是否创建
     */
    protected boolean activityCreated;    
    /**
     * Only read in this class; while it stays false, each later onVisible after Activity creation
     * reaches loadData again.
     */
    protected boolean dataLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        tryLoadData();
    }

    /**
     * 根据可见状态回调 onVisible() 或 onInvisible()。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint through BaseFragment's override, after super has stored the new value.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            //fragment可见时
            onVisible();
        } else {
            visibleToUser = false;
            //fragment不可见时
            onInvisible();
        }
    }

    /**
     * 可见的时候执行
     */
    protected void onVisible() {
        tryLoadData();
    }

    private void tryLoadData() {
        if (activityCreated && visibleToUser && !dataLoaded) {
            loadData();
        }
    }


    /**
     * 不可见的时候执行
     */
    protected void onInvisible() {
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

}
