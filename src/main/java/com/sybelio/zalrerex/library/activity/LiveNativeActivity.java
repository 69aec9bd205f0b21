/*
 * Live-class screen. onCreate reads the intent extras, sets up the three tab pages and the
 * full-screen chat list, then registers itself as the HtSdk event listener. It then starts the
 * live session into containers inherited from BasicHtActivity. Room events arrive through the
 * listener methods; they feed the chat, question and notice fragments and the floating chat list,
 * and raise a red dot on any tab that is not current. hideController, showController and
 * showFullScreenInput are overrides, with isFullScreenMode deciding whether the bottom menu
 * follows the controls. onDestroy clears the listener, releases the SDK and logs the exit event.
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
import android.widget.TextView;

import butterknife.BindView;

import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.broadcast.NetStateReceiver;
import com.zalrerex.sdk.constants.ApiConstants;
import com.zalrerex.sdk.event.DataListener;
import com.zalrerex.sdk.event.ResultListener;
import com.zalrerex.sdk.event.SignalListener;
import com.zalrerex.sdk.event.listener.ChatListener;
import com.zalrerex.sdk.event.listener.MemberTotalListener;
import com.zalrerex.sdk.event.listener.NoticeListener;
import com.zalrerex.sdk.event.listener.QuestionListener;
import com.zalrerex.sdk.event.listener.RollAnnounceListener;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.RollEntity;
import com.zalrerex.sdk.module.RoomDetail;
import com.zalrerex.utils.NetworkUtils2;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.R2;
import com.sybelio.zalrerex.library.consts.MainConsts;
import com.sybelio.zalrerex.library.dialog.VoteBaseDialogFragment;
import com.sybelio.zalrerex.library.fragment.ChatFragment;
import com.sybelio.zalrerex.library.fragment.NoticeFragment;
import com.sybelio.zalrerex.library.fragment.QuestionFragment;
import com.sybelio.zalrerex.library.manager.HtStatisticsManager;
import com.sybelio.zalrerex.library.view.FullScreenChatListView;
import com.sybelio.zalrerex.library.view.FullScreenInputBarView;

import java.util.List;

import org.json.JSONObject;

/**
 * 直播教室: the room page (PPT and whiteboard) with the teacher's camera in a movable window, and
 * the chat, question and notice tabs. Started with the MainConsts extras: the access key
 * (LIVE_ZALREREX_ACCESS_KEY, required), the class name, the course id and the pay page.
 */
