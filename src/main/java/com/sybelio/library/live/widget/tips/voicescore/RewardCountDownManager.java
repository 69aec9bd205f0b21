/*
 * Wraps an Android CountDownTimer that writes the remaining whole seconds into a TextView on each
 * tick. When the timer ends, it calls an optional finish listener. Callers build it, call
 * startTimer, and call CancelTimer or onDestory to stop it early.
 */
package com.sybelio.library.live.widget.tips.voicescore;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sybelio.library.live.utils.LiveLog;

public class RewardCountDownManager {

	private OnCountDownFinishLinstener countDownFinishLinstener;

	private final CountDownTimer timer;

	/**
	 * The listener is assigned after the timer is built. This works because onFinish reads the
	 * field only when it fires.
	 */
	public RewardCountDownManager(final TextView textView, long millisInFuture, OnCountDownFinishLinstener countDownFinishLinstener) {
		this(textView, millisInFuture, 1000);
		this.countDownFinishLinstener = countDownFinishLinstener;
	}

	public RewardCountDownManager(final TextView textView, long millisInFuture) {
		this(textView, millisInFuture, 1000);
	}

	public RewardCountDownManager(final TextView textView, long millisInFuture, long countDownInterval) {
		this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division rounds the seconds down, so 4999 ms left shows 4.
				textView.setText("收取（" + millisUntilFinished/1000 + "s）");
			}

			@Override
			public void onFinish() {
				if (countDownFinishLinstener != null) {
					countDownFinishLinstener.onCountDownFinish();
				}
			}
		};
	}

	public void startTimer() {
		timer.start();
	}

	/**
	 * After cancel, neither onTick nor onFinish fires, so the finish listener is not called.
	 */
	public void CancelTimer() {
		timer.cancel();
	}

	public void onDestory() {
		CancelTimer();
		LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
	}

	public interface OnCountDownFinishLinstener {
		public void onCountDownFinish();
	}
}
