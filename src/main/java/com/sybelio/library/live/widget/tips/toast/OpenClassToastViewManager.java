/*
 * Shows at most one toast view in the container and replaces any earlier one on each show. With
 * auto-dismiss, a runnable posted on the view removes it after 2000 ms. Manual dismiss cancels
 * that runnable before removing the view, so it never fires on a removed view.
 */
package com.sybelio.library.live.widget.tips.toast;

import android.view.ViewGroup;

import com.sybelio.library.live.widget.tips.BaseObserverManager;

public class OpenClassToastViewManager extends BaseObserverManager {

    private OpenClassToastView toastView;
    /**
     * Auto-dismiss delay in milliseconds.
     */
    private static final int DEFAULT_DISPLAY_TIME = 2000;
    private Runnable runnable;

    public OpenClassToastViewManager(ViewGroup viewContainer) {
        super(viewContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissToastView();
    }

    public void showToastView(String content, boolean autoDismiss) {
        // Removes the previous toast and cancels its pending auto-dismiss.
        dismissToastView();
        toastView = new OpenClassToastView(context);
        toastView.setContent(content);
        viewContainer.addView(toastView);
        // Called after adding, since it sets the view's own layout params and measures it.
        toastView.updateViewLayout();
        if (autoDismiss) {
            // Clears both fields after it runs so a later dismiss finds nothing to remove.
            runnable = new Runnable() {
                @Override
                public void run() {
                    toastView.releaseView();
                    viewContainer.removeView(toastView);
                    runnable = null;
                    toastView = null;
                }
            };
            toastView.postDelayed(runnable, DEFAULT_DISPLAY_TIME);
        }
    }

    public void showToastView(String content) {
        // Any exception while showing is printed instead of being thrown to the caller.
        try {
            showToastView(content, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismissToastView() {
        if (toastView != null) {
            toastView.releaseView();
            if (runnable != null) {
                // Removed from the same view it was posted on.
                toastView.removeCallbacks(runnable);
                runnable = null;
            }
            viewContainer.removeView(toastView);
            toastView = null;
        } else if (runnable != null) {
            runnable = null;
        }
    }

}
