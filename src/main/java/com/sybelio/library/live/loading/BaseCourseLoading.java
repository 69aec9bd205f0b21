/*
 * Base for loading a live course room: it holds the activity, the login data and a one-shot
 * CourseLoadingListener. Outcomes are driven through a handler that maps message codes to
 * courseLoadingSuccess, loadingTimeout or courseLoadingFail. Subclasses post these messages, often
 * delayed. Pause and end drop the listener and every pending message, so no result is reported
 * afterwards.
 */
package com.sybelio.library.live.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;
import com.sybelio.library.live.widget.dialog.CommonLoadingDialog;

public abstract class BaseCourseLoading implements ICourseLoading {

    /**
     * 加载直播间超时
     */
    protected final static int MSG_TIMOUT = 20000;
    /**
     * 加载直播间失败
     */
    protected final static int MSG_LOADING_ERROR = 15004;
    /**
     * 加载直播间成功
     */
    protected final static int MSG_LOADING_FINISHED = 15003;

    /**
     * Delay in milliseconds before a posted finish or error message is handled. MSG_TIMOUT is also
     * used as a delay elsewhere, which gives 20 seconds.
     */
    protected final static int MSG_TIME_DELAY = 500;

    protected Activity activity;

    protected CourseLoadingListener loadingListener;

    protected LoginCourseData loginCourseData;

    protected boolean online = false;

    protected BaseCourseLoadingHandler handler = new BaseCourseLoadingHandler(this);

    public BaseCourseLoading(Activity activity, CourseLoadingListener loadingListener, LoginCourseData loginCourseData) {
        this.activity = activity;
        this.loadingListener = loadingListener;
        this.loginCourseData = loginCourseData;
    }

    /**
     * Notifies at most once: the listener is cleared after the first success or failure, so later
     * messages do nothing.
     */
    void courseLoadingSuccess() {
        if (loadingListener != null) {
            loadingListener.courseLoadingSuccess();
            loadingListener = null;
        }
    }

    void courseLoadingFail(Exception e) {
        if (loadingListener != null) {
            loadingListener.courseLoadingFail(e);
            loadingListener = null;
        }
    }

    /**
     * Called on the handler thread when the MSG_TIMOUT message fires; the subclass decides how the
     * timeout is reported.
     */
    public abstract void loadingTimeout();

    @Override
    public synchronized void startCourseLoading() {
        online = true;
    }

    @Override
    public synchronized void resumeCourseLoading() {
        online = true;
    }

    @Override
    public synchronized void pauseCourseLoading() {
        online = false;
        loadingListener = null;

        // Removing all callbacks and messages cancels any armed timeout and any queued finish or
        // error.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public synchronized void endCourseLoading() {
        online = false;
        loadingListener = null;

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a loading dialog whose cancel listener logs the cancel and dismisses the dialog.
     */
    private static synchronized Dialog getLoadingDialog(Context context, String content) {
        return new CommonLoadingDialog(context, R.style.base_loading_dialog, content,
                false, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("getLoadingDialog", "onCancel" + dialog.toString());
                dialog.dismiss();
            }
        });
    }

    protected static class BaseCourseLoadingHandler extends AbstractWeakReferenceHandler<BaseCourseLoading> {
        public BaseCourseLoadingHandler(BaseCourseLoading referent) {
            super(referent);
        }

        @Override
        public void handleMessage(Message msg, BaseCourseLoading referent) {
            switch (msg.what) {
                case MSG_LOADING_FINISHED:
                    referent.courseLoadingSuccess();
                    break;
                case MSG_TIMOUT:
                    referent.loadingTimeout();
                    break;
                case MSG_LOADING_ERROR:
                    // MSG_LOADING_ERROR messages must carry an Exception in obj; any other type
                    // throws ClassCastException here.
                    referent.courseLoadingFail((Exception) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
