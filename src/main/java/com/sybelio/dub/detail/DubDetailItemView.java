/*
 * Drives one sentence item of a dubbing screen: it shows the sentence text, its index and its
 * duration, and lets the user play the original audio, record their own voice into a per-sentence
 * PCM file, and play that recording back. initContentData must run after inflation has bound the
 * views; it fills the item from a sentence bean and registers it for three EventCenterManager
 * events. Clicks arrive in onBtnClick, and a record start is posted to the handler, which checks
 * the microphone permission and then calls clickBtnRecord. In the click paths, starting recording,
 * own playback or origin playback first stops or refuses the others, and each start broadcasts an
 * event carrying this item's position. A Timer thread ticks every HANDLE_TIMER_TIME ms and posts
 * progress to the handler, which stops recording once progress reaches 100.
 */
package com.sybelio.dub.detail;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubParentDubingDetailInfo;
import com.sybelio.dub.commonContent.DubEventMessageData;
import com.sybelio.dub.manager.DubingStatisticsRequestLogManager;
import com.sybelio.dub.util.CommonDubFileUtil;
import com.sybelio.dub.util.CommonDubStringUtil;
import com.sybelio.dub.util.DubingToast;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.mix.library.record.CommonAudioTrackManager;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.StringUtil;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as an EventCenterManager listener, but onHandleEvent only updates the origin-play button
 * animation.
 */
public class DubDetailItemView extends RelativeLayout implements EventCenterManager.OnHandleEventListener {

    @BindView(R.id.parent_dubing_view_item_bg)
    LinearLayout          mParentDubItemAllBg;

    @BindView(R.id.parent_dub_read_num)
    TextView              mParentDubTopNum;

    @BindView(R.id.parent_dub_doudou_record_status)
    TextView              mParentDubRecordStatus;

    @BindView(R.id.parent_dub_record_text_content)
    TextView              mParentDubTextContent;

    @BindView(R.id.parent_dub_record_text_content_chinese)
    TextView              mParentDubTextContentChinese;

    @BindView(R.id.parent_dub_record_layout_item)
    RelativeLayout        mParentDubRecordLayout;

    @BindView(R.id.parent_dub_record_hind)
    TextView              mParentDubTextHind;

    @BindView(R.id.parent_dub_record_progress_bar)
    ProgressBar           mParentDubProgressBarRecord;

    @BindView(R.id.dubing_record_time)
    TextView              mDubRecordTime;

    /**
     * The three CustomAnimationList buttons switch between a static image and an animated drawable
     * through setImageResource plus startLoading or stopLoading.
     */
    @BindView(R.id.parent_dub_play_audio_btn)
    public CustomAnimationList mParentDubPlayAudioAnimaBtn;

    @BindView(R.id.parent_dub_record_btn)
    public CustomAnimationList mParentDubRecordBtn;

    @BindView(R.id.parent_dub_record_play_view)
    public RelativeLayout      mParentDubRecordPlayView;

    @BindView(R.id.parent_dub_record_play_btn)
    public CustomAnimationList mParentDubRecordPlayBtn;

    /**
     * Zero-based sentence position; it is shown as position+1, names the recording file and is
     * matched against event payloads.
     */
    private int                                                   mCurrentPostion     = 0;
    private DubParentDubingDetailInfo.ParentDubingSentenceInfo mListenSubItem;

    protected boolean                                             mCurrentIsRecord    = false;                                            // 记录正在录音的状态
    protected boolean                                             mCurrentIsRecordPlay = false;                                            // 记录自己的录音播放状态

    /**
     * Path of this sentence's saved recording. Empty or null means there is none, which greys out
     * and disables the play-record button, hides the status label and leaves the progress bar at
     * 0.
     */
    public String                                                 mCurrentLocalRecordUrl;
    /**
     * Total sentence count for the index label. Set it through setDubReadNum before
     * initContentData, otherwise the label reads like "1/0句".
     */
    private int                                                   mParentDubSumNum    = 0;
    private boolean                                               mCurrentOriginPlayIng = false;                                            // 记录原音播放的状态