public class LiveNativeActivity extends BasicHtActivity implements ChatListener, NoticeListener, QuestionListener,
        MemberTotalListener, RollAnnounceListener, SignalListener, DataListener, NetStateReceiver.NetStateCallback {
    /**
     * Tab indices double as ViewPager positions and match the order of the pages array in
     * onCreate. Reordering one requires reordering the other.
     */
    private static final int TAB_CHAT = 0;
    private static final int TAB_QUESTION = 1;
    private static final int TAB_NOTICE = 2;

    @BindView(R2.id.chat_tab)
    TextView chatTab;
    @BindView(R2.id.question_tab)
    TextView questionTab;
    @BindView(R2.id.notice_tab)
    TextView noticeTab;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.chat_tab_layout)
    RelativeLayout chatTabLayout;
    @BindView(R2.id.question_tab_layout)
    RelativeLayout questionTabLayout;
    @BindView(R2.id.notice_tab_layout)
    RelativeLayout noticeTabLayout;
    @BindView(R2.id.chat_red_dot)
    ImageView chatRedDot;
    @BindView(R2.id.question_red_dot)
    ImageView questionRedDot;
    @BindView(R2.id.notice_red_dot)
    ImageView noticeRedDot;
    @BindView(R2.id.change_tip)
    TextView changeTip;
    @BindView(R2.id.ht_bottom_layout)
    LinearLayout operationContainer;
    @BindView(R2.id.video_visibility_iv)
    ImageView videoVisibleIv;
    @BindView(R2.id.title_bar)
    RelativeLayout titlebarContainer;
    @BindView(R2.id.ht_title_layout)
    LinearLayout mHeaderView;
    @BindView(R2.id.common_header_left_button)
    ImageView mivHeaderBackBtn;
    @BindView(R2.id.common_header_right_button)
    ImageView mivRightHeaderBtn;
    @BindView(R2.id.common_header_center_title)
    TextView mtvCenterText;
    @BindView(R2.id.network_choice_iv)
    ImageView ivNetWorkChoice;
    @BindView(R2.id.ll_input_fullScreen)
    FullScreenInputBarView fullScreenInputBarViewClose;
    @BindView(R2.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R2.id.ht_live_member)
    RelativeLayout mrlTotalNum;
    @BindView(R2.id.tv_memberTotal)
    TextView tvMemberTotal;
    @BindView(R2.id.ht_notices_layout)
    RelativeLayout mNoticesLayout;
    @BindView(R2.id.ht_horizontal_notice_layout)
    LinearLayout mNoticesHLayout;
    @BindView(R2.id.ht_roll_inner_tv)
    TextView mtvNotices;
    @BindView(R2.id.ht_roll_layout)
    LinearLayout mRollLayout;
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
    @BindView(R2.id.ht_fullscreen_chat_listview)
    FullScreenChatListView mChatListView;
    @BindView(R2.id.ht_fullscreen_chat_layout)
    LinearLayout mChatLayout;
    @BindView(R2.id.ll_input_fullScreen_open)
    FullScreenInputBarView fullScreenInputBarViewOpen;
    @BindView(R2.id.fullScreen_openInput_container)
    RelativeLayout fullOperationContainer;
    @BindView(R2.id.ht_online_member)
    TextView mtvOnlineMember;

    /**
     * These references are re-pointed in instantiateItem to the instance the FragmentManager
     * actually attaches. After recreation that can be a restored fragment rather than the one
     * built in onCreate. The event methods call these fields, so they must reach the attached
     * fragments.
     */
    private ChatFragment chatFragment;
    private QuestionFragment questionFragment;
    private NoticeFragment noticeFragment;
    private String accessKey;
    private String className;
    /**
     * True while full-screen input is shown; hideController and showController move the bottom
     * menu only in this mode.
     */
    private boolean isFullScreenMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.ht_playing_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing access key yields null, which is passed unchanged to startLive.
        accessKey = intent.getStringExtra(MainConsts.LIVE_ZALREREX_ACCESS_KEY);
        className = intent.getStringExtra(MainConsts.LIVE_ZALREREX_CLASS_NAME);
        // courseId and payUrl are inherited fields. courseId tags the statistics events on load
        // and exit; payUrl controls both buy-course layouts.
        courseId = intent.getStringExtra(MainConsts.LIVE_ZALREREX_COURSE_ID);
        payUrl = intent.getStringExtra(MainConsts.LIVE_ZALREREX_CLASS_PAY_URL);

        // The intent's class name is the title; when it is empty, onRoomInfo fills in the room's
        // live title instead.
        mtvCenterText.setText(className);
        // The portrait buy layout appears only with a non-empty pay URL. The full-screen one
        // starts hidden and is set in showFullScreenInput.
        mllBuyCoursePortial.setVisibility(TextUtils.isEmpty(payUrl) ? View.GONE : View.VISIBLE);
        mllBuyCourseFullScreen.setVisibility(View.GONE);
        mRollLayout.setVisibility(View.GONE);
        changeTip.setVisibility(View.GONE);
        // The waiting placeholder covers the room until onLiveStart hides it.
        showNoLive(R.string.live_wait_title, R.drawable.ht_on_live_no_start);

        chatFragment = ChatFragment.newInstance(false);
        questionFragment = new QuestionFragment();
        noticeFragment = new NoticeFragment();
        final Fragment[] pages = {chatFragment, questionFragment, noticeFragment};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment already held by the FragmentManager for this
                // position, or a new one from getItem. Checking the type routes whichever one is
                // used into the matching field.
                Object item = super.instantiateItem(container, position);
                if (item instanceof ChatFragment) chatFragment = (ChatFragment) item;
                else if (item instanceof QuestionFragment) questionFragment = (QuestionFragment) item;
                else if (item instanceof NoticeFragment) noticeFragment = (NoticeFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // With the limit equal to the page count (3), no page is destroyed on swipes, so events
        // can reach a tab that is off screen.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both end here, because the click handlers only change the
                // current item.
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the initial item, so the first tab is marked by hand.
        selectTab(TAB_CHAT);

        // Registers the full-screen list with both input bars for the messages this user sends.
        mChatListView.refreshChatData(null);
        // The list reports whether the full-screen chat is shown. The open and closed input bars
        // are kept mutually exclusive to match.
        mChatListView.setRefreshChatViewListener(new FullScreenChatListView.RefreshFullScreenChatViewListener() {
            @Override
            public void refreshFullScreenChatView(boolean isShow) {
                fullScreenInputBarViewOpen.setVisibility(isShow ? View.VISIBLE : View.GONE);
                fullScreenInputBarViewClose.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });
        // The closed-state bar starts hidden whatever the listener last set.
        fullScreenInputBarViewClose.setVisibility(View.GONE);

        HtSdk sdk = HtSdk.getInstance();
        // The activity handles all SDK events itself, through the listener interfaces it
        // implements. onDestroy clears this registration.
        sdk.setEventListener(this);
        // The PPT, camera and desktop containers come from the base class.
        sdk.startLive(this, accessKey, pptContainer, videoViewContainer, desktopVideoContainer);
        sdk.registerHandler(ApiConstants.VOTE_NEW, new ResultListener() {
            @Override
            public void onMessage(JSONObject object) {
                JSONObject args = object.optJSONObject("args");
                // A vote dialog is added only when args are present and the activity is not
                // finishing. commitAllowingStateLoss lets the add go through even after state is
                // saved, at the cost of losing it on restore.
                if (args != null && !isFinishing()) {
                    getSupportFragmentManager().beginTransaction()
                            .add(VoteBaseDialogFragment.newInstance(args.toString()), "vote")
                            .commitAllowingStateLoss();
                }
            }
        });

        updateLayout();
        showTitleBar();
        HtStatisticsManager.onEventInfo(HtStatisticsManager.M_LIVE_ZALREREX, HtStatisticsManager.OP_PAGE_LOADED, courseId);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before release, so the SDK no longer holds this activity as its
        // event listener while it is torn down.
        stopDismissTitleBar();
        HtSdk.getInstance().setEventListener(null);
        HtSdk.getInstance().release();
        HtStatisticsManager.onEventInfo(HtStatisticsManager.M_LIVE_ZALREREX, HtStatisticsManager.OP_PAGE_EXIT, courseId);
        super.onDestroy();
    }

    /**
     * Shared by the waiting, stopped and failed states, which differ only in text and image.
     */
    private void showNoLive(int textRes, int imageRes) {
        mllNoLive.setVisibility(View.VISIBLE);
        mtvNoLive.setText(textRes);
        mIvNoLive.setImageResource(imageRes);
    }

    private void selectTab(int position) {
        // Exactly one tab is selected. Only the newly current tab's red dot is cleared; the other
        // tabs keep theirs.
        chatTab.setSelected(position == TAB_CHAT);
        questionTab.setSelected(position == TAB_QUESTION);
        noticeTab.setSelected(position == TAB_NOTICE);
        if (position == TAB_CHAT) chatRedDot.setVisibility(View.GONE);
        if (position == TAB_QUESTION) questionRedDot.setVisibility(View.GONE);
        if (position == TAB_NOTICE) noticeRedDot.setVisibility(View.GONE);
    }

    /**
     * A red dot on a tab that is not shown when something new arrives for it.
     */
    private void markNew(int tab, ImageView redDot) {
        // Example: a question arriving while the chat tab (0) is current shows the question dot,
        // which clears when tab 1 is selected.
        if (viewPager.getCurrentItem() != tab) {
            redDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void hideController() {
        titlebarContainer.setVisibility(View.GONE);
        operationContainer.setVisibility(View.GONE);
        // Outside full screen the bottom menu stays hidden, as showFullScreenInput left it.
        if (isFullScreenMode) {
            llBottomMenu.setVisibility(View.GONE);
        }
    }

    @Override
    void showController() {
        titlebarContainer.setVisibility(View.VISIBLE);
        operationContainer.setVisibility(View.VISIBLE);
        if (isFullScreenMode) {
            llBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In full screen the chat floats over the page with its own input bar; otherwise the tabs'
     * input bar is used.
     */
    @Override
    public void showFullScreenInput(boolean isVisiable) {
        // Stored first so later hideController and showController calls see the current mode.
        isFullScreenMode = isVisiable;
        fullOperationContainer.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        llBottomMenu.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        // In full screen the floating input replaces the portrait input layout; the two are never
        // both visible.
        vgInputLayout.setVisibility(isVisiable ? View.GONE : View.VISIBLE);
        // Example: full screen with an empty pay URL still keeps the buy layout hidden.
        mllBuyCourseFullScreen.setVisibility(isVisiable && !TextUtils.isEmpty(payUrl) ? View.VISIBLE : View.GONE);
        if (!isVisiable) {
            // Leaving full screen resets both floating input bars.
            fullScreenInputBarViewOpen.reset();
            fullScreenInputBarViewClose.reset();
        }
    }

    /**
     * Changes only the page; onPageSelected then updates the tab state and red dot.
     */
    void onChatTabClick() {
        viewPager.setCurrentItem(TAB_CHAT);
    }

    void onQuestionTabClick() {
        viewPager.setCurrentItem(TAB_QUESTION);
    }

    void onNoticeTabClick() {
        viewPager.setCurrentItem(TAB_NOTICE);
    }

    void onVideoVisibilityClick() {
        // Toggles the camera window. The icon shows the new state (video_off after hiding), and
        // updateLayout runs again because the container's visibility changed.
        boolean visible = videoViewContainer.getVisibility() == View.VISIBLE;
        videoViewContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        videoVisibleIv.setImageResource(visible ? R.mipmap.video_off : R.mipmap.video_on);
        updateLayout();
    }

    // ------------------------------------------------------------- 教室消息

    @Override
    public void receiveChatMessage(ChatEntity chatEntity) {
        // Each chat message goes to both the tab and the full-screen list, so either view is
        // current when shown.
        chatFragment.getChatMessage(chatEntity);
        mChatListView.getChatMessage(chatEntity);
        markNew(TAB_CHAT, chatRedDot);
    }

    @Override
    public void receiveQuestion(QuestionEntity questionEntity) {
        questionFragment.getQuestion(questionEntity);
        markNew(TAB_QUESTION, questionRedDot);
    }

    @Override
    public void receiveNotice(NoticeEntity noticeBean) {
        // A notice also appears in both chat views, but only the notice tab's dot is raised.
        noticeFragment.getNotice(noticeBean);
        chatFragment.getChatMessage(noticeBean);
        mChatListView.getChatMessage(noticeBean);
        markNew(TAB_NOTICE, noticeRedDot);
    }

    @Override
    public void receiveRollAnnounce(RollEntity rollEntity) {
        // Empty roll content hides the roll bar; the text is set either way.
        mRollLayout.setVisibility(TextUtils.isEmpty(rollEntity.getContent()) ? View.GONE : View.VISIBLE);
        mtvNotices.setText(rollEntity.getContent());
    }

    @Override
    public void updateMemberTotal(int totalNum) {
        // Both member counters show the same number.
        tvMemberTotal.setText(String.valueOf(totalNum));
        mtvOnlineMember.setText(String.valueOf(totalNum));
    }

    @Override
    public void onLiveStart() {
        mllNoLive.setVisibility(View.GONE);
    }

    @Override
    public void onLiveStop() {
        showNoLive(R.string.live_stop_title, R.drawable.ht_on_live_stop);
    }

    @Override
    public void onRoomError(String msg) {
        // The failure placeholder always shows. The dialog is shown only while the activity is not
        // finishing, since showing a dialog on a finishing activity can fail.
        showNoLive(R.string.live_load_failed_title, R.drawable.ht_on_live_stop);
        if (!isFinishing()) {
            showConnectFailDialog();
        }
    }

    @Override
    public void onRoomInfo(RoomDetail roomDetail) {
        // The intent title takes precedence; the room title only fills an empty one.
        if (TextUtils.isEmpty(className)) {
            mtvCenterText.setText(roomDetail.getLiveTitle());
        }
    }

    /**
     * A live class has no chapters.
     */
    @Override
    public void onChapterList(List<ChapterEntity> chapters) {
    }

    @Override
    public void onNetStateChanged() {
        // Only the tip follows the network: it is hidden when the network is available, and
        // otherwise shows not_connect.
        boolean available = NetworkUtils2.isNetworkAvailable(this);
        changeTip.setVisibility(available ? View.GONE : View.VISIBLE);
        if (!available) {
            changeTip.setText(R.string.not_connect);
        }
    }
}
