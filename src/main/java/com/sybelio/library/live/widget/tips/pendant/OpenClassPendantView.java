/*
 * Renders one special-award pendant that fills its parent, with the award name, a Glide-loaded
 * image and a submit button. showPendant stores the broadcast, logs a show event and starts the
 * countdown. When the countdown finishes or the button is clicked, the listener's onClose is
 * called and the listener is then cleared, so the close fires at most once. releaseView stops the
 * countdown and drops the listener.
 */
package com.sybelio.library.live.widget.tips.pendant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.manager.CountDownManager;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.SpecialAward;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.widget.tips.BaseObserverView;

@NBSInstrumented
public class OpenClassPendantView extends BaseObserverView implements View.OnClickListener {

    private TextView openClassPendantSubmit;
    private TextView openClassPendantDesc;
    private ImageView openClassPendantImage;

    private CountDownManager countDownManager;

    private OpenClassPendantViewListener listener;

    /**
     * Set in showPendant and read again in onClick to report the same teacher, award id and award;
     * onClick depends on showPendant having run first.
     */
    private ResponseMessage.SendSpecialAwardBroadcast sendSpecialAwardBroadcast;

    public OpenClassPendantView(Context context) {
        super(context);
    }

    public void setListener(OpenClassPendantViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateViewLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化礼物区域
     */
    @Override
    public void initView() {
        // Orientation picks which layout is inflated; both layouts must define the three ids
        // looked up below, because their results are cast and used without null checks.
        if (openClassLayoutData.getOrientation().equals(ScreenOrientation.PORTRAIT)) {
            LayoutInflater.from(activity).inflate(R.layout.open_class_pendant_protrait, this, true);
        } else {
            LayoutInflater.from(activity).inflate(R.layout.open_class_pendant_lands, this, true);
        }

        openClassPendantSubmit = (TextView) findViewById(R.id.open_class_pendant_submit);
        openClassPendantDesc = (TextView) findViewById(R.id.open_class_pendant_desc);
        openClassPendantImage = (ImageView)findViewById(R.id.open_class_pendant_image);
        openClassPendantSubmit.setOnClickListener(this);
    }

    /**
     * 显示礼物，展示礼物名和图片，并开始倒计时
     * @param sendSpecialAwardBroadcast
     */
    public void showPendant(ResponseMessage.SendSpecialAwardBroadcast sendSpecialAwardBroadcast) {
        this.sendSpecialAwardBroadcast = sendSpecialAwardBroadcast;
        LiveLogReportManager.reportReportLog(LiveLogReportType.SPECIAL_AWARD_SHOW, sendSpecialAwardBroadcast.teacher_id, sendSpecialAwardBroadcast.special_award_id);
        SpecialAward specialAward = sendSpecialAwardBroadcast.award;
        openClassPendantDesc.setText(specialAward.award_name);
        // The default gift drawable is shown while the image loads, and it stays if src_url fails
        // to load.
        Glide.with(getContext())
                .load(specialAward.src_url)
                .error(R.drawable.open_class_pendant_gift_default)
                .placeholder(R.drawable.open_class_pendant_gift_default)
                .into(openClassPendantImage);
        starCountDown();
    }

    public void starCountDown() {
        // The tick listener below is empty, so the pendant shows no visible countdown; only the
        // finish matters, when it closes itself.
        countDownManager = new CountDownManager(10 * 1000);
        countDownManager.setOnTickListener(new CountDownManager.OnTickListener() {
            @Override
            public void onTick(long time) {
            }
        });
        countDownManager.setOnFinishListener(new CountDownManager.OnFinishListener() {
            @Override
            public void onFinish() {
                // Checking and then clearing the listener lets close fire once, whichever comes
                // first, the timer or a click; releaseView clears it as well.
                if (listener != null) {
                    listener.onClose();
                    listener = null;
                }
            }
        });
        countDownManager.startCountDown();
    }

    @Override
    public void releaseView() {
        listener = null;
        // The null check covers a release before showPendant ever started a countdown; the base
        // view's onDestroy runs last in either case.
        if (countDownManager != null) {
            countDownManager.onDestroy();
            countDownManager = null;
        }
        onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The award claim is sent over the socket first, then the get event is logged and the
        // pendant asks to close.
        LiveSocketManager.INSTANCE.specialAwardReport(
                sendSpecialAwardBroadcast.teacher_id,
                sendSpecialAwardBroadcast.special_award_id,
                sendSpecialAwardBroadcast.award
        );
        LiveLogReportManager.reportReportLog(LiveLogReportType.SPECIAL_AWARD_GET, sendSpecialAwardBroadcast.teacher_id, sendSpecialAwardBroadcast.special_award_id);
        // Same once-only guard as the countdown finish; onClose leads the manager to release and
        // remove this view.
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Implemented by OpenClassPendantManager, whose onClose dismisses and removes this view.
     */
    public interface OpenClassPendantViewListener {
        void onClose();
    }
}