    /**
     * Message codes for handler. HANDLE_TIMER_TIME is both the timer tick period and the delay, in
     * ms, for the stop and auto-play messages.
     */
    public final static int                                       HANDLE_WHAT_TYPE_PROGRESS = 1001;
    public final static int                                       HANDLE_WHAT_TYPE_LAYOUT = 1002;
    public final static int                                       HANDLE_WHAT_TYPE_STOP_RECORD  = 1003;
    public final static int                                       HANDLE_WHAT_TYPE_AUDO_PLAY_RECORD = 1005;
    public final static int                                       HANDLE_WHAT_TYPE_BTN_BEGIN_RECORD = 1006;
    public final static int                                       HANDLE_WHAT_TYPE_BTN_BEGIN_RECORD_ANIM = 1007;
    public final static int                                       HANDLE_TIMER_TIME   = 50;

    private Context                                               mContext;



    public String                                                 mCurrentDudingId;
    public String                                                 mBookId             = "";
    public String                                                 mUnitId             = "";
    private boolean                                               mCurrentShow = false;                     //当前句子是否展开显示录音区域



    public DubDetailItemView(Context context) {
        super(context);
    }

    public DubDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDubReadNum(int num){
        mParentDubSumNum = num;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the @BindView fields and the @OnClick method once the layout children exist; every
        // method that touches views needs this to have run first.
        ButterKnife.bind(this, this);
    }

