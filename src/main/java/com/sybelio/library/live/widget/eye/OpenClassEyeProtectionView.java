/*
 * Tints this layout's background to a fixed color when eye protection is turned on and resets it
 * to a transparent color resource when it is turned off, showing a toast in both cases and
 * reporting a log entry when asked. Open and close calls arrive through the event object returned
 * by initLiveModelMessageEvent. The toast manager is created in init, so both mode methods need
 * init to have run first.
 */
package com.sybelio.library.live.widget.eye;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.base.BaseEventObserverRelativeLayout;
import com.sybelio.library.live.widget.eye.event.OpenClassEyeProtectionViewEvent;
import com.sybelio.library.live.widget.tips.toast.OpenClassToastViewManager;

/**
 * 描述：开放课堂护眼模式View
 */

public class OpenClassEyeProtectionView extends BaseEventObserverRelativeLayout {

    /**
     * Built in init around this view, so it stays null until init runs.
     */
    public OpenClassToastViewManager toastViewManager;

    public OpenClassEyeProtectionView(Context context) {
        super(context);
    }

    public OpenClassEyeProtectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassEyeProtectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassEyeProtectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Left empty, so switching to immersive mode does not change the tint or the toast.
     */
    @Override
    public void onSwitchImmersive() {

    }

    @Override
    public void onSwitchFullScreen() {

    }

    /**
     * The returned event listens for the open and close broadcasts and calls the two mode methods
     * on this view.
     */
    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        return new OpenClassEyeProtectionViewEvent();
    }

    @Override
    public void onSwitchScreenOrientation() {

    }

    @Override
    public void init(Context context) {
        super.init(context);
        toastViewManager = new OpenClassToastViewManager(this);
    }

    /**
     * isLog only controls reporting: the background and the toast change either way.
     */
    public void openEyeProtectionMode(boolean isLog) {
        setBackgroundColor(LiveToolUtils.getColor(30));
        toastViewManager.showToastView("已开启护眼模式");
        if (isLog) {
            LiveLogReportManager.reportReportLog(LiveLogReportType.EYE_PROTECT_ON);
        }
    }

    /**
     * Uses a transparent color resource, so whatever lies beneath this layout shows through again.
     */
    public void closeEyeProtectionMode(boolean isLog) {
        setBackgroundResource(R.color.live_background_transparent);
        toastViewManager.showToastView("已关闭护眼模式");
        if (isLog) {
            LiveLogReportManager.reportReportLog(LiveLogReportType.EYE_PROTECT_OFF);
        }
    }
}
