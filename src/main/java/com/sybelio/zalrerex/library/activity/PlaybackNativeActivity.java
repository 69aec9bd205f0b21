/*
 * Binds the playback SDK singleton to this page's views. onCreate reads the extras, builds three
 * fixed tab pages, registers the activity for every SDK callback and then starts playback;
 * onDestroy removes the listeners and releases the SDK. The callbacks then drive the UI. The
 * loaded-messages callback sizes the seek bar in milliseconds and starts playing. Progress ticks
 * move the bar unless a drag is in progress, and the end or failure statuses bring up the overlay.
 * Two flags are shared across callbacks: tracking (a drag is active) and ended (the overlay shows
 * the end state), so a later seek or play can remove it. Downloads go through the SDK cache
 * manager, and an observer mirrors the download state on the button.
 */
package com.sybelio.zalrerex.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.cache2.CacheManager2;
import com.zalrerex.sdk.cache2.DownloadManager;
import com.zalrerex.sdk.event.DataListener;
import com.zalrerex.sdk.event.SignalListener;
import com.zalrerex.sdk.event.VideoStatusListener;
import com.zalrerex.sdk.event.listener.ChatListener;
import com.zalrerex.sdk.event.listener.NoticeListener;
import com.zalrerex.sdk.event.listener.QuestionListener;
import com.zalrerex.sdk.event.playback.PlaybackListener;
import com.zalrerex.sdk.http2.RoomConfig;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.RoomDetail;
import com.zalrerex.sdk.player.PlaybackController;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.R2;
import com.sybelio.zalrerex.library.consts.MainConsts;
import com.sybelio.zalrerex.library.fragment.ChatFragment;
import com.sybelio.zalrerex.library.fragment.QuestionFragment;
import com.sybelio.zalrerex.library.fragment.SectionFragment;
import com.sybelio.zalrerex.library.manager.HtStatisticsManager;
import com.sybelio.zalrerex.library.util.StringUtils;
import com.sybelio.zalrerex.library.util.TimeUtil;

import java.util.List;

/**
 * 回放教室: the recorded room page and videos with a seek bar, speed and the chat, question and
 * chapter tabs; the chat and questions are replayed as the play time reaches them. The download
 * button caches the playback (then it plays from the cache). Started with the MainConsts extras:
 * the access key (LIVE_ZALREREX_ACCESS_KEY), the course id (the playback id the cache keys on),
 * the class name and the pay page.
 */
