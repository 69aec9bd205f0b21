/*
 * Keeps at most one countdown view in the inherited container: showCountDownView tears down any
 * current one, then builds, attaches, lays out and starts a new view. stopCountDown is the single
 * teardown path, reached from a new show, from the view's finish callback and from onDestroy.
 */
package com.sybelio.library.live.widget.tips.countdown;

import android.view.ViewGroup;

import com.sybelio.library.live.widget.tips.BaseObserverManager;

public class OpenClassCountDownManager extends BaseObserverManager {
    private OpenClassCountDownView countDownView;

    public OpenClassCountDownManager(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }

    public void showCountDownView(long countDownTime) {
        stopCountDown();
        countDownView = new OpenClassCountDownView(context, countDownTime);
        countDownView.setOnFinishListener(new OpenClassCountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                stopCountDown();
            }
        });
        viewContainer.addView(countDownView);
        countDownView.updateViewLayout();
        countDownView.starCountDown();
    }

    public void stopCountDown(){
        if (countDownView != null){
            countDownView.stopCountDown();
        }
        if (countDownView != null){
            countDownView.releaseView();
            viewContainer.removeView(countDownView);
        }
        // Cleared so that a repeated call, such as onDestroy after the countdown already finished,
        // skips both null checks.
        countDownView = null;
    }
}
