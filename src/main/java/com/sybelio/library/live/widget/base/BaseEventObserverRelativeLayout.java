/*
 * Base RelativeLayout for live-class widgets that joins the shared OpenClassObserverSubject
 * singleton as an observer when it is constructed, then receives an activity and layout data
 * through separate inject and uneject callbacks. Every constructor funnels into init, which
 * registers with the subject first and then asks the subclass for a message-event handler and
 * registers this view with it. The activity and layout data can arrive in either order, and the
 * completion log fires only once both are present. onDestroy leaves the subject and tears down the
 * handler.
 */
package com.sybelio.library.live.widget.base;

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
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.IViewSessionView;

public abstract class BaseEventObserverRelativeLayout extends RelativeLayout implements
        OpenClassActivityObserver,
        OpenClassLayoutDataObserver,
        IViewSessionView {

    /**
     * Set by injectOpenClassLayoutData and cleared by unjectOpenClassLayoutData, so it is null
     * before injection and after uneject; subclasses must check it before use.
     */
    protected OpenClassLayoutData openClassLayoutData;
    /**
     * Set and cleared the same way through injectActivity and unjectActivity; onDestroy does not
     * clear it.
     */
    protected BasePermissionActivity activity;
    protected ILiveModelMessageEvent messageEvent;
    /**
     * Index returned by the subject when this view registers; it stays -1 until initInject runs
     * and is only used in log lines.
     */
    protected int injectIndex = -1;

    public BaseEventObserverRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseEventObserverRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseEventObserverRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseEventObserverRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs inside the superclass constructor call, so a subclass's initLiveModelMessageEvent
     * executes before that subclass's own field initializers and constructor body; it must not
     * depend on subclass fields. Registration with the subject happens before the handler is
     * created.
     */
    @Override
    public void init(Context context) {
        this.initInject();
        this.messageEvent = this.initLiveModelMessageEvent();
        if (this.messageEvent != null) {
            this.messageEvent.registerView(this);
        }
    }

    @Override
    public abstract ILiveModelMessageEvent initLiveModelMessageEvent();

    public void initInject() {
        injectIndex = OpenClassObserverSubject.getInstance().addObserver(this);
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "初始化注入对象:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
        }
    }

    @Override
    public void injectActivity(BasePermissionActivity mActivity) {
        this.activity = mActivity;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            // Whichever of activity or layout data arrives second triggers this completion log.
            if (activity != null && openClassLayoutData != null) {
                LiveLog.d("Inject", "注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    @Override
    public void unjectActivity() {
        this.activity = null;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "取消注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            // activity was nulled just above, so this only checks that the layout data has already
            // been removed.
            if (activity == null && openClassLayoutData == null) {
                LiveLog.d("Inject", "取消注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    @Override
    public void injectOpenClassLayoutData(OpenClassLayoutData layoutData) {
        openClassLayoutData = layoutData;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "注入LayoutData:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (activity != null && openClassLayoutData != null) {
                LiveLog.d("Inject", "注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    @Override
    public void unjectOpenClassLayoutData() {
        this.openClassLayoutData = null;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "取消注入LayoutData:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (activity == null && openClassLayoutData == null) {
                LiveLog.d("Inject", "取消注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }


    @Override
    public void onDestroy() {
        // Removes this view from the singleton subject, then destroys the handler and drops it so
        // a second onDestroy does nothing more to it.
        OpenClassObserverSubject.getInstance().removeObserver(this);
        if (this.messageEvent != null) {
            this.messageEvent.onDestroy();
            this.messageEvent = null;
        }
    }
}
