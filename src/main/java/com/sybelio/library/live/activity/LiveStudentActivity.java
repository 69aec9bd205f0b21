package com.sybelio.library.live.activity;

import com.sybelio.library.live.presenter.LiveStudentActivityPresenter;

/**
 * 直播 视频课 学生 主体 Activity
 */
public class LiveStudentActivity extends BaseLiveActivity {


    /**
     * Nothing shown assigns this field, so destroy() below throws NullPointerException unless
     * something sets it before the activity is destroyed.
     */
    private LiveStudentActivityPresenter mPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void onInitView() {

    }
}
