/*
 * Entry points that configure and show the shared image toast or text toast. When
 * StringUtils2.isMainThread() returns true, the toast is shown at once. Otherwise the same work is
 * handed to TaskExecutorEx.submit inside a NoOpTask's onError callback. SafeHandler is the wrapper
 * that both toast classes install on Toast's internal handler.
 */
package com.sybenor.sybenor.common.toast;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutorEx;

/**
 * Toast工具类
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(final String toast, final int image) {
        // On any thread other than the main one, showing is deferred to the onError callback of
        // the submitted task instead of happening here.
        if (!StringUtils2.isMainThread()) {
            TaskExecutorEx.submit(new TaskExecutorEx.NoOpTask() {
                @Override
                public void onError(Exception e) {
                    ImageToast.getInstance().configure(toast, image).show();
                }
            });
        } else {
            ImageToast.getInstance().configure(toast, image).show();
        }
    }

    /**
     * Shows a short toast placed at the bottom by passing center as false.
     */
    public static void showShortToast(String tips) {
        showCenteredToast(tips, false);
    }

    public static void showCenteredToast(final String tips, final boolean center) {
        if (!StringUtils2.isMainThread()) {
            TaskExecutorEx.submit(new TaskExecutorEx.NoOpTask() {
                @Override
                public void onError(Exception e) {
                    SafeToast.getInstance().configure(tips, Toast.LENGTH_SHORT, center).show();
                }
            });
        } else {
            SafeToast.getInstance().configure(tips, Toast.LENGTH_SHORT, center).show();
        }
    }


    /**
     * 包装Toast内部的Handler，忽略分发消息时抛出的异常
     */
    public static class SafeHandler extends Handler {

        /**
         * The wrapped handler, which receives every message through handleMessage.
         */
        private Handler target;

        /**
         * The implicit call to Handler's no-argument constructor binds the wrapper to the looper
         * of the thread that constructs it.
         */
        SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs the message's callback or handleMessage. Any Exception
            // from either is swallowed, so a failing toast message goes no further.
            try {
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

    /**
     * Resolves the string through SybeNorApp's resources and shows it as a short bottom toast.
     */
    public static void showToastRes(int resId) {
        showShortToast(SybeNorApp.getInstance().getResources().getString(resId));
    }
}
