/*
 * Drives the dubbing screen. The presenter loads the dub and calls back through the DubDetailView
 * methods with the local video path, sentence list, origin url and sync flag, which set up the
 * player and the sentence adapter. Playback is event-driven: a begin event carries a sentence
 * position, and playSegment stores that sentence's start, end and volume and posts mSegmentCheck,
 * a main-thread poll on the shared ExoPlayer. Finishing hands the adapter's take paths and timing
 * lists to CommonMergeCollectManager and, on success, opens the complete screen chosen by the
 * homework flag.
 */
package com.sybelio.dub.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubDetailRecyAdapter;
import com.sybelio.dub.bean.DubParentDubingDetailInfo;
import com.sybelio.dub.commonContent.DubEventMessageData;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.dub.mvp.detail.DubDetailPresenterImpl;
import com.sybelio.dub.mvp.detail.DubDetailView;
import com.sybelio.dub.util.CommonDubFileUtil;
import com.sybelio.dub.util.CommonDubStringUtil;
import com.sybelio.dub.util.DubingToast;
import com.sybelio.dub.view.CustomLinearLayoutManager;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.exoplayer.JCMediaManager;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.mix.library.video.CommonMergeCollectManager;

import java.io.File;

/**
 * 配音页: the video's sentences, each played from the original (88001), recorded over the muted
 * video (88011) and played back (DubDetailItemView); the video plays only the sentence's span and
 * reports its end (88006). "Finish" needs every sentence recorded; it then mixes the takes over the
 * background track into the video and opens the upload screen (homework: the submit screen).
 */
public class DubingDetailAcitivity extends DubVideoDetailActivity implements DubDetailView, EventCenterManager.OnHandleEventListener {

    /**
     * The poll period of mSegmentCheck, so a sentence end is noticed up to about one period late;
     * an end of 5000 ms may stop near 5090 ms.
     */
    private static final long SEGMENT_CHECK_MS = 100;

    DubingCommonHeaderView mTitleView;
    RecyclerView mRecyclerView;
    DubingErrorInfoView mErrorInfoView;
    View mFinishBtn;

    private DubDetailPresenterImpl mPresenter;
    private DubDetailRecyAdapter mAdapter;
    private DubParentDubingDetailInfo mDetailInfo;
    private String mDubId;
    private String mLocalVideoPath;
    private String mOriginVideoUrl;
    private boolean mIsAsynSyn;

