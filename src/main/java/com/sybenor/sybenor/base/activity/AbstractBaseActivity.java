package com.sybenor.sybenor.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.ae;

import com.networkbench.agent.impl.NBSAppAgent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.b_2;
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
    private static ActivityManager sManager = ActivityManager.getInstance();

    protected YrLogger mYrLogger;


    @Override
    protected void onCreate(@ae Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces portrait; subclasses that call super first may override it afterwards.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NBSAppAgent.leaveBreadcrumb(getClass().getSimpleName() + "onCreate");
        sManager.onCreate(this);
        mYrLogger = new YrLogger(getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start analytics; it must pair with the page-end calls in onPause.
        b_2.a(getLocalClassName());
        b_2.b(this);
        NBSAppAgent.leaveBreadcrumb(getClass().getSimpleName() + "onResume");
        sManager.onResume(this);
        YQZYHomeWatcherManager.registerHomeKeyReceiver(this);
    }

    @Override
    protected void onPause() {
        // Manager bookkeeping and the log flush run before super.onPause.
        sManager.onPause(this);

        LogHandlerManager.onPageTimeEnd();
        YrLogger.flush((FlushInfo) null);
        YQZYHomeWatcherManager.unregisterHomeKeyReceiver(this);

        super.onPause();
        b_2.b(this.getLocalClassName());
        b_2.a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        NBSAppAgent.leaveBreadcrumb(getClass().getSimpleName() + "onStop");
        sManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Both onDestroy and finish notify the manager, so onFinishOrDestroy may run twice for one
        // activity and must tolerate that.
        sManager.onFinishOrDestroy(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        sManager.onFinishOrDestroy(this);
        super.finish();
    }


}
