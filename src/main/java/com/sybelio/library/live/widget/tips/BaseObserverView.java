/*
 * Base RelativeLayout for views that register with the shared OpenClassObserverSubject as activity
 * and layout-data observers. Every constructor registers the view first and then calls the
 * subclass's initView, and the activity and layout data arrive later through the inject methods.
 * Screen-orientation, full-screen and immersive events all lead to the subclass's
 * updateViewLayout, but only once both injected objects are usable. Subclasses must call onDestroy
 * to remove the registration.
 */
package com.sybelio.library.live.widget.tips;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.vo.OpenClassObserverSubject;
import com.sybelio.library.live.vo.activity.OpenClassActivityObserver;
import com.sybelio.library.live.vo.layoutdata.OpenClassLayoutDataObserver;
import com.sybelio.library.live.widget.base.BasePermissionActivity;

/**
 * 视图类的注入调用管理
 * 继承此类，对注入部分的对象进行逻辑处理，不再使用时需调用onDestroy取消注册
 *
 */
public abstract class BaseObserverView extends RelativeLayout implements OpenClassActivityObserver, OpenClassLayoutDataObserver {
    /**
     * Null until injectActivity runs and null again after unjectActivity; the constructors'
     * Context is only passed to RelativeLayout and is not stored here.
     */
    protected BasePermissionActivity activity;
    protected OpenClassLayoutData openClassLayoutData;
    /**
     * Stays -1 until initInject stores the value returned by addObserver; this class uses it only
     * in log lines.
     */
    protected int injectIndex = -1;

    public BaseObserverView(Context context) {
        super(context);
        // initView is abstract and is called from this base constructor, so a subclass's field
        // initializers and constructor body have not run yet when it executes, and no activity or
        // layout data has been injected.
        initInject();
        initView();
    }

    public BaseObserverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInject();
        initView();
    }

    public BaseObserverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInject();
        initView();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the annotation;
     * it keeps the same register-then-initView order.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseObserverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInject();
        initView();
    }

    public void initInject() {
        injectIndex = OpenClassObserverSubject.getInstance().addObserver(this);
        // The global inject-log flag gates all logging here, and every inject and unject method
        // uses the same gate.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "初始化注入对象:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
        }

    }

    public BasePermissionActivity getActivity() {
        return activity;
    }

    /**
     * 注入上下文对象
     *
     * @param activity
     */
    @Override
    public void injectActivity(BasePermissionActivity activity) {
        this.activity = activity;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            // The completion log is written only when both activity and layout data are set,
            // whichever of them arrived second.
            if (activity != null && openClassLayoutData != null) {
                LiveLog.d("Inject", "注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    /**
     * 取消注入对象
     */
    @Override
    public void unjectActivity() {
        activity = null;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "取消注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            // activity is already null at this point, so only the layout-data check decides
            // whether the completion log is written.
            if (activity == null && openClassLayoutData == null) {
                LiveLog.d("Inject", "取消注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    /**
     * 注入数据对象
     *
     * @param layoutData
     */
    @Override
    public void injectOpenClassLayoutData(OpenClassLayoutData layoutData) {
        openClassLayoutData = layoutData;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "注入LayoutData:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (activity != null && layoutData != null) {
                LiveLog.d("Inject", "注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    /**
     * 取消注入数据对象
     */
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

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 更新UI布局
     */
    public abstract void updateViewLayout();

    /**
     * 释放
     */
    public abstract void releaseView();

    /**
     * 切换屏幕方向事件
     */
    @Override
    public void onSwitchScreenOrientation() {
        // The relayout is skipped when SystemUtil.isActivityInviladate rejects the activity or no
        // layout data has been injected yet, so updateViewLayout can rely on both; an event that
        // arrives before injectOpenClassLayoutData does nothing and is not replayed later.
        if (!SystemUtil.isActivityInviladate(activity) && openClassLayoutData != null) {
            updateViewLayout();
        }
    }

    /**
     * 切换全屏事件
     */
    @Override
    public void onSwitchFullScreen() {
        // Uses the same guard as the orientation event; a full-screen change reuses
        // updateViewLayout rather than a separate hook.
        if (!SystemUtil.isActivityInviladate(activity) && openClassLayoutData != null) {
            updateViewLayout();
        }

    }

    /**
     * 切换沉浸式事件
     */
    @Override
    public void onSwitchImmersive() {
        // Uses the same guard again; an immersive change also ends in updateViewLayout.
        if (!SystemUtil.isActivityInviladate(activity) && openClassLayoutData != null) {
            updateViewLayout();
        }

    }

    /**
     * Only unregisters from the subject; it does not call releaseView or clear the injected
     * fields, so subclasses must handle those themselves.
     */
    public void onDestroy() {
        OpenClassObserverSubject.getInstance().removeObserver(this);
    }


}
