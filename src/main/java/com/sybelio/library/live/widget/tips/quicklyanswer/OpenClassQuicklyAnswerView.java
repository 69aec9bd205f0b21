/*
 * Shows a quick-answer prompt placed according to orientation and the preview area. It starts
 * disabled; starCountDown counts three seconds down on the label, then relabels it, enables the
 * label and button, and schedules a dismissal three seconds later. A click dismisses the view
 * through the manager, submits the answer for questionId over the socket and logs a statistics
 * event. The manager owns adding and removing; the view only asks it to dismiss.
 */
package com.sybelio.library.live.widget.tips.quicklyanswer;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.manager.CountDownManager;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.Utils;
import com.sybelio.library.live.widget.tips.BaseObserverView;

public class OpenClassQuicklyAnswerView extends BaseObserverView {

    private CountDownManager countDownManager;
    private String questionId;
    private TextView tvQuicklyAnswer;
    private OpenClassQuicklyAnswerManager quicklyAnswerManager;
    private ImageView tvQuicklyAnswerBtn;

    public OpenClassQuicklyAnswerView(Context context, String questionId, OpenClassQuicklyAnswerManager quicklyAnswerManager) {
        super(context);
        this.questionId = questionId;
        this.quicklyAnswerManager = quicklyAnswerManager;
    }

    @Override
    public void updateViewLayout() {
        // -2 is WRAP_CONTENT for both dimensions, so the margins below are computed from the
        // view's own measured size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Measuring with UNSPECIFIED specs gives the natural size before layout, which the
            // margin formula needs.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Centers the view vertically in the space below the portrait preview: screen 1920,
            // preview 600 and view 200 give (1920-600-200)/2 + 600 = 1160.
            layoutParams.topMargin = (Utils.getScreenHeight(getContext()) - openClassLayoutData.getPreviewPortraitHeight() - (int)getMeasuredHeight()) / 2
                    + openClassLayoutData.getPreviewPortraitHeight();
        } else {
            if (openClassLayoutData.isPreviewFullscrean()) {
                // With a fullscreen landscape preview the view is simply centered in the whole
                // parent.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Screen width minus info-view width minus view width, halved: 1920, 480 and 240
                // give a left margin of (1920-480-240)/2 = 600.
                layoutParams.leftMargin = (Utils.getScreenWidth(getContext()) - openClassLayoutData.getInfoViewLandscapeWidth() - (int)getMeasuredWidth()) / 2;
            }
        }
        setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
        // Inflated with attachToRoot false so the label and button can be wired before the addView
        // at the end.
        View questionAnswerContentView = LayoutInflater.from(activity).inflate(R.layout.open_class_quickly_answer, this, false);
        tvQuicklyAnswerBtn = questionAnswerContentView.findViewById(R.id.tv_quickly_answer_btn);
        tvQuicklyAnswer = questionAnswerContentView.findViewById(R.id.tv_quickly_answer);
        tvQuicklyAnswer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvQuicklyAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismissing first detaches this view, after which getParent() is null and the
                // delayed auto-dismiss does nothing.
                quicklyAnswerManager.dismissQuicklyAnswerView();
                LiveSocketManager.INSTANCE.submitContest(questionId);
                LiveStatisticsManager.onEventInfo("m_tPaX5lQp","o_ZIo2hsJo", LiveCourseGlobalConfig.COURSE_DATA.liveId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both stay disabled until the countdown finishes, so taps during the countdown are
        // ignored.
        tvQuicklyAnswer.setEnabled(false);
        tvQuicklyAnswerBtn.setEnabled(false);

        addView(questionAnswerContentView);
    }

    public void starCountDown() {
        countDownManager = new CountDownManager(3*1000);
        countDownManager.setOnTickListener(new CountDownManager.OnTickListener() {
            @Override
            public void onTick(long time) {
                Log.e("hahaha", "onTick :" + time);
                // Integer division truncates, so 2500 remaining shows as 2.
                tvQuicklyAnswer.setText(time/1000+"");
            }
        });
        countDownManager.setOnFinishListener(new CountDownManager.OnFinishListener() {
            @Override
            public void onFinish() {
                Log.e("hahaha", "onFinish :");
                // The label switches from digits to the answer prompt and becomes enabled together
                // with the button.
                tvQuicklyAnswer.setText("抢答");
                tvQuicklyAnswer.setEnabled(true);
                tvQuicklyAnswerBtn.setEnabled(true);
                // The answer window stays open three seconds; nothing is dismissed if a click or a
                // newer question already removed this view.
                tvQuicklyAnswer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getParent() != null) {
                            quicklyAnswerManager.dismissQuicklyAnswerView();
                        }
                    }
                }, 3000);
            }
        });
        countDownManager.startCountDown();
    }

    @Override
    public void releaseView() {
        // Stopping the countdown keeps onFinish from enabling the controls or posting a dismissal
        // after the view has been removed.
        if (countDownManager != null) {
            countDownManager.onDestroy();
        }
        onDestroy();
    }
}