    /**
     * Stores the caller's context, which must be an Activity because the record-permission check
     * casts it. With a null sentence only the context, id, position and expanded flag are stored,
     * but the event listeners are still registered.
     */
    public void initContentData(Context context, int currentPostion, boolean currentShow, DubParentDubingDetailInfo.ParentDubingSentenceInfo listenSubItem, String dubingId) {
        mListenSubItem = listenSubItem;
        mContext = context;
        mCurrentDudingId = dubingId;
        mCurrentPostion = currentPostion;
        mCurrentShow = currentShow;

        if (mListenSubItem != null) {
            int sentenceVideoStart = CommonDubStringUtil.getTimerToMs(listenSubItem.sentence_video_start);
            int sentenceVideoEnd = CommonDubStringUtil.getTimerToMs(listenSubItem.sentence_video_end);
            // The limit in ms is end minus start, so 1500 and 5000 give 3500. A negative result
            // makes the first timer tick report 100 and stop recording at once.
            mCurrentRecordLimitTime = sentenceVideoEnd - sentenceVideoStart;

            mCurrentLocalRecordUrl = mListenSubItem.recordFilePath;

            // The limit is shown in whole seconds, rounded half up, so 3500 ms shows as 4.
            float num = mCurrentRecordLimitTime / 1000f;
            BigDecimal b = new BigDecimal(num).setScale(0, BigDecimal.ROUND_HALF_UP);

            mDubRecordTime.setText(b + "〃");           //设置句子的时间

            // Only an expanded item shows the record area and sets its progress bar.
            if(currentShow){
                mParentDubRecordLayout.setVisibility(VISIBLE);
                initAudioProgressShow();
            }else{
                mParentDubRecordLayout.setVisibility(GONE);
            }



            mParentDubTextContent.setText(listenSubItem.sentence_english_content);
            mParentDubTextContentChinese.setText(listenSubItem.sentence_chinese_content);      //设置中文

            initPointNum();

            initPlayingOtherShowUIImage(false, false);
            // These run after mCurrentLocalRecordUrl is set, because the play button, status label
            // and hint all read it.
            initRecordPlayAudioStop();
            initAudioStatusInfoShow();
            initAudioRecordInfo();
        }

        // The three events feed onHandleEvent, which compares their payload positions with the
        // mCurrentPostion set above.
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_PLAY_END_REFRESH, this);
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_BEGIN, this);
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_PAUSE_ACTIVITY, this);
    }

    private void initPointNum(){
        String num = "" + (mCurrentPostion+1);
        // Position 2 of 10 shows "3/10句".
        String allNum = num + "/" + mParentDubSumNum + "句";
        mParentDubTopNum.setText(allNum);       //设置句子序号
    }



    public void initPlayingOtherShowUIImage(boolean isHomeList, boolean allRightAnim){

    }

    private void initAudioStatusInfoShow(){
        if(Utils.isStringEmpty(mCurrentLocalRecordUrl)){

                mParentDubRecordStatus.setVisibility(GONE);

        }else{

                mParentDubRecordStatus.setVisibility(VISIBLE);

        }
    }

    public boolean isCurrentShowExp(){
        return mCurrentShow;
    }



    /**
     * The hint text and its color depend on whether a recording path exists; mContext must already
     * have been set by initContentData.
     */
    private void initAudioRecordInfo(){
        if (Utils.isStringEmpty(mCurrentLocalRecordUrl)) {
            mParentDubTextHind.setText(mContext.getString(R.string.dubing_detail_item_record_no));
            mParentDubTextHind.setTextColor(mContext.getResources().getColor(R.color.dubing_detail_item_record_hint));
        } else {
            mParentDubTextHind.setTextColor(mContext.getResources().getColor(R.color.dubing_detail_text_status_bg_color));
            mParentDubTextHind.setText(mContext.getString(R.string.dubing_detail_item_record_yes));
        }
    }

    /**
     * Time of the last accepted record start, or of a record click made while already recording;
     * record clicks within 300 ms of it are refused.
     */
    public long mStartClickTime;

    /**
     * 对应item播放键方法
     */
    @OnClick({R.id.parent_dub_record_btn, R.id.parent_dub_record_play_btn, R.id.parent_dub_play_audio_btn})
    public void onBtnClick(View v) {
        int vId = v.getId();

        if (vId == R.id.parent_dub_record_btn) {
            // If this time was saved at 1000 ms, a click at 1250 ms gives 250 ≤ 300 and only shows
            // a toast.
            if(System.currentTimeMillis() - mStartClickTime <= 300){
                DubingToast.getCustomToast("点击录音过快").show();
                return;
            }
            // The start goes through the handler, so the permission check and clickBtnRecord run
            // later on the handler's thread rather than inside this click callback.
            handler.sendEmptyMessage(HANDLE_WHAT_TYPE_BTN_BEGIN_RECORD);

        } else if (vId == R.id.parent_dub_record_play_btn) {
            if(mCurrentIsRecord){
                YQZYToast.getCustomToast("正在录音").show();              //正在录音时不能播放自己的音频
                return;
            }else{
                clickOriginPlayVideo(false);				//关闭原声

                // Nothing plays when there is no recording. When one exists, playback starts only
                // if it is not already playing, but the refresh event is sent in both cases.
                if(!Utils.isStringEmpty(mCurrentLocalRecordUrl)){
                    if(!isRecordPlayingStatus()){
                        setPlayRecordStatus(true);
                        clickRecordPlayAudio(true);
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_NO_VOLUME_PLAY_BEGIN, mCurrentPostion));
                    }
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_RECORD_END_REFRESH));
                }

            }

        } else if (vId == R.id.parent_dub_play_audio_btn) {
            if(mCurrentIsRecord){
                YQZYToast.getCustomToast("正在录音").show();              //正在录音时不能播放原音
                return;
            }else{
                // clickOriginPlayVideo also stops any recorder, and own playback is then stopped
                // with the partner-animation flag set to false.
                clickOriginPlayVideo(true);                 //播放原音 UI
                clickRecordPlayAudio(false, false);
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_RECORD_END_REFRESH));
                DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_PwYdAIld", mCurrentDudingId);
            }
        }
    }

    public void clickBtnRecord(){
        // A second call while recording does not stop the recording; it only moves mStartClickTime
        // forward, which extends the 300 ms lockout.
        if(!mCurrentIsRecord){
            mStartClickTime = System.currentTimeMillis();
            // Origin audio and own playback are stopped, and the video is told to stop, before the
            // recorder starts; the begin-refresh and muted-play events then carry this position.
            clickOriginPlayVideo(false);				//关闭原声
            clickRecordPlayAudio(false, false);
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_STOP));
            clickRecordStart();
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_RECORD_BEGIN_REFRESH));
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_NO_VOLUME_PLAY_BEGIN, mCurrentPostion));

            // A different statistics event is sent for a first recording and for a re-recording,
            // judged by whether a path is already stored.
            if(Utils.isStringEmpty(mCurrentLocalRecordUrl)){
                DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_dDYK4ckP", mCurrentDudingId);
            }else{
                DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_6EnRkrK1", mCurrentDudingId);
            }

        }else{
            mStartClickTime = System.currentTimeMillis();
            return;
        }
    }

    /**
     * Clears the three state flags without touching the UI or the audio.
     */
    public void initRecordRecordStatusParams(){
        mCurrentIsRecord = false;
        setPlayRecordStatus(false);
        setOriginPlayStatus(false);
    }



    public void clickRecordStart(){
        // The file is <position>.pcm inside a folder per dubbing id under "dubing/mergeAudio";
        // position 2 of dubbing "d1" gives .../d1/2.pcm, so each sentence has its own file.
        String recordStorePath = CommonDubFileUtil.getCommonDubFolderPath("dubing/mergeAudio" + File.separator + mCurrentDudingId) + File.separator + mCurrentPostion + ".pcm";
        CommonAudioTrackManager.getInstance().onClickRecordStart(recordStorePath);
        initRecordUIbeginStatus();
    }

    public void clickRecordStop(){
        CommonAudioTrackManager.getInstance().onClickRecordStop();
    }

    /**
     * The recording flag is set after the recorder has been started, and the record-button
     * animation is posted to the handler rather than run here.
     */
    public void initRecordUIbeginStatus(){
        initAudioProgressShow();
        mCurrentIsRecord = true;
        Message msg = new Message();
        msg.what = HANDLE_WHAT_TYPE_BTN_BEGIN_RECORD_ANIM;
        handler.sendMessage(msg);
    }

    public void initRecordUIAnim(){
        mParentDubRecordBtn.setImageResource(R.drawable.dubing_video_detail_item_record_anim);
        mParentDubRecordBtn.startLoading();
    }

    /**
     * Call this after resetRecordUrl when a new file exists, because every refresh here reads
     * mCurrentLocalRecordUrl; it also cancels the progress timer.
     */
    public void initRecordUIStopStatus(){
        initRecordPlayAudioStop();
        initAudioProgressShow();

        initAudioStatusInfoShow();
        initAudioRecordInfo();
        initResetTimer();

        mCurrentIsRecord = false;
        mParentDubRecordBtn.setImageResource(R.drawable.dubing_video_item_record_0001);
        mParentDubRecordBtn.stopLoading();
    }

    /**
     * The delayed message carries the requested position, and handler plays only if it still
     * equals mCurrentPostion after HANDLE_TIMER_TIME ms. If initContentData rebinds the item to
     * another sentence in the meantime, nothing plays.
     */
    public void autoRecordPlayAudio(int postion){
        Message msg = new Message();
        msg.what = HANDLE_WHAT_TYPE_AUDO_PLAY_RECORD;
        msg.arg1 = postion;
        handler.sendMessageDelayed(msg, HANDLE_TIMER_TIME);
    }

    private void initAudioProgressShow(){
        //有录音文件时进度条显示满
        mParentDubProgressBarRecord.setVisibility(VISIBLE);
        // initRecordUIbeginStatus calls this too, so a re-recording starts with a full bar until
        // timer ticks overwrite it.
        if(Utils.isStringEmpty(mCurrentLocalRecordUrl)){
            mParentDubProgressBarRecord.setProgress(0);
        }else{
            mParentDubProgressBarRecord.setProgress(100);
        }

    }

    /**
     * Starting changes only the play-record button, and callers set mCurrentIsRecordPlay
     * themselves. Stopping forwards isStopPartnerAnim to CommonAudioTrackManager, resets the
     * button from the stored path and clears the playing flag.
     */
    public void clickRecordPlayAudio(boolean isPlay, boolean isStopPartnerAnim){
        if(isPlay){

            CommonAudioTrackManager.getInstance().onClickStartPlayback(mCurrentLocalRecordUrl);

            mParentDubRecordPlayBtn.setImageResource(R.drawable.dubing_video_detail_item_play_record_anim);
            mParentDubRecordPlayBtn.startLoading();
        }else{


            CommonAudioTrackManager.getInstance().onClickStopPlayback(isStopPartnerAnim);

            initRecordPlayAudioStop();
            setPlayRecordStatus(false);
        }
    }

    public void initRecordPlayAudioStop(){
        if(Utils.isStringEmpty(mCurrentLocalRecordUrl)){
            // An unclickable button means onBtnClick's play-record branch is only reached when a
            // path exists.
            mParentDubRecordPlayBtn.setClickable(false);
            mParentDubRecordPlayBtn.setImageResource(R.drawable.dubing_video_item_play_record_hui);
        }else{
            mParentDubRecordPlayBtn.setClickable(true);
            mParentDubRecordPlayBtn.setImageResource(R.drawable.dubing_video_item_play_record_0001);
        }
        mParentDubRecordPlayBtn.stopLoading();
    }

    public void clickRecordPlayAudio(boolean isPlay){
        // The single-argument form always passes true for isStopPartnerAnim.
        clickRecordPlayAudio(isPlay, true);
    }

    public void setPlayRecordStatus(boolean status){
        mCurrentIsRecordPlay = status;           //正在播放自己的录音
    }

    public boolean isRecordPlayingStatus(){
        return mCurrentIsRecordPlay;
    }


    public void clickOriginPlayStatus(){



        // Toggles from the stored flag. The video-end and pause events in onHandleEvent reset only
        // the button image and leave this flag unchanged.
        if(isOriginPlaying()){
            clickOriginPlayVideo(false);
        }else{
            clickOriginPlayVideo(true);
        }
    }

    /**
     * Starting also stops the recorder. Both branches broadcast with this position, and the begin
     * event returns to every registered item through onHandleEvent, where the matching item
     * re-applies the playing image.
     */
    public void clickOriginPlayVideo(boolean isPlay){
        if(isPlay){
            clickRecordStop();
            setOriginPlayStatus(true);
            initOriginPlayUI(true);
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_BEGIN, mCurrentPostion));
        }else{
            setOriginPlayStatus(false);
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_STOP, mCurrentPostion));
            initOriginPlayUI(false);
        }

    }

    public void initOriginPlayUI(boolean isPlay){
        if(isPlay){
            mParentDubPlayAudioAnimaBtn.setImageResource(R.drawable.dubing_video_detail_item_play_anim);
            mParentDubPlayAudioAnimaBtn.startLoading();
        }else{
            mParentDubPlayAudioAnimaBtn.setImageResource(R.drawable.dubing_video_item_play_0001);
            mParentDubPlayAudioAnimaBtn.stopLoading();
        }
    }

    public void setOriginPlayStatus(boolean status){
        mCurrentOriginPlayIng = status;
    }

    public boolean isOriginPlaying(){
        return mCurrentOriginPlayIng;
    }

    /**
     * Pulses the view by scaling its width 1 → 1.2 → 1 while alpha goes 0.2 → 1, both over 250 ms;
     * only X is scaled.
     */
    public void initViewAnimator(View view){
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator s = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.2f, 1);       //放大
        ObjectAnimator s2 = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1);
        animSet.setDuration(250);
        animSet.playTogether(s, s2);
        animSet.start();
    }

    /**
     * Only stores the path; call initRecordUIStopStatus or the init methods afterwards to refresh
     * the button, label and bar.
     */
    public void resetRecordUrl(String recordUrl){
        mCurrentLocalRecordUrl = recordUrl;
    }


    /**
     * Restarts timing from 0 ms. The first tick runs immediately and then every HANDLE_TIMER_TIME
     * ms on the Timer's own thread.
     */
    public void initTimerProgress(){
        initResetTimer();

        mCurrentProgressTimer = new Timer();
        mCurrentProgressTimerTask = new MyTimerTask();
        mCurrentRecordTime = 0;
        mCurrentProgressTimer.schedule(mCurrentProgressTimerTask, 0, HANDLE_TIMER_TIME);
    }

    /**
     * Does nothing when there is no timer, so repeated calls from handler and
     * initRecordUIStopStatus have no effect.
     */
    public void initResetTimer(){
        if(mCurrentProgressTimer != null){
            mCurrentProgressTimer.cancel();
            mCurrentProgressTimer.purge();
            mCurrentProgressTimer = null;
            mCurrentProgressTimerTask.cancel();
        }
    }

    public void setDubItemAllBg(int resourceId){
        mParentDubItemAllBg.setBackgroundResource(resourceId);
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the view; timer ticks are therefore applied to the views on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == HANDLE_WHAT_TYPE_PROGRESS){              //录音时的计时
                int progress = msg.arg1;
                mParentDubProgressBarRecord.setProgress(progress);
                // At 100 the timer is cancelled and the stop message follows HANDLE_TIMER_TIME ms
                // later.
                if(progress == 100){
                    initResetTimer();
                    handler.sendEmptyMessageDelayed(HANDLE_WHAT_TYPE_STOP_RECORD, HANDLE_TIMER_TIME);
                }
            }else if(msg.what == HANDLE_WHAT_TYPE_LAYOUT){
                mParentDubRecordLayout.setVisibility(VISIBLE);
            }else if(msg.what == HANDLE_WHAT_TYPE_STOP_RECORD){
                clickRecordStop();

            }else if(msg.what == HANDLE_WHAT_TYPE_AUDO_PLAY_RECORD){
                if(msg.arg1 == mCurrentPostion){
                    setPlayRecordStatus(true);
                    clickRecordPlayAudio(true);
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_NO_VOLUME_PLAY_BEGIN, mCurrentPostion));
                }
            }else if(msg.what == HANDLE_WHAT_TYPE_BTN_BEGIN_RECORD){
                // mContext is cast to Activity, and 10000 is used as the request code; recording
                // begins only when the check returns true.
                if (PermissionUtils.checkAndApplyfPermissionActivity((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, 10000)) {
                    clickBtnRecord();
                }
            }else if(msg.what == HANDLE_WHAT_TYPE_BTN_BEGIN_RECORD_ANIM){
                initRecordUIAnim();
            }
        }
    };

    private Timer mCurrentProgressTimer;
    private MyTimerTask mCurrentProgressTimerTask;
    /**
     * Sentence duration in ms, set by initContentData; the timer compares elapsed time against it.
     */
    public int mCurrentRecordLimitTime;
    public int mCurrentRecordTime = 0;
    /**
     * Each tick reports StringUtil.getNumProgress of elapsed and limit and advances elapsed by
     * HANDLE_TIMER_TIME while elapsed ≤ limit; after that it reports 100.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            int progress = 100;

            Message msg = new Message();
            // With a 3000 ms limit, the ticks at 0, 50 … 3000 ms use getNumProgress, 61 in all,
            // and the next tick, with elapsed at 3050, sends 100.
            if(mCurrentRecordTime <= mCurrentRecordLimitTime){
                progress = StringUtil.getNumProgress(mCurrentRecordTime, mCurrentRecordLimitTime);
                mCurrentRecordTime += HANDLE_TIMER_TIME;

            }

            msg.what = HANDLE_WHAT_TYPE_PROGRESS;
            msg.arg1 = progress;

            handler.sendMessage(msg);
        }
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {

        if (null != message) {
            if (message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_PLAY_END_REFRESH) {
                // The payload is cast inside try, so a non-Integer payload is only logged.
                try {
                    if(message.mObject != null){
                        if(((Integer)message.mObject) ==  mCurrentPostion){
                            initOriginPlayUI(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_BEGIN){
                if(message.mObject != null){
                    int audioPostion = (Integer)message.mObject;
                    // A negative position is treated as 0, so -1 lights up the first item.
                    if(audioPostion < 0){
                        audioPostion = 0;
                    }
                    if(audioPostion ==  mCurrentPostion){
                        initOriginPlayUI(true);
                    }
                }

            }else if(message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_PAUSE_ACTIVITY){
                // Pause resets the origin button on every item without checking position or
                // changing mCurrentOriginPlayIng.
                initOriginPlayUI(false);
            }

        }
    }

}
