/*
 * Base RelativeLayout that registers itself with the OpenClassObserverSubject singleton from every
 * constructor, then receives through the observer callbacks the hosting BasePermissionActivity and
 * the OpenClassLayoutData, storing each in a protected field for subclasses. Inject and unject
 * calls set or clear those fields independently; with inject logging enabled they log each change
 * and note when both are present or both absent. onDestroy is the only call here that removes the
 * view from the subject. The full-screen, orientation and immersive callbacks are empty here for
 * subclasses to override.
 */
package com.sybelio.library.live.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.vo.OpenClassObserverSubject;
import com.sybelio.library.live.vo.activity.OpenClassActivityObserver;
import com.sybelio.library.live.vo.layoutdata.OpenClassLayoutDataObserver;
import com.sybelio.library.live.widget.base.BasePermissionActivity;

public class ObserverRelativeLayout extends RelativeLayout implements OpenClassActivityObserver, OpenClassLayoutDataObserver {

    /**
     * Null until injectActivity runs and again after unjectActivity, so getActivity may return
     * null and subclasses must check before use.
     */
    protected BasePermissionActivity activity;

    protected OpenClassLayoutData openClassLayoutData;

    /**
     * Holds -1 only until initInject stores the value returned by addObserver; it is read only in
     * log lines.
     */
    protected int injectIndex = -1;

    public ObserverRelativeLayout(Context context) {
        super(context);
        initInject();
    }

    public ObserverRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInject();
    }

    public ObserverRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInject();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ObserverRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInject();
    }

    /**
     * Runs from every constructor, so a subclass instance is registered before its own constructor
     * body runs; being public, a second call overwrites injectIndex with the new return value.
     */
    public void initInject() {
        injectIndex = OpenClassObserverSubject.getInstance().addObserver(this);
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "初始化注入对象:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
        }
    }

    public BasePermissionActivity getActivity() {
        return activity;
    }

    @Override
    public void injectActivity(BasePermissionActivity activity) {
        // Stored even when null; the completion log fires only once the layout data has also been
        // injected, in either order.
        this.activity = activity;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (activity != null && openClassLayoutData != null) {
                LiveLog.d("Inject", "注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    @Override
    public void unjectActivity() {
        // Cleared before the check, so the completion log runs exactly when the layout data is
        // already null.
        activity = null;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "取消注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (activity == null && openClassLayoutData == null) {
                LiveLog.d("Inject", "取消注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    @Override
    public void injectOpenClassLayoutData(OpenClassLayoutData openClassLayoutData) {
        // Mirrors injectActivity: the completion log needs both fields set, whichever injection
        // comes second.
        this.openClassLayoutData = openClassLayoutData;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "注入LayoutData:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (activity != null && openClassLayoutData != null) {
                LiveLog.d("Inject", "注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    @Override
    public void unjectOpenClassLayoutData() {
        openClassLayoutData = null;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "取消注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (activity == null && openClassLayoutData == null) {
                LiveLog.d("Inject", "取消注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    public void onDestroy() {
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
        // The owner must call this; nothing else in this class removes the view from the subject.
        OpenClassObserverSubject.getInstance().removeObserver(this);
    }

    @Override
    public void onSwitchFullScreen() {

    }

    @Override
    public void onSwitchScreenOrientation() {

    }

    @Override
    public void onSwitchImmersive() {

    }
}
