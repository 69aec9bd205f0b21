/*
 * Countdown overlay that shows the remaining whole minutes and seconds in two text views, driven
 * by a CountDownTimer that ticks once a second. The manager attaches it, calls updateViewLayout to
 * place it for the current orientation, then calls starCountDown. When the timer runs out, the
 * view cancels its own timer and then notifies the finish listener, which the manager uses to
 * detach the view.
 */
package com.sybelio.library.live.widget.tips.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.LiveOpenClassActivity;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.widget.tips.BaseObserverView;

import java.util.Locale;

public class OpenClassCountDownView extends BaseObserverView {
    private TextView tvMin;
    private TextView tvSec;
    private CountDownTimer timer;
    private long millisInFuture;
    private OnFinishListener onFinishListener;

    public OpenClassCountDownView(Context context, long countDownTime) {
        super(context);
        this.millisInFuture = countDownTime;
    }

    @Override
    public void updateViewLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels. In portrait the view sits 20 px below the preview area, plus the
        // tab layout height when hosted by LiveOpenClassActivity; for example, a 600 px preview
        // and 120 px tabs give a top margin of 740. getHeight reads 0 until the tabs have been
        // laid out.
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT){
            layoutParams.leftMargin = 20;
            if (activity instanceof LiveOpenClassActivity){
                layoutParams.topMargin = openClassLayoutData.getPreviewPortraitHeight() + ((LiveOpenClassActivity) activity).openClassLiveInfoView.tabLayout.getHeight() + 20;
            }else {
                layoutParams.topMargin = openClassLayoutData.getPreviewPortraitHeight() + 20;
            }
        }else {
            layoutParams.leftMargin = 40;
            layoutParams.topMargin = 40;
        }
        setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
        View rootView = View.inflate(getContext(), R.layout.open_class_count_down, null);
        tvMin = (TextView) rootView.findViewById(R.id.tv_count_down_min);
        tvSec = (TextView) rootView.findViewById(R.id.tv_count_down_second);
        addView(rootView);
    }

    @Override
    public void releaseView() {
        onDestroy();
    }

    public void starCountDown(){
        // The 1000 interval makes onTick fire about once a second, and a millisInFuture of zero or
        // less goes straight to onFinish without a tick.
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining millis are split into whole minutes and seconds, so 125000 ms shows
                // "02" and "05" and 3725000 ms shows "62" and "05", independent of the time zone.
                tvMin.setText(String.format(Locale.US, "%02d", millisUntilFinished / 60000));
                tvSec.setText(String.format(Locale.US, "%02d", (millisUntilFinished / 1000) % 60));
            }

            @Override
            public void onFinish() {
                // The timer is cleared before the listener runs, so the manager's later
                // stopCountDown call finds no timer to cancel.
                stopCountDown();
                if (onFinishListener != null){
                    onFinishListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stopCountDown(){
        // The null check makes repeated stops do nothing, including the one issued from onFinish.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    interface OnFinishListener{
        void onFinish();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
