/*
 * Wraps an Android CountDownTimer that writes the remaining time into a TextView in a format
 * chosen by the view's id. On finish it re-enables the view, sends an event picked by the same id
 * and calls an optional listener. A view whose id matches no onTick branch gets no text updates,
 * and one that matches no onFinish branch gets no event. The timer is built once in the
 * constructor; startTimer and CancelTimer drive it.
 */
package com.sybelio.library.live.manager;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.manager.EventCenterManager;

import java.util.Locale;

public class LiveCountDownManager {

    private final CountDownTimer timer;

    /**
     * Set only by the constructor that takes it; it is read when onFinish fires, so assigning it
     * after the delegated constructor has run is enough.
     */
    private OnCountDownFinishLinstener countDownFinishLinstener;

    public LiveCountDownManager(final TextView textView, long millisInFuture, OnCountDownFinishLinstener countDownFinishLinstener) {
        this(textView, millisInFuture, 1000);
        this.countDownFinishLinstener = countDownFinishLinstener;
    }


    public LiveCountDownManager(final TextView textView, long millisInFuture) {
        this(textView, millisInFuture, 1000);
    }

    /**
     * countDownInterval is the number of milliseconds between onTick calls.
     */
    public LiveCountDownManager(final TextView textView, long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView.getId() == R.id.live_tx_countdown) {
                    // Formats the remaining milliseconds as whole minutes:seconds, e.g. 125000 shows
                    // "02:05" and 3725000 shows "62:05", independent of the time zone.
                    String timeStr = String.format(Locale.US, "%02d:%02d", millisUntilFinished / 60000, (millisUntilFinished / 1000) % 60);
                    textView.setText(timeStr);
                } else if (textView.getId() == R.id.live_btn_get_reward) {
                    // The reward button shows whole seconds rounded down; for example 4500 ms
                    // gives 收取（4s）.
                    String str = "收取（" + millisUntilFinished / 1000 + "s）";
                    textView.setText(str);
                } else if (textView.getId() == R.id.live_btn_get_reward) {
                    String str = "收取（" + millisUntilFinished / 1000 + "s）";
                    textView.setText(str);
                }else if (textView.getId() == R.id.live_txt_record_countdown) {
                    // Whole seconds rounded down, so 4500 ms shows 4s.
                    String str = millisUntilFinished / 1000+ "s";
                    textView.setText(str);
                }else if (textView.getId() == R.id.live_btn_record) {
                    // The record button adds one to the whole seconds, so 4500 ms shows 5s and the
                    // text never reads 0s.
                    String str = (1+(millisUntilFinished / 1000 ))+ "s";
                    textView.setText(str);
                }
            }

            @Override
            public void onFinish() {
                // The view is enabled whatever its id, before the event and the listener run.
                textView.setEnabled(true);
                if (textView.getId() == R.id.live_tx_countdown) {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_COUNT_DOWN_VIEW_GONE));
                } else if (textView.getId() == R.id.live_btn_get_reward) {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_REWARD_EVERYONE_VIEW_GONE));
                }else if (textView.getId() == 	R.id.live_txt_record_countdown) {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_AUTO));
                }else if (textView.getId() == 	R.id.live_btn_read_sentence_ok_countdown) {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_OK_VIEW_CLOSE_AUTO));
                }
                // The listener is called after any event, for every id.
                if (LiveCountDownManager.this.countDownFinishLinstener != null) {
                    LiveCountDownManager.this.countDownFinishLinstener.onCountDownFinish();
                }
            }
        };
    }


    /**
     * CountDownTimer.start restarts the count from millisInFuture each time it is called.
     */
    public void startTimer() {
        timer.start();
    }


    /**
     * Stops pending ticks and onFinish, so a cancelled timer does not re-enable the view.
     */
    public void CancelTimer() {
        timer.cancel();
    }


    public void onDestory() {
        CancelTimer();
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }


    public interface OnCountDownFinishLinstener {
        void onCountDownFinish();
    }
}
