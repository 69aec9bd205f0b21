/*
 * Base screen for the older live classroom type. On create it keeps the screen on, sets the
 * subclass's layout and calls onInitView. On destroy it tells the room the user left when
 * markNormalLeave was called first, then always exits the room, tears down the socket manager and
 * clears the course configuration.
 */
package com.sybelio.library.live.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.kodec.LeaveReason;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.utils.ContextProvider;

/**
 * Base of the older live classroom screens (course type 2): the socket is already joined by
 * LiveCourseManager when the screen opens. It keeps the screen on, sets the subclass's layout and
 * leaves the room when the screen goes away.
 */
@Deprecated
public abstract class BaseLiveActivity extends com.sybelio.activity.BaseFragmentActivity {

    /**
     * 是否正常退出直播间，默认否；the user's own leave marks it before finishing.
     */
    protected boolean mNormalLeave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveLog.d(getClass().getSimpleName() + " onCreate");
        ContextProvider.init(getApplicationContext());
        // requestWindowFeature throws once content has been added, which super.onCreate may
        // already have done, so the failure is logged and the screen goes on.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the screen on for the whole live session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int layoutId = getContentViewId();
        // A layout id of 0 skips setContentView, but onInitView still runs, so a subclass
        // returning 0 must set its own content.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        onInitView();
    }

    /**
     * Marks the next finish as the user's own leave, so the room is told the user left normally.
     */
    public void markNormalLeave() {
        mNormalLeave = true;
    }

    public boolean isNormalLeave() {
        return mNormalLeave;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveLog.d(getClass().getSimpleName() + " onDestroy, normal leave: " + mNormalLeave);
        // leaveRoom is sent only for a user-driven leave and runs before exitRoom and onDestory;
        // any other destroy exits without it.
        if (mNormalLeave) {
            LiveSocketManager.INSTANCE.leaveRoom(LeaveReason.DEFAULT_REASON);
        }
        LiveSocketManager.INSTANCE.exitRoom();
        LiveSocketManager.INSTANCE.onDestory();
        LiveCourseGlobalConfig.onDestroy();
    }

    protected abstract int getContentViewId();

    protected abstract void onInitView();
}