public class PlaybackNativeActivity extends BasicHtActivity implements ChatListener, QuestionListener, NoticeListener,
        SignalListener, DataListener, PlaybackListener, PlaybackController.ProgressListener, VideoStatusListener {
    /**
     * Tab indices follow the order of the pages in the pager adapter built in onCreate; selectTab
     * and markNew compare pager positions against them.
     */
    private static final int TAB_CHAT = 0;
    private static final int TAB_QUESTION = 1;
    private static final int TAB_SECTION = 2;
    /**
     * Rates the speed button cycles through; speedIndex selects one, starting at 1.0.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.operation_btn_container)
    LinearLayout operationContainer;
    @BindView(R2.id.notice_tab)
    TextView sectionTv;
    @BindView(R2.id.video_visibility_iv)
    ImageView videoVisibleIv;
    @BindView(R2.id.tab_layout)
    ViewGroup tabLayout;
    @BindView(R2.id.chat_tab_layout)
    RelativeLayout chatTabLayout;
    @BindView(R2.id.question_tab_layout)
    RelativeLayout questionTabLayout;
    @BindView(R2.id.notice_tab_layout)
    RelativeLayout noticeTabLayout;
    @BindView(R2.id.chat_red_dot)
    ImageView chatRedDot;
    @BindView(R2.id.album_tab_layout)
    RelativeLayout albumLayout;
    @BindView(R2.id.question_red_dot)
    ImageView questionRedDot;
    @BindView(R2.id.notice_red_dot)
    ImageView noticeRedDot;
    @BindView(R2.id.chat_tab)
    TextView chatTab;
    @BindView(R2.id.question_tab)
    TextView questionTab;
    @BindView(R2.id.album_tab)
    TextView albumTab;
    @BindView(R2.id.seek_bar_layout)
    LinearLayout seekbarLayout;
    @BindView(R2.id.seek_bar)
    SeekBar seekBar;
    @BindView(R2.id.controller_iv)
    ImageView controlIv;
    @BindView(R2.id.total_duration)
    TextView totalDuration;
    @BindView(R2.id.current_duration)
    TextView currentDuration;
    @BindView(R2.id.iv_go_back)
    ImageView goBack;
    @BindView(R2.id.ht_title_layout)
    LinearLayout mHeaderView;
    @BindView(R2.id.common_header_left_button)
    ImageView mivHeaderBackBtn;
    @BindView(R2.id.common_header_right_button)
    ImageView mivRightHeaderBtn;
    @BindView(R2.id.common_header_center_title)
    TextView mtvCenterText;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R2.id.ll_tablayout)
    LinearLayout ll_tablayout;
    @BindView(R2.id.iv_start_download)
    ImageView ivStartDownload;
    @BindView(R2.id.tv_speed)
    TextView tvSpeed;
    @BindView(R2.id.ht_buy_course_btn)
    TextView mtvBuyCourse;
    @BindView(R2.id.ht_buy_course_layout)
    LinearLayout mllBuyCoursePortial;
    @BindView(R2.id.ht_buy_course_btn_full_screen)
    TextView mtvBuyCourseFullScreen;
    @BindView(R2.id.ht_buy_course_layout_full_screen)
    LinearLayout mllBuyCourseFullScreen;
    @BindView(R2.id.ht_no_live_layout)
    LinearLayout mllNoLive;
    @BindView(R2.id.ht_no_live_text)
    TextView mtvNoLive;
    @BindView(R2.id.ht_no_live_img)
    ImageView mIvNoLive;

    /**
     * These fields start as the freshly created pages, but instantiateItem replaces them with the
     * instance the pager actually attaches, so callbacks write to the fragment on screen.
     */
    private ChatFragment chatFragment;
    private QuestionFragment questionFragment;
    private SectionFragment sectionFragment;
    private String accessKey;
    private String className;
    private int speedIndex = 0;
    /**
     * True while the finger is on the seek bar; onProgress then leaves the bar and time text alone
     * so the thumb is not pulled back mid-drag.
     */
    private boolean tracking = false;
    /**
     * Set only when status 3 shows the end overlay; hideEndedOverlay clears it, so loading and
     * failure overlays are never removed by it.
     */
    private boolean ended = false;

    @Override
    public int getLayoutId() {
        return R.layout.ht_playback_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any extra may be missing; an empty courseId hides the download button and skips the
        // cache reset in onDestroy.
        accessKey = intent.getStringExtra(MainConsts.LIVE_ZALREREX_ACCESS_KEY);
        className = intent.getStringExtra(MainConsts.LIVE_ZALREREX_CLASS_NAME);
        courseId = intent.getStringExtra(MainConsts.LIVE_ZALREREX_COURSE_ID);
        payUrl = intent.getStringExtra(MainConsts.LIVE_ZALREREX_CLASS_PAY_URL);

        mtvCenterText.setText(className);
        // The buy bar appears only when a pay URL was passed.
        mllBuyCoursePortial.setVisibility(TextUtils.isEmpty(payUrl) ? View.GONE : View.VISIBLE);
        mllBuyCourseFullScreen.setVisibility(View.GONE);
        sectionTv.setText(R.string.ht_session);
        // Nothing fills an album page, so its tab stays hidden.
        albumLayout.setVisibility(View.GONE);
        // The loading overlay stays until getPlaybackMsgSuccess hides it, or a failure callback
        // swaps it for the failure state.
        showNoLive(R.string.live_loading_title, R.drawable.ht_on_live_loading);
        tvSpeed.setText(speedText(SPEEDS[speedIndex]));
        controlIv.setImageResource(R.drawable.ht_vertical_play_btn);

        chatFragment = ChatFragment.newInstance(true);
        questionFragment = new QuestionFragment();
        sectionFragment = new SectionFragment();
        // The adapter captures this array; getItem is used only when the fragment manager has no
        // instance for that position yet.
        final Fragment[] pages = {chatFragment, questionFragment, sectionFragment};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, super returns the fragment the manager already
                // holds, not pages[position], so the fields are reassigned to the attached one.
                Object item = super.instantiateItem(container, position);
                if (item instanceof ChatFragment) chatFragment = (ChatFragment) item;
                else if (item instanceof QuestionFragment) questionFragment = (QuestionFragment) item;
                else if (item instanceof SectionFragment) sectionFragment = (SectionFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // All three pages are kept alive, because SDK callbacks may write to any of them at any
        // time, including one that is not visible.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Set by hand because onPageSelected does not fire for the initial page.
        selectTab(TAB_CHAT);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the text here, since onProgress already does it for
                // playback ticks; progress is in milliseconds, e.g. 95000 becomes 95 s before
                // formatting.
                if (fromUser) {
                    currentDuration.setText(TimeUtil.displayHHMMSS(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                // The seek is issued once on release, not on every move, using the final thumb
                // position in milliseconds.
                seekTo(bar.getProgress());
            }
        });
        ivStartDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is wrapped in instrumentation enter and exit calls around the actual
                // action.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startDownload();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        HtSdk sdk = HtSdk.getInstance();
        // The listeners are set before startPlayback, so callbacks it triggers reach this
        // activity.
        sdk.setEventListener(this);
        sdk.setPlaybackListener(this);
        sdk.setProgressListener(this);
        sdk.setVideoStatusListener(this);
        sdk.startPlayback(this, accessKey, courseId, pptContainer, videoViewContainer, desktopVideoContainer);
        if (TextUtils.isEmpty(courseId)) {
            ivStartDownload.setVisibility(View.GONE);
        } else {
            // getPlayback gives null for a course not yet cached, which shows the default download
            // icon.
            showDownloadState(sdk.getCacheManager().getPlayback(courseId));
        }

        updateLayout();
        showTitleBar();
        HtStatisticsManager.onEventInfo(HtStatisticsManager.M_LIVE_ZALREREX, HtStatisticsManager.OP_PAGE_LOADED, courseId);
    }

    @Override
    protected void onDestroy() {
        stopDismissTitleBar();
        HtSdk sdk = HtSdk.getInstance();
        // Without a course id there is no cache entry to reset.
        if (!TextUtils.isEmpty(courseId)) {
            sdk.getCacheManager().reset(courseId);
        }
        // Listeners are cleared before release, so no further callback touches this activity's
        // views after it is destroyed.
        sdk.setEventListener(null);
        sdk.setPlaybackListener(null);
        sdk.setProgressListener(null);
        sdk.setVideoStatusListener(null);
        sdk.release();
        HtStatisticsManager.onEventInfo(HtStatisticsManager.M_LIVE_ZALREREX, HtStatisticsManager.OP_PAGE_EXIT, courseId);
        super.onDestroy();
    }

    /**
     * Plain float concatenation: 1.0f gives "1.0X", 1.25f gives "1.25X".
     */
    private static String speedText(float speed) {
        return speed + "X";
    }

    /**
     * Shared by the loading, failure and end states; only hideEndedOverlay and
     * getPlaybackMsgSuccess hide the overlay again.
     */
    private void showNoLive(int textRes, int imageRes) {
        mllNoLive.setVisibility(View.VISIBLE);
        mtvNoLive.setText(textRes);
        mIvNoLive.setImageResource(imageRes);
    }

    /**
     * Selecting a tab also clears its red dot, since the user is now looking at that content.
     */
    private void selectTab(int position) {
        chatTab.setSelected(position == TAB_CHAT);
        questionTab.setSelected(position == TAB_QUESTION);
        sectionTv.setSelected(position == TAB_SECTION);
        if (position == TAB_CHAT) chatRedDot.setVisibility(View.GONE);
        if (position == TAB_QUESTION) questionRedDot.setVisibility(View.GONE);
        if (position == TAB_SECTION) noticeRedDot.setVisibility(View.GONE);
    }

    /**
     * Removes the overlay only when it shows the end state, so a seek or play after a load failure
     * keeps the failure message.
     */
    private void hideEndedOverlay() {
        if (ended) {
            ended = false;
            mllNoLive.setVisibility(View.GONE);
        }
    }

    /**
     * A dot is shown only for a tab that is not current; e.g. a chat message while the question
     * tab (1) is open lights the chat dot (0).
     */
    private void markNew(int tab, ImageView redDot) {
        if (viewPager.getCurrentItem() != tab) {
            redDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeks the playback; the chat and question lists are emptied and refilled up to the new
     * time.
     */
    private void seekTo(int millis) {
        // The lists are cleared before the SDK seek, so the messages replayed for the new time are
        // not added after the ones already shown.
        hideEndedOverlay();
        chatFragment.clear();
        questionFragment.clear();
        HtSdk.getInstance().seekTo(millis);
    }

    @Override
    void hideController() {
        // The title bar and seek bar are always hidden and shown together.
        titleBar.setVisibility(View.GONE);
        seekbarLayout.setVisibility(View.GONE);
    }

    @Override
    void showController() {
        titleBar.setVisibility(View.VISIBLE);
        seekbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A playback has no chat input; in full screen only the buy button changes.
     */
    @Override
    public void showFullScreenInput(boolean isVisiable) {
        vgInputLayout.setVisibility(View.GONE);
        // The full-screen buy bar needs both the full-screen flag and a non-empty pay URL.
        mllBuyCourseFullScreen.setVisibility(isVisiable && !TextUtils.isEmpty(payUrl) ? View.VISIBLE : View.GONE);
    }

    void onChatTabClick() {
        viewPager.setCurrentItem(TAB_CHAT);
    }

    void onQuestionTabClick() {
        viewPager.setCurrentItem(TAB_QUESTION);
    }

    void onNoticeTabClick() {
        viewPager.setCurrentItem(TAB_SECTION);
    }

    /**
     * The album tab is hidden (see onCreate), so it is never clicked.
     */
    void onAlbumTabClick() {
    }

    void onControllerClick() {
        HtSdk sdk = HtSdk.getInstance();
        // Toggles the play state: pause when playing, otherwise clear a finished state and resume.
        if (sdk.isPlaying()) {
            sdk.pause();
        } else {
            hideEndedOverlay();
            sdk.play();
        }
        // The icon follows what isPlaying reports after the call, not the state that was
        // requested.
        controlIv.setImageResource(sdk.isPlaying() ? R.drawable.ht_vertical_pause_btn : R.drawable.ht_vertical_play_btn);
    }

    void onTvSpeedClick() {
        // The index wraps: from 2.0 (index 3), (3 + 1) % 4 = 0 returns to 1.0.
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        HtSdk.getInstance().setSpeed(SPEEDS[speedIndex]);
        tvSpeed.setText(speedText(SPEEDS[speedIndex]));
    }

    void onVideoVisibilityClick() {
        // Toggles only the camera video container; the icon shows the new state.
        boolean visible = videoViewContainer.getVisibility() == View.VISIBLE;
        videoViewContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        videoVisibleIv.setImageResource(visible ? R.mipmap.video_off : R.mipmap.video_on);
    }

    // ------------------------------------------------------------- 下载缓存

    /**
     * Asks the room for the playback's resource list, then downloads it; the button shows the
     * download state.
     */
    private void startDownload() {
        final HtSdk sdk = HtSdk.getInstance();
        // Without a course id or an SDK access token the tap does nothing.
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(sdk.getAccessToken())) {
            return;
        }
        final CacheManager2 cache = sdk.getCacheManager();
        RoomConfig existing = cache.getPlayback(courseId);
        // A course already in the cache skips preload and just resumes watching and adding it.
        if (existing != null) {
            // The observer is registered before addPlayback, so state changes caused by adding
            // reach the button.
            watchDownload(cache);
            cache.addPlayback(courseId);
            return;
        }
        StringUtils.tip(this, getString(R.string.Downloading_tip));
        // preload stores its third argument as the title and its fourth as the cover (see PreloadTask).
        cache.preload(sdk.getAccessToken(), courseId, className, null, new CacheManager2.Callback2() {
            @Override
            public void onSuccess() {
                watchDownload(cache);
                cache.addPlayback(courseId);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only the no-memory code gets the local message; any other error shows the text
                // the SDK returned.
                StringUtils.tip(PlaybackNativeActivity.this, errorCode == CacheManager2.MSG_NO_MEMORY
                        ? getString(R.string.Not_enough_memory) : errorMessage);
            }
        });
    }

    private void watchDownload(CacheManager2 cache) {
        cache.registerListener(courseId, new DownloadManager.DownloadObserver() {
            @Override
            public void onStateChanged(RoomConfig curInfo) {
                showDownloadState(curInfo);
            }
        });
    }

    /**
     * Null shows the default enabled icon; finished disables the button; any other status keeps it
     * enabled, so a tap re-enters startDownload through the existing-entry path.
     */
    private void showDownloadState(RoomConfig playback) {
        if (playback == null) {
            ivStartDownload.setImageResource(R.mipmap.download_default);
            ivStartDownload.setEnabled(true);
        } else if (playback.status == DownloadManager.STATE_FINISHED) {
            ivStartDownload.setImageResource(R.mipmap.download_click);
            ivStartDownload.setEnabled(false);
        } else {
            ivStartDownload.setImageResource(R.mipmap.download_click);
            ivStartDownload.setEnabled(true);
        }
    }

    // ------------------------------------------------------------- 回放消息

    @Override
    public void getPlaybackMsgSuccess(int duration) {
        mllNoLive.setVisibility(View.GONE);
        // The duration arrives in seconds but the bar works in milliseconds: 3600 s gives a max of
        // 3600000, matching onProgress positions and seekTo.
        seekBar.setMax(duration * 1000);
        totalDuration.setText(TimeUtil.displayHHMMSS(duration));
        currentDuration.setText(TimeUtil.displayHHMMSS(0));
        // Playback starts on its own once the messages are loaded, so the icon switches to pause.
        HtSdk.getInstance().play();
        controlIv.setImageResource(R.drawable.ht_vertical_pause_btn);
    }

    @Override
    public void getPlaybackMsgFail(String msg) {
        // ended stays false here, so a later play or seek does not hide the failure overlay.
        showNoLive(R.string.live_load_failed_title, R.drawable.ht_on_live_stop);
    }

    @Override
    public void onProgress(int currentPosition) {
        if (!tracking) {
            // currentPosition is in milliseconds, e.g. 125000 sets the bar to 125000 and shows 125
            // s.
            seekBar.setProgress(currentPosition);
            currentDuration.setText(TimeUtil.displayHHMMSS(currentPosition / 1000));
        }
        // The chapter page is updated on every tick, even while the user is dragging.
        sectionFragment.switchToChapter();
    }

    /**
     * Status 3: the playback reached its end; 4: a video failed.
     */
    @Override
    public void onVideoStatusChange(int status, String msg) {
        // Any other status is ignored. At the end the icon returns to play, and ended lets the
        // next play or seek remove the overlay.
        if (status == 3) {
            controlIv.setImageResource(R.drawable.ht_vertical_play_btn);
            showNoLive(R.string.play_back_stop_title, R.drawable.ht_on_live_stop);
            ended = true;
        } else if (status == 4) {
            StringUtils.tip(this, msg);
        }
    }

    @Override
    public void receiveChatMessage(ChatEntity chatEntity) {
        chatFragment.getChatMessage(chatEntity);
        // New chat messages light the chat dot only when another tab is open.
        markNew(TAB_CHAT, chatRedDot);
    }

    @Override
    public void receiveQuestion(QuestionEntity questionEntity) {
        questionFragment.getQuestion(questionEntity);
        markNew(TAB_QUESTION, questionRedDot);
    }

    @Override
    public void receiveNotice(NoticeEntity noticeBean) {
        // Notices go into the chat list but light no dot.
        chatFragment.getChatMessage(noticeBean);
    }

    @Override
    public void onRoomInfo(RoomDetail roomDetail) {
        // The room's own title is used only when no class name was passed in.
        if (TextUtils.isEmpty(className)) {
            mtvCenterText.setText(roomDetail.getLiveTitle());
        }
    }

    @Override
    public void onChapterList(List<ChapterEntity> chapters) {
        sectionFragment.getChapterList(chapters);
        markNew(TAB_SECTION, noticeRedDot);
    }

    /**
     * A playback is not started or stopped by the teacher.
     */
    @Override
    public void onLiveStart() {
    }

    @Override
    public void onLiveStop() {
    }

    @Override
    public void onRoomError(String msg) {
        showNoLive(R.string.live_load_failed_title, R.drawable.ht_on_live_stop);
        // The dialog is skipped once the activity is finishing, when it could no longer be shown.
        if (!isFinishing()) {
            showConnectFailDialog();
        }
    }
}
