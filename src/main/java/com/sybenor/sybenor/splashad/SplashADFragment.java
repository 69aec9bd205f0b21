/*
 * Shows a splash ad image with a skip countdown, then opens MainActivity and finishes the host
 * activity. onActivityCreated takes the ad resource from SplashAdManager; if there is no resource
 * or no image URL, it leaves at once. Otherwise it starts the ADCountTimerView animation and a
 * separate one-second Rx countdown that updates the label. Countdown completion, the skip tap and
 * the image tap all leave through jumpToMain, and the image tap also opens SplashAdDetailActivity.
 * The host activity must be an RxAppCompatActivity, because startCountdown casts it.
 */
package com.sybenor.sybenor.splashad;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.common.titlebar.TextSizeUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.splashad.widget.ADCountTimerView;

import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Description ：开屏页面广告
 */
@NBSInstrumented
public class SplashADFragment extends BaseFragment implements View.OnClickListener, ADCountTimerView.OnTimerUpdateListener {

    private ImageView imageView;
    private ADCountTimerView timerView;
    private ADListModel.Resource resource;
    private boolean isGif;
    /**
     * Assigned in the countdown's onSubscribe. It is disposed on an image tap and in onDestroy so
     * that the countdown's completion does not run jumpToMain again.
     */
    Disposable countdownDisposable;

    public static SplashADFragment newInstance() {
        return new SplashADFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spalsh_ad;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timerView = (ADCountTimerView) view.findViewById(R.id.splash_ad_timer);
        imageView = (ImageView) view.findViewById(R.id.splash_ad_iv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null resource or an empty imgUrl skips the ad entirely, and no countdown is started.
        resource = SplashAdManager.getInstance().getResource();
        if (resource == null || TextUtils.isEmpty(resource.imgUrl)) {
            jumpToMain();
            return;
        }
        timerView.setProgressColor(Color.WHITE);
        timerView.setProgressLineWidth(2);
        timerView.setInCircleColor(Color.BLACK);
        timerView.setAlpha(0.6F);
        timerView.setTextColor(Color.WHITE);
        timerView.setOnClickListener(this);

        // showTime is in seconds, and the animation runs one second shorter than it. A showTime of
        // 5 gives 4000 ms.
        timerView.setTimeMillis(resource.showTime * 1000 - 1000);
        // Any URL ending in "gif" sets isGif, which lets stopGifAnimation later try to stop the
        // drawable.
        if (resource.imgUrl.endsWith("gif")) {
            isGif = true;
            ImageLoadHelper.loadBitmapWithStrategy(activity, resource.imgUrl, imageView, DiskCacheStrategy.SOURCE, TextSizeUtils.getScreenWidth(activity), TextSizeUtils.getScreenHeight(activity));

        } else {
            ImageLoadHelper.loadImageWithStrategy(activity, resource.imgUrl, imageView, DiskCacheStrategy.SOURCE, TextSizeUtils.getScreenWidth(activity), TextSizeUtils.getScreenHeight(activity));
        }
        timerView.start();
        // The label starts at the full duration, and the countdown's first tick, emitted
        // immediately, writes the same value.
        timerView.setTextValue("跳过", (int) resource.showTime + "s");
        startCountdown((int) resource.showTime);
        StatsUtil.logEventWithParams("SPLASH_AD_LOAD", true, true, String.valueOf(resource.id), String.valueOf(resource
                .id));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (resource == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                StatsUtil.logEventWithParams("SPLASH_AD_CLICK", true, true, String.valueOf(resource.id), String
                        .valueOf(resource.id));
                // The countdown is disposed first so that its completion cannot start MainActivity
                // a second time after this tap.
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                jumpToMain();
                // Started after jumpToMain, so the detail page is launched last, after
                // MainActivity.
                SplashAdDetailActivity.start(activity, resource.jumpUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startCountdown(final int seconds) {
        // Trace with seconds = 3: the interval emits 0, 1, 2 and 3 at one-second spacing, map
        // turns them into 3, 2, 1 and 0, and take(4) stops after "0s". Completion arrives about
        // three seconds after the start and calls jumpToMain.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return seconds - aLong.intValue();
                    }
                })
                .take((long) (seconds + 1))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        timerView.setTextValue("跳过", integer + "s");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that the image tap and onDestroy can stop this countdown.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs only when the countdown finishes without being disposed.
                        jumpToMain();
                    }
                });
    }


    /**
     * The timer view's progress is not acted on; the Rx countdown alone decides when to leave.
     */
    @Override
    public void onTimerUpdate(int progress, int total) {

    }

    private void stopGifAnimation() {
        if (!isGif) {
            return;
        }
        try {
            // If the loaded drawable is not a GifDrawable, the cast throws, and the catch below
            // absorbs it.
            com.bumptech.glide.load.resource.gif.GifDrawable drawable = (com.bumptech.glide.load.resource.gif.GifDrawable) imageView.getDrawable();
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The GIF is stopped before the host activity is finished.
     */
    private void jumpToMain() {
        stopGifAnimation();
        MainActivity.start(activity);
        activity.finish();
    }

    /**
     * Handles taps on the timer view, which acts as the skip button. It does not dispose the
     * countdown itself; the DESTROY binding ends that when the activity finishes.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        jumpToMain();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Disposing here stops label updates on views that no longer exist.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }
}