    private final Handler mSegmentHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no sentence is active; stopSegment sets it and playSegment replaces it with the
     * requested position.
     */
    private int mSegmentPosition = -1;
    private long mSegmentStartMs;
    private long mSegmentEndMs;
    private float mSegmentVolume = 1.0f;
    /**
     * Stays false until the poll has seeked and started the player for the current sentence; it
     * separates the start step from the end check.
     */
    private boolean mSegmentStarted;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDubId = getIntent().getStringExtra("key_dub_id");
        mTitleView = (DubingCommonHeaderView) findViewById(R.id.dubing_header);
        mDubingVideoPlayerView = (DubVideoPlayView) findViewById(R.id.parent_dubing_videoplayer);
        mRecyclerView = (RecyclerView) findViewById(R.id.parent_dub_detail_listview);
        mErrorInfoView = (DubingErrorInfoView) findViewById(R.id.parent_dub_detail_error_view);
        mFinishBtn = findViewById(R.id.parent_dub_preview_record_btn);
        mTitleView.setOnClickBackListener(new DubingCommonHeaderView.OnClickBackListener() {
            @Override
            public void onClickBackListener(int id) {
                if (id == DubingCommonHeaderView.TITLE_BACK_LEFT) {
                    finish();
                }
            }
        });
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        mAdapter = new DubDetailRecyAdapter(this);
        mAdapter.setDubingId(mDubId);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new DubDetailRecyAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.changeItemUIPostion(position);
            }
        });
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishClick();
            }
        });
        mErrorInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry repeats the same two presenter calls as the first load.
                mPresenter.onCreate();
                mPresenter.initReuqestData(mDubId, DubingInfoManager.getInstance().getCurrentSid());
            }
        });
        // These are registered before the presenter starts, and events that arrive before the
        // sentence list is set are dropped by the mDetailInfo check in onHandleEvent.
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_BEGIN, this);
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_STOP, this);
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_NO_VOLUME_PLAY_BEGIN, this);
        mPresenter = new DubDetailPresenterImpl(this, this);
        mPresenter.onCreate();
        mPresenter.initReuqestData(mDubId, DubingInfoManager.getInstance().getCurrentSid());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setLoadState(DubingErrorInfoView.ErrorViewState state, String message) {
        if (isFinishing()) {
            return;
        }
        mErrorInfoView.setState(state, message);
        // Finish is enabled only while the presenter reports SUCCESS, so it cannot be tapped while
        // loading or after an error.
        mFinishBtn.setEnabled(state == DubingErrorInfoView.ErrorViewState.SUCCESS);
    }

    @Override
    public void setDubAsynSyn(boolean asyn) {
        // This flag is only forwarded to the homework complete screen.
        mIsAsynSyn = asyn;
    }

    @Override
    public void setLocalPath(String currentLocalVideoPath) {
        mLocalVideoPath = currentLocalVideoPath;
        mDubingVideoPlayerView.setUp(Uri.fromFile(new File(currentLocalVideoPath)).toString(), 0);
    }

    @Override
    public void setSentenceInfo(DubParentDubingDetailInfo info) {
        mDetailInfo = info;
        mTitleView.setCenterTextTitle(info.dubbing_name);
        mDubingVideoPlayerView.setCurrentAltumImageUrl(info.dubbing_cover_img);
        // The order is: set the sentences, then look up their local paths, then redraw once.
        mAdapter.setDubDetail(info.sentence_list);
        mAdapter.findItemLocalPath();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOriginVideoUrl(String videoUrl) {
        // Kept only to pass on to the homework complete screen.
        mOriginVideoUrl = videoUrl;
    }

    /**
     * True when every sentence has a take; otherwise the first one without is shown.
     */
    public boolean onFinishClick() {
        // A missing take stops here, before anything is mixed. If the adapter reports a
        // non-negative unrecorded position, the list scrolls to that sentence and selects it.
        if (!mAdapter.isAllReadEnd()) {
            DubingToast.getCustomToast(getString(R.string.dubing_detail_item_record_no)).show();
            if (mAdapter.mCurrentNoRecordPosition >= 0) {
                mRecyclerView.scrollToPosition(mAdapter.mCurrentNoRecordPosition);
                mAdapter.changeItemUIPostion(mAdapter.mCurrentNoRecordPosition);
            }
            return false;
        }
        // Sentence playback is stopped and the player's volume is reset to 1.0 before the mix
        // starts.
        stopSegment();
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING, getString(R.string.dubing_is_synthesise_text));
        final String mergeFolder = CommonDubFileUtil.getCommonDubFolderPath(CommonDubFileUtil.COMMON_DUBING_MERGE_PATH, mDubId);
        final String composePath = mergeFolder + File.separator + CommonDubFileUtil.DUBING_CURRENT_MERGE_BG_PCM;
        // The output is the complete-audio folder plus the dub id and ".mp4"; for example, id 42
        // gives ".../42.mp4".
        final String outputPath = CommonDubFileUtil.getCommonDubFolderPath(CommonDubFileUtil.COMMON_DUBING_COMPLETE_AUDIO_PATH)
                + File.separator + mDubId + ".mp4";
        CommonMergeCollectManager merge = CommonMergeCollectManager.getInstance();
        // Arguments, in order: the background pcm in this dub's merge folder, the takes' pcm
        // paths, their time distances, the composed pcm path, the local video and the output mp4.
        merge.initMergeMp4Params(mergeFolder + File.separator + CommonDubFileUtil.DUBING_CURRENT_ORIGIN_BG_PCM,
                mAdapter.getPcmLocalPaths(), mAdapter.getTimeDistance(), composePath, mLocalVideoPath, outputPath);
        merge.setInitDataTimeMs(mAdapter.getDataTimems());
        merge.setCommonMergeCollectListener(new CommonMergeCollectManager.CommonMergeCollectInterface() {
            @Override
            public void composeSuccess() {
                // runOnUiThread moves the view work to the main thread, whatever thread the mixer
                // reports on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
                        openCompleteScreen(outputPath, composePath);
                    }
                });
            }

            @Override
            public void composeFail(final String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed mix also returns the view to SUCCESS, ending the loading state,
                        // and the mixer's own text is shown as a toast.
                        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
                        DubingToast.getCustomToast(errorInfo).show();
                    }
                });
            }
        });
        // true is returned once mergePcmToMp4 returns; the result of the mix arrives only through
        // the listener above.
        merge.mergePcmToMp4();
        return true;
    }

    private void openCompleteScreen(String videoPath, String composePath) {
        // A null detail gives an empty name rather than failing.
        String dubName = mDetailInfo == null ? "" : mDetailInfo.dubbing_name;
        // The homework flag is read at finish time. The homework screen also receives the homework
        // id, the composed pcm path, the sync flag and the origin url.
        if (DubingInfoManager.getInstance().isHomeworkType()) {
            DubingOpenActivityManager.openHomeworkDetailCompleteActivity(this, mDubId, videoPath, dubName,
                    DubingInfoManager.getInstance().getHomeworkId(), composePath, mIsAsynSyn, mOriginVideoUrl);
        } else {
            DubingOpenActivityManager.openDetailCompleteActivity(this, mDubId, videoPath, dubName);
        }
    }

    /* ------------------------------ sentence playback ------------------------------ */

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        // Events before the sentences have loaded, or while the screen is finishing, are ignored.
        if (message == null || isFinishing() || mDetailInfo == null || mDetailInfo.sentence_list == null) {
            return;
        }
        if (message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_STOP) {
            stopSegment();
        } else if ((message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_BEGIN || message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_NO_VOLUME_PLAY_BEGIN) && message.mObject instanceof Integer) {
            // Negative positions are clamped to sentence 0 and positions past the end are dropped;
            // for example, -1 plays sentence 0, while 5 with 5 sentences is ignored.
            int position = Math.max(0, (Integer) message.mObject);
            if (position >= mDetailInfo.sentence_list.size()) {
                return;
            }
            DubParentDubingDetailInfo.ParentDubingSentenceInfo sentence = mDetailInfo.sentence_list.get(position);
            playSegment(position, CommonDubStringUtil.getTimerToMs(sentence.sentence_video_start),
                    CommonDubStringUtil.getTimerToMs(sentence.sentence_video_end), message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_NO_VOLUME_PLAY_BEGIN ? 0f : 1.0f);
        }
    }

    private void playSegment(int position, long startMs, long endMs, float volume) {
        // Any pending poll is cancelled first, so only one sentence is tracked and a new one
        // replaces the old.
        mSegmentHandler.removeCallbacks(mSegmentCheck);
        mSegmentPosition = position;
        mSegmentStartMs = startMs;
        mSegmentEndMs = endMs;
        mSegmentVolume = volume;
        mSegmentStarted = false;
        // When no player exists yet, the view is asked to prepare one, and the poll waits for it
        // instead of starting now.
        if (JCMediaManager.getInstance().simpleExoPlayer == null) {
            mDubingVideoPlayerView.prepareMediaPlayer();
        }
        // post rather than a direct run, so the first check happens after the current event
        // handling returns.
        mSegmentHandler.post(mSegmentCheck);
    }

    private void stopSegment() {
        mSegmentHandler.removeCallbacks(mSegmentCheck);
        // The player is paused rather than released, and its volume is reset to 1.0 so a muted
        // sentence does not leave later plays silent.
        SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
        if (player != null) {
            player.setPlayWhenReady(false);
            player.setVolume(1.0f);
        }
        mSegmentPosition = -1;
    }

    /**
     * Starts the sentence once the player exists, and at the sentence's end pauses it and reports
     * the end with the sentence's position.
     */
    private final Runnable mSegmentCheck = new Runnable() {
        @Override
        public void run() {
            SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
            // Waits 100 ms at a time until the player exists.
            if (player == null || mSegmentPosition < 0) {
                mSegmentHandler.postDelayed(this, SEGMENT_CHECK_MS);
                return;
            }
            // On the first run with a player, it sets the volume, seeks and starts playing, then
            // falls through to schedule the end check.
            if (!mSegmentStarted) {
                mSegmentStarted = true;
                player.setVolume(mSegmentVolume);
                player.seekTo(mSegmentStartMs);
                player.setPlayWhenReady(true);
            } else if (player.getCurrentPosition() >= mSegmentEndMs) {
                // The position is read before stopSegment resets it to -1, so the end event
                // carries the right sentence.
                int position = mSegmentPosition;
                stopSegment();
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_PLAY_END_REFRESH, position));
                return;
            }
            mSegmentHandler.postDelayed(this, SEGMENT_CHECK_MS);
        }
    };

    @Override
    protected void onPause() {
        // Leaving the screen stops the sentence and sends the pause event to the listeners.
        stopSegment();
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_PAUSE_ACTIVITY));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventCenterManager.deleteEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_BEGIN, this);
        EventCenterManager.deleteEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_CLICK_VIDIO_STOP, this);
        EventCenterManager.deleteEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_NO_VOLUME_PLAY_BEGIN, this);
        // Pending polls are dropped so none runs after the Activity is gone, and the presenter is
        // torn down before super.
        mSegmentHandler.removeCallbacks(mSegmentCheck);
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
