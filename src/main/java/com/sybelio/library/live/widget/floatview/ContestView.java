/*
 * Shows a quick-answer dialog whose button stays disabled while a LiveCountDownManager counts down
 * on it for countDownTime. When the countdown ends, the button reads "抢答" and becomes tappable,
 * and a runnable posted on the button closes the dialog 3 seconds later. A tap is passed to
 * OnContestSubmitListener. The dialog, content view and runnable are built once and reused, but a
 * new countdown manager is made on each show, so setCountDownTime must be called before
 * showContestView. dismissContestView cancels the timer, and onDestroy also removes the pending
 * auto-close.
 */
package com.sybelio.library.live.widget.floatview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.manager.LiveCountDownManager;

/**
 * 抢答弹窗
 */

public class ContestView {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Created lazily by showContestView and set back to null by dismissContestView when it was
     * showing, so the next show builds a new dialog.
     */
    private AlertDialog contestDialog;
    /**
     * Inflated once and moved between dialogs, which is why showContestView detaches it from any
     * old parent.
     */
    private View contentView;
    private TextView tvContest;
    private LiveCountDownManager countDownManager;
    private long countDownTime;
    private long waitTime;
    /**
     * The same instance is kept so onDestroy can remove it from the button's queue.
     */
    private Runnable runnable;
    private OnContestSubmitListener onContestSubmitListener;

    public ContestView(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public void showContestView() {
        if (contestDialog == null) {
            contestDialog = new AlertDialog.Builder(context).create();
        }

        if (contentView == null) {
            contentView = layoutInflater.inflate(R.layout.contest_view, null);
            tvContest = (TextView) contentView.findViewById(R.id.tv_contest);
            // Disabled until the countdown finishes, so a tap during the countdown cannot submit.
            tvContest.setEnabled(false);
            tvContest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onContestSubmitListener != null) {
                        onContestSubmitListener.onContestSubmit();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (contestDialog != null) {
                        if (contestDialog.isShowing()) {
                            contestDialog.dismiss();
                        }
                    }
                }
            };
        }

        // Reads countDownTime at this moment, and each call replaces the previous manager in the
        // field.
        countDownManager = new LiveCountDownManager(tvContest, countDownTime, new LiveCountDownManager.OnCountDownFinishLinstener() {
            @Override
            public void onCountDownFinish() {
                tvContest.setText("抢答");
                tvContest.setEnabled(true);

                // 3 * 1000 ms gives the user three seconds to tap before the dialog closes itself.
                tvContest.postDelayed(runnable, 3 * 1000);

            }
        });

        // The content view is set after show, because showing an AlertDialog installs its own
        // layout, which would replace a view set earlier.
        contestDialog.show();
        // A view that already has a parent cannot be added again, and the reused view may still
        // sit in an earlier dialog's window.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        contestDialog.setContentView(contentView);
        countDownManager.startTimer();
    }

    /**
     * The dialog reference is cleared only if it was showing. A pending auto-close is left queued,
     * but it checks for null and isShowing before dismissing.
     */
    public void dismissContestView() {
        if (contestDialog != null) {
            if (countDownManager != null) {
                countDownManager.CancelTimer();
            }
            if (contestDialog.isShowing()) {
                contestDialog.dismiss();
                contestDialog = null;
            }
        }
    }

    public void setOnContestSubmitListener(OnContestSubmitListener l) {
        onContestSubmitListener = l;
    }

    /**
     * tvContest is set only by showContestView, so before any show there is no callback to
     * remove.
     */
    public void onDestroy() {
        if (countDownManager != null) {
            countDownManager.CancelTimer();
        }
        if (tvContest != null) {
            // Removes the 3-second auto-close if it has not run yet.
            tvContest.removeCallbacks(runnable);
        }
    }

    public interface OnContestSubmitListener {
        void onContestSubmit();
    }
}
