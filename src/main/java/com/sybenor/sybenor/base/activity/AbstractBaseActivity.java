/*
 * Base activity that locks portrait orientation and reports each lifecycle step to the shared
 * ActivityManager, to page analytics and to breadcrumb tracing. onPause ends page timing, flushes
 * the logger and unregisters the home-key receiver that onResume registered, so each resume is
 * paired with a pause. Both finish and onDestroy report onFinishOrDestroy, so the manager can
 * receive it twice for one activity.
 */
package com.sybenor.sybenor.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.networkbench.agent.impl.NBSAppAgent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.ActivityManager;
import com.sybelio.logger.YrLogger;
import com.sybelio.logger.internal.FlushInfo;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.manager.YQZYHomeWatcherManager;

/**
 * <p>
 * 功能简述：活动基类 <br/>
 * 功能详细描述：封装通用功能 <br/>
 */

public abstract class AbstractBaseActivity extends RxAppCompatActivity {
    /**
     * One manager instance is shared by every subclass through this static field.
     */
    private static ActivityManager sManager = ActivityManager.getInstance();

    protected YrLogger mYrLogger;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NBSAppAgent.leaveBreadcrumb(getClass().getSimpleName() + "onCreate");
        sManager.onCreate(this);
        // Tagged with the subclass's full class name; the field stays null until onCreate has run.
        mYrLogger = new YrLogger(getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
        NBSAppAgent.leaveBreadcrumb(getClass().getSimpleName() + "onResume");
        sManager.onResume(this);
        YQZYHomeWatcherManager.registerHomeKeyReceiver(this);
    }

    @Override
    protected void onPause() {
        sManager.onPause(this);

        LogHandlerManager.onPageTimeEnd();
        YrLogger.flush((FlushInfo) null);
        YQZYHomeWatcherManager.unregisterHomeKeyReceiver(this);

        super.onPause();
        MobclickAgent.onPageEnd(this.getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        NBSAppAgent.leaveBreadcrumb(getClass().getSimpleName() + "onStop");
        sManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        sManager.onFinishOrDestroy(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        sManager.onFinishOrDestroy(this);
        super.finish();
    }


}
