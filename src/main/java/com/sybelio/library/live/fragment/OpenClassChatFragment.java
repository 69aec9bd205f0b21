/*
 * Hosts the chat panel of an open-class live or playback screen: the chat list with pull-to-load,
 * the tap-to-type input, a notice marquee, a button that hides other students' messages and a
 * popup for picking the video stream line. Chat data flows from OpenClassChatPresenter into
 * updateListView, which fills OpenClassChatAdapter and then positions the list. Room state, notice
 * text and stream lines are all read from the static LiveCourseGlobalConfig.LIVE_INFO rather than
 * passed in. User actions (typing, sending, changing line) are forwarded to the
 * OpenClassChatFragmentListener set by the host. The automatic line-switch watcher can change the
 * selected line on its own through notification().
 */
package com.sybelio.library.live.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.LiveOpenClassActivity;
import com.sybelio.library.live.adapter.IChatListView;
import com.sybelio.library.live.adapter.OpenClassChatAdapter;
import com.sybelio.library.live.beans.LiveCheckItem;
import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.fragment.event.OpenClassChatFragmentEvent;
import com.sybelio.library.live.manager.autoswitchline.AutomaticSwitchLineManager;
import com.sybelio.library.live.manager.autoswitchline.AutomaticSwitchLineWatcher;
import com.sybelio.library.live.manager.autoswitchline.ConcreteAutomaticSwitchLineWatched;
import com.sybelio.library.live.presenter.OpenClassChatPresenter;
import com.sybelio.library.live.socket.kodec.LiveConfig;
import com.sybelio.library.live.socket.kodec.LiveStatus;
import com.sybelio.library.live.socket.kodec.Notice;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.context.ScreenUtils;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.MarqueeTextView;
import com.sybelio.library.live.widget.base.BaseFragment;
import com.sybelio.library.live.widget.common.LivePopupCheckWindow;
import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybelio.library.pulltorefresh.internal.Mode;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.Utils;

import java.util.List;

/**
 * Besides its UI role, the fragment is the presenter's chat list view, the line-switch watcher,
 * the pull-to-refresh listener and the event-center handler, so all of those callbacks share the
 * same fields.
 */
@NBSInstrumented
public class OpenClassChatFragment extends BaseFragment implements View.OnClickListener, IChatListView, AutomaticSwitchLineWatcher, PullToRefreshListView.RefreshListener, EventCenterManager.OnHandleEventListener {

    private static final String TAG = "OpenClassChatFragment";
    private TextView chatInputText;
    private RelativeLayout rlSend;
    private LinearLayout llInput;
    private LinearLayout llShieldMessage;
    private LinearLayout llSwitchLine;
    private ImageView ivShieldMessage;
    private TextView tvShieldMessage;
    private ImageView ivSwitchLine;
    private TextView tvSwitchLine;

    /**
     * Index into LIVE_INFO.liveConfig.stream_items of the line currently selected; starts at 0 and
     * is changed by the popup, the automatic switcher or nothing else.
     */
    private int currntUrlIndex;

    private TextView tvSend;

    /**
     * 切换流弹出框
     */
    private LivePopupCheckWindow linePopupWindow;

    /**
     * 说明 列表
     */
    private PullToRefreshListView mListView;
    private OpenClassChatAdapter mAdapter;
    private OpenClassChatPresenter mPresenter;
    /**
     * 下拉刷新/加载
     */
    private Mode mCurrentMode = Mode.BOTH;
    /**
     * Set from setPullToRefreshEnable; when true, a pull from the start just closes the refresh
     * header instead of requesting another page.
     */
    private boolean mNotAnyMore = false;
    /**
     * Remembered so that onStartChat, which rebuilds the input click handler, keeps the input
     * locked after a mute.
     */
    private boolean disabledMsg = false;
    /**
     * Set when onStartChat arrives before the views exist, so onViewCreated can run it later.
     */
    private boolean autoStarted = false;

    /**
     * 是否开启屏蔽其他同学信息
     */
    private boolean isFilterOthersStudentChat = false;
    private RelativeLayout root;
    private View noticeView;
    private MarqueeTextView tvNotice;
    private ImageView tvIv2;
    /**
     * Last text passed to setChatInputText; checkChatBtn decides the send button state from this,
     * not from the TextView.
     */
    private String chatMsg = "";
    private AutomaticSwitchLineManager automaticSwitchLineManager;
    private OpenClassChatFragmentListener listener;

    public OpenClassChatFragmentListener getListener() {
        return listener;
    }

    public void setListener(OpenClassChatFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager exists only when auto line switching is supported; onHandleEvent and
        // refreshLineInfo check the same flag before touching it.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
            automaticSwitchLineManager = new AutomaticSwitchLineManager(getActivity(), true);
        }
        // 自动切换线路
        ConcreteAutomaticSwitchLineWatched.getInstance().addAutomaticSwitchLineWatcher(this);
    }

    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        return new OpenClassChatFragmentEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.open_class_chat_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before addEventListener runs below, because that method calls
        // into it.
        mPresenter = new OpenClassChatPresenter(this);

        // 根布局
        root = (RelativeLayout) view.findViewById(R.id.root);
        // 通知view
        noticeView = view.findViewById(R.id.view_notice);
        // 通知左小喇叭
        tvIv2 = (ImageView) view.findViewById(R.id.iv2);
        // 跑马灯控件
        tvNotice = (MarqueeTextView) view.findViewById(R.id.live_tv_notice);
        tvNotice.setMaxLines(2);

        // 聊天列表区域布局
        mListView = (PullToRefreshListView) view.findViewById(R.id.live_pull_to_refresh_listview);

        llInput = (LinearLayout) view.findViewById(R.id.ll_input);
        chatInputText = (TextView) view.findViewById(R.id.chat_input_text);
        llInput.setOnClickListener(this);
        rlSend = (RelativeLayout) view.findViewById(R.id.rl_send);
        rlSend.setOnClickListener(this);
        tvSend = (TextView) view.findViewById(R.id.tv_send);

        // 屏蔽其他同学
        llShieldMessage = (LinearLayout) view.findViewById(R.id.ll_pingbi);
        llShieldMessage.setOnClickListener(this);
        ivShieldMessage = (ImageView) view.findViewById(R.id.iv_pingbi);
        tvShieldMessage = (TextView) view.findViewById(R.id.tv_pingbi);
        //切换线路
        llSwitchLine = (LinearLayout) view.findViewById(R.id.ll_switch_line);
        llSwitchLine.setOnClickListener(this);
        ivSwitchLine = (ImageView) view.findViewById(R.id.iv_switch_line);
        tvSwitchLine = (TextView) view.findViewById(R.id.tv_switch_line);

        // 初始化聊天列表相关
        mAdapter = new OpenClassChatAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setRefreshListener(this);

        // Subscribes to screen switch and RTMP start events; the matching removal happens in
        // onDestroy.
        addEventListener();

        if (autoStarted) {
            autoStarted = false;
            onStartChat();
        }

        // Applies the current room state and notice at once, since updates that came before the
        // view existed were not shown.
        showLiveStateView();
        showNotice();
    }

    // 当直播状态刷新后，去获取聊天列表
    public void onStartChat() {
        // If the fragment is not attached or its views do not exist yet, the start is only remembered.
        // onViewCreated replays it once the views exist, so a live-status update that arrives
        // early is not lost.
        if (!isAdded() || mListView == null) {
            autoStarted = true;
            return;
        }
        showLiveStateView();
        // Playback has no live chat to fetch: the input row is hidden and pulling is disabled,
        // matching onRefresh, which also skips requests for playback.
        if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveCourseGlobalConfig.courseVideoType)) {
            llInput.setVisibility(View.GONE);
            mListView.setMode(Mode.DISABLED);
        } else {
            if (mPresenter != null) {
                // Clears the presenter's paging state, shows the refreshing header and asks for
                // the first page; the result comes back through updateListView.
                mPresenter.resetChatStatus();
                mListView.setRefreshing(Mode.PULL_FROM_START);
                mPresenter.requestChatList();
            }
            chatInputText.setVisibility(View.VISIBLE);
            if(disabledMsg){
                chatInputText.setOnClickListener(null);
            }else {
                chatInputText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissLineView();
                        if (listener != null) {
                            listener.onTouchInput();
                        }
                    }
                });
            }
        }
    }

    // 根据数据量，设置下拉加载后listview的高亮位置
    @Override
    public void updateListView(final List list) {
        if (mAdapter == null || !isAdded()) {
            return;
        }
        // lastPostion is how many rows this update added. Example: 20 rows before and 40 now give
        // 20, so after a pull from the start the list is placed at row 20, offset by the
        // live_list_view_postion_y dimension; otherwise it jumps to the last row.
        mListView.onRefreshComplete();
        final int lastSize = mAdapter.getLastSize();
        final int newSize = list.size();
        final int lastPostion = newSize - lastSize;
        mAdapter.setList(list);
        mAdapter.setLastSize(newSize);
        mAdapter.notifyDataSetChanged();

        // Positioning is delayed 400 ms so the list has laid out the new rows; the fragment may be
        // destroyed in that time, which nulls mAdapter, hence the repeated check.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null || !isAdded()) {
                    return;
                }
                if (mCurrentMode == Mode.PULL_FROM_START && lastPostion != 0) {
                    ((ListView) mListView.getRefreshableView()).setSelectionFromTop(lastPostion, getResources().getDimensionPixelSize(R.dimen.live_list_view_postion_y));
                } else {
                    ((ListView) mListView.getRefreshableView()).setSelection(mAdapter.getCount() - 1);
                }
                // Back to the default so a later non-pull update scrolls to the bottom.
                mCurrentMode = Mode.BOTH;
            }
        }, 400);
    }

    @Override
    public void updateChatNumber(int number) {

    }

    // 下拉加载请求
    @Override
    public void onRefresh(ListView refreshView, Mode mode) {
        //回放不需要接口请求
        if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveCourseGlobalConfig.courseVideoType)) {
            return;
        }
        // Only pulls from the start load more; mCurrentMode is recorded so updateListView can keep
        // the user's place instead of jumping to the bottom.
        if (mode == Mode.PULL_FROM_START) {
            if (mPresenter != null) {
                mCurrentMode = mode;
                // 如果没有更多数据了
                if (mNotAnyMore) {
                    mListView.onRefreshComplete();
                } else {
                    mPresenter.requestChatList();
                }
            }
        }
    }

    // 判断是否隐藏当前Fragment
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Dims the switch-line button to 0.6 alpha unless the room can play: started with the teacher
     * online, or not started or stopped with the assistant online. In the dimmed case any open
     * line popup is closed. The alpha is visual only; onClick repeats the same test before opening
     * the popup.
     */
    public void showLiveStateView() {
        if (!CourseVideoType.OPEN_CLASS_LIVE.equals(LiveCourseGlobalConfig.courseVideoType)) {
            return;
        }
        LiveStatus liveStatus = LiveCourseGlobalConfig.LIVE_INFO.liveStatus;
        if (liveStatus == null) {
            llSwitchLine.setAlpha(0.6f);
            return;
        }
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("status :" + liveStatus.name());
        }
        if (LiveStatus.LIVE_STATUS_START.equals(liveStatus) && LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
            llSwitchLine.setAlpha(1.0f);
        } else if (((LiveStatus.LIVE_STATUS_NOT_START.equals(liveStatus) || LiveStatus.LIVE_STATUS_STOP.equals(liveStatus)))
                && LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState)) {
            llSwitchLine.setAlpha(1.0f);
        } else {
            //房间状态改变切换线选中状态改变
            llSwitchLine.setAlpha(0.6f);
            dismissLineView();
        }
    }

    // 事件处理
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        // Exceptions here, such as a bad cast of mObject, are printed and swallowed so the event
        // center is not interrupted.
        try {
            if (message.mEvent == LiveEventMessageData.EVNET_MESSAGE_SWITCH_SCREEN) {//列表数据加载
                // A screen switch re-renders the rows and, after the same 400 ms delay as
                // updateListView, scrolls to the newest one.
                mAdapter.notifyDataSetChanged();
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter == null || !isAdded()) {
                            return;
                        }
                        ((ListView) mListView.getRefreshableView()).setSelection(mAdapter.getCount() - 1);
                    }
                }, 400);
            } else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_START_PLAY_RTMP) {
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
                    // The RTMP start event carries the LiveConfig; its lines are handed to the
                    // switch manager, which then returns to the line chosen last time.
                    LiveConfig config = (LiveConfig) message.mObject;
                    automaticSwitchLineManager.setStreamItems(config.stream_items);//需要显示的线路设置
                    automaticSwitchLineManager.recoverLastLine(true);//切换到上次选中的线路
                }
                // Re-highlights currntUrlIndex in the popup if one is open.
                updateLineLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotice() {
        // The notice is hidden when missing or its content is empty; with a link it shows the icon
        // and stores the link in the view's tag, which onClick reads to open a web view.
        Notice liveInfo = LiveCourseGlobalConfig.LIVE_INFO.notice;
        if (liveInfo == null) {
            dismissNotice();
        } else {
            if (TextUtils.isEmpty(liveInfo.notice_content)) {
                dismissNotice();
            } else {
                noticeView.setVisibility(View.VISIBLE);
                tvNotice.setText(liveInfo.notice_content);
                if (TextUtils.isEmpty(liveInfo.notice_link)) {
                    tvIv2.setVisibility(View.GONE);
                    noticeView.setOnClickListener(null);
                } else {
                    tvIv2.setVisibility(View.VISIBLE);
                    noticeView.setOnClickListener(this);
                    noticeView.setTag(liveInfo.notice_link);
                }
            }
        }
    }

    public void dismissNotice() {
        noticeView.setVisibility(View.GONE);
    }

    @Override
    public void setPullToRefreshEnable(boolean enable) {
        // enable false means no more pages: mNotAnyMore becomes true and onRefresh stops
        // requesting. The three labels get the same string whatever enable is.
        mNotAnyMore = !enable;
        mListView.setPullLabel(getString(R.string.live_pull_to_no_anymore));
        mListView.setRefreshingLabel(getString(R.string.live_pull_to_no_anymore));
        mListView.setReleaseLabel(getString(R.string.live_pull_to_no_anymore));
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before the presenter is destroyed and nulled, because
        // delEventListener calls mPresenter.
        delEventListener();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (chatInputText != null) {
            chatInputText.setOnClickListener(null);
        }
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
        // Unregisters from the shared line-switch subject that onCreate registered with, so
        // notification() is not called on a dead fragment.
        ConcreteAutomaticSwitchLineWatched.getInstance().removeAutomaticoSwitchLineWatcher(this);
        if (automaticSwitchLineManager != null) {
            automaticSwitchLineManager = null;
        }
    }

    /**
     * 监听事件
     */
    private void addEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(getClass().getSimpleName(), "addEventListener");
        }
        mPresenter.addEventListener();
        EventCenterManager.addEventListener(LiveEventMessageData.EVNET_MESSAGE_SWITCH_SCREEN, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_START_PLAY_RTMP, this);
    }

    /**
     * 删除监听事件
     */
    private void delEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(getClass().getSimpleName(), "deleteEventListener");
        }
        mPresenter.delEventListener();
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVNET_MESSAGE_SWITCH_SCREEN, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_START_PLAY_RTMP, this);
    }

    /**
     * 禁止发言后，发言状态情况
     */
    @Override
    public void disabledMsg(boolean disabledMsg, String hint) {
        // Muted: the text is cleared, the hint is set to the given text, both colors turn to the
        // disabled color, taps are ignored and the host activity clears its own input and hides
        // the keyboard. The host must be LiveOpenClassActivity or these casts fail. Unmuted
        // restores the normal color, default hint and tap handler.
        this.disabledMsg = disabledMsg;
        if (disabledMsg) {
            int disabledColor = ContextCompat.getColor(getActivity(), R.color.live_input_font_disabled);
            chatInputText.setText("");
            chatInputText.setHint(hint);
            chatInputText.setTextColor(disabledColor);
            chatInputText.setHintTextColor(disabledColor);
            chatInputText.setOnClickListener(null);
            ((LiveOpenClassActivity) getActivity()).clearInput();
            ((LiveOpenClassActivity) getActivity()).onKeyboardHideAction();

        } else {
            int normalColor = ContextCompat.getColor(getActivity(), R.color.live_input_font);
            chatInputText.setText("");
            chatInputText.setHint("输入内容");
            chatInputText.setTextColor(normalColor);
            chatInputText.setHintTextColor(normalColor);
            chatInputText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissLineView();
                    if (listener != null) {
                        listener.onTouchInput();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Sends only when the box has text and a listener is set; clearing the box after sending
        // is left to the listener side.
        if (v == rlSend) {
            if (!TextUtils.isEmpty(chatInputText.getText()) && listener != null) {
                listener.onChatSendMsg(chatInputText.getText().toString());
            }

        } else if (v == llShieldMessage) {
            // Toggles the filter, passes it to the presenter, swaps icon, label and color, reports
            // the change and shows a toast through the host activity.
            isFilterOthersStudentChat = !isFilterOthersStudentChat;
            mPresenter.setFilterOtherStudentChat(isFilterOthersStudentChat);
            if (isFilterOthersStudentChat) {
                ivShieldMessage.setBackgroundResource(R.drawable.yi_ping_bi);
                tvShieldMessage.setText("已屏蔽");
                tvShieldMessage.setTextColor(Color.parseColor("#828D9D"));
                LiveLogReportManager.reportReportLog(LiveLogReportType.CHAT_SHIELD_ON);
                ((LiveOpenClassActivity) getActivity()).openClassTipsView.toastViewManager.showToastView("已屏蔽其他同学的聊天");
            } else {
                ivShieldMessage.setBackgroundResource(R.drawable.ping_bi);
                tvShieldMessage.setText("屏蔽");
                tvShieldMessage.setTextColor(Color.parseColor("#ffff9933"));
                LiveLogReportManager.reportReportLog(LiveLogReportType.CHAT_SHIELD_OFF);
                ((LiveOpenClassActivity) getActivity()).openClassTipsView.toastViewManager.showToastView("已显示其他同学的聊天");
            }
            dismissLineView();
        } else if (v == llSwitchLine) {

            // Same room-state test as showLiveStateView; a tap toggles the popup, and in any other
            // state it does nothing.
            LiveStatus liveStatus = LiveCourseGlobalConfig.LIVE_INFO.liveStatus;
            if (LiveStatus.LIVE_STATUS_START.equals(liveStatus) && LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
                if (null == linePopupWindow || !linePopupWindow.isShowing()) {
                    showlineView();
                } else {
                    dismissLineView();
                }
            } else if (((LiveStatus.LIVE_STATUS_NOT_START.equals(liveStatus) || LiveStatus.LIVE_STATUS_STOP.equals(liveStatus)))
                    && LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState)) {
                if (null == linePopupWindow || !linePopupWindow.isShowing()) {
                    showlineView();
                } else {
                    dismissLineView();
                }
            }
        } else if (v == noticeView) {
            LiveLogReportManager.reportReportLog(LiveLogReportType.NOTICE_CLICK);
            SystemUtil.openWebView(getActivity(), (String) noticeView.getTag(), "");
        }
    }

    // 显示线路
    private void showlineView() {
        // Bails out unless the room can play, lines exist and the activity is still usable. For
        // example, a not-started room with the assistant online passes the click test in onClick
        // but stops here, because isReadyPlay accepts only started, or stopped with the assistant
        // online.
        if (!isReadyPlay()) {
            return;
        }
        LiveConfig config = LiveCourseGlobalConfig.LIVE_INFO.liveConfig;
        if (config == null || config.stream_items == null) {
            return;
        }
        if (config.stream_items.size() == 0) {
            return;
        }
        if (null == llSwitchLine) {
            return;
        }
        if (SystemUtil.isActivityInviladate(getActivity())) {
            return;
        }
        // A new popup is built on each open; dismissLineView drops it, so the null check in
        // onClick reopens it next time.
        linePopupWindow = LivePopupCheckWindow.createLiveLine(getActivity(), config.stream_items);

        linePopupWindow.setCheckListener(new LivePopupCheckWindow.LivePopupCheckListener<LiveCheckItem<StreamItem>>() {
            @Override
            public void onClickItem(int index, LiveCheckItem<StreamItem> url) {
                if (!isReadyPlay()) {
                    return;
                }
                // Picking the line already in use, or picking while the room cannot play, changes
                // nothing.
                if (currntUrlIndex == index) {
                    return;
                }
                currntUrlIndex = index;
                refreshLineInfo();
            }
        });
        linePopupWindow.showAtLocation(llSwitchLine);
        updateLineLayout();
    }

    // 刷新线路信息
    private void refreshLineInfo() {
        LiveConfig config = LiveCourseGlobalConfig.LIVE_INFO.liveConfig;
        // Keeps the index inside stream_items: with 3 lines an index of 3 returns without
        // notifying anyone. liveConfig itself is assumed non-null here.
        if (config.stream_items.size() <= currntUrlIndex) {
            return;
        }
        if (listener != null) {
            // The host switches the player; when auto switching is on, the chosen line_type is
            // also stored so recoverLastLine can return to it.
            listener.changeVideoLine(currntUrlIndex, config.stream_items.get(currntUrlIndex));
        }
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
            automaticSwitchLineManager.storeLineType(true, config.stream_items.get(currntUrlIndex).line_type);
        }
        updateLineLayout();
    }

    /**
     * True when the room is started, or stopped with the assistant teacher online; in every other
     * state it is false.
     */
    public boolean isReadyPlay() {
        if (LiveStatus.LIVE_STATUS_START.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus)) {
            return true;
        }
        if (LiveStatus.LIVE_STATUS_STOP.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus)) {
            if (LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState)) {
                return true;
            }
        }
        if (LiveStatus.LIVE_STATUS_START.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus)) {
            if (LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
                return true;
            }
        }
        return false;
    }

    // 刷新布局
    private void updateLineLayout() {
        if (linePopupWindow != null) {
            linePopupWindow.chooseItem(currntUrlIndex);
        }
    }

    // 消失线路
    private void dismissLineView() {
        // Nulling the field is what lets onClick and showlineView tell that no popup is open.
        if (linePopupWindow != null) {
            linePopupWindow.dismiss();
            linePopupWindow = null;
        }
    }

    public void resetLayoutParams(OpenClassLayoutData layoutData) {
        // The Big and Small values are used for landscape and portrait respectively.
        int shieldIconDiameterBig = ScreenUtils.dp2px(getActivity(), 18);
        int shieldTextSizeBig = ScreenUtils.sp2px(getActivity(), 10);
        int shieldIconDiameterSmall = ScreenUtils.dp2px(getActivity(), 26);
        int shieldTextSizeSmall = ScreenUtils.sp2px(getActivity(), 11);
        int normalScreenMargin  = ScreenUtils.dp2px(getActivity(), 10);
        int normalList  = ScreenUtils.dp2px(getActivity(), 6);
        if (layoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            LinearLayout.LayoutParams llPingBiLayoutParams = (LinearLayout.LayoutParams) llShieldMessage.getLayoutParams();
            Paint textpaint = new Paint();
            // In portrait the shield button is fixed to the width of the longer label onClick
            // switches to, measured at 11sp, so toggling between the two labels keeps the same
            // width.
            float textSize = Utils.sp2px (11);
            textpaint.setTextSize(textSize);
            int with = (int) textpaint.measureText("已屏蔽");
            llPingBiLayoutParams.width = with;
            llPingBiLayoutParams.leftMargin = normalScreenMargin;
            llShieldMessage.setLayoutParams(llPingBiLayoutParams);

            LinearLayout.LayoutParams pingBiLayoutParams = (LinearLayout.LayoutParams) ivShieldMessage.getLayoutParams();
            pingBiLayoutParams.width = shieldIconDiameterSmall;
            pingBiLayoutParams.height = shieldIconDiameterSmall;
            ivShieldMessage.setLayoutParams(pingBiLayoutParams);

            tvShieldMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, shieldTextSizeSmall);

            LinearLayout.LayoutParams qiehuanyuanhuaLayoutParams = (LinearLayout.LayoutParams) llSwitchLine.getLayoutParams();
            qiehuanyuanhuaLayoutParams.leftMargin = normalScreenMargin;
            llSwitchLine.setLayoutParams(qiehuanyuanhuaLayoutParams);

            LinearLayout.LayoutParams qiehuanyuanhualinLayoutParams = (LinearLayout.LayoutParams) ivSwitchLine.getLayoutParams();
            qiehuanyuanhualinLayoutParams.width = shieldIconDiameterSmall;
            qiehuanyuanhualinLayoutParams.height = shieldIconDiameterSmall;
            ivSwitchLine.setLayoutParams(qiehuanyuanhualinLayoutParams);

            tvSwitchLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, shieldTextSizeSmall);

            // The send button is shown only in portrait; in landscape it is hidden.
            rlSend.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams llPingBiLayoutParams = (LinearLayout.LayoutParams) llShieldMessage.getLayoutParams();
            llPingBiLayoutParams.leftMargin = normalList;
            llShieldMessage.setLayoutParams(llPingBiLayoutParams);

            LinearLayout.LayoutParams pingbiLayoutParams = (LinearLayout.LayoutParams) ivShieldMessage.getLayoutParams();
            pingbiLayoutParams.width = shieldIconDiameterBig;
            pingbiLayoutParams.height = shieldIconDiameterBig;
            ivShieldMessage.setLayoutParams(pingbiLayoutParams);

            tvShieldMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, shieldTextSizeBig);

            LinearLayout.LayoutParams qiehuanyuanhuaLayoutParams = (LinearLayout.LayoutParams) llSwitchLine.getLayoutParams();
            qiehuanyuanhuaLayoutParams.leftMargin = normalList;
            llSwitchLine.setLayoutParams(qiehuanyuanhuaLayoutParams);

            LinearLayout.LayoutParams qiehuanyuanhualinLayoutParams = (LinearLayout.LayoutParams) ivSwitchLine.getLayoutParams();
            qiehuanyuanhualinLayoutParams.width = shieldIconDiameterBig;
            qiehuanyuanhualinLayoutParams.height = shieldIconDiameterBig;
            ivSwitchLine.setLayoutParams(qiehuanyuanhualinLayoutParams);

            tvSwitchLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, shieldTextSizeBig);

            rlSend.setVisibility(View.GONE);
        }
    }

    /**
     * 设置按钮是否可用
     */
    public void setEnable(boolean enable){
        // Disables the shield, switch-line and send text views together; the input box is not
        // affected.
        llShieldMessage.setEnabled(enable);

        llSwitchLine.setEnabled(enable);

        tvSend.setEnabled(enable);
    }

    public String getChatInputText() {
        return chatInputText.getText().toString();
    }

    public void setChatInputText(String msg) {
        this.chatMsg = msg;
        chatInputText.setText(msg);
        // The send button's look and enabled state follow the text passed here, not later edits of
        // the TextView.
        checkChatBtn();
    }

    private void checkChatBtn() {
        if (TextUtils.isEmpty(chatMsg)) {
            rlSend.setBackgroundResource(R.drawable.open_class_chat_send_disenable_bg);
            tvSend.setTextColor(Color.parseColor("#CCCCCC"));
            rlSend.setEnabled(false);
        } else {
            rlSend.setBackgroundResource(R.drawable.open_class_chat_send_enable_bg);
            tvSend.setTextColor(Color.parseColor("#FFFFFF"));
            rlSend.setEnabled(true);
        }
    }

    @Override
    public void notification() {
        // Called by the line-switch subject; only when the manager reports the cycle ended is its
        // chosen line applied through refreshLineInfo, as if picked by hand, and a toast names the
        // new line.
        if (automaticSwitchLineManager.isEndForCycle()) {
            currntUrlIndex = automaticSwitchLineManager.getLineIndex();
            refreshLineInfo();
            Toast.makeText(getActivity(), getResources().getString(R.string.line_tip) + automaticSwitchLineManager.getLineName(currntUrlIndex), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Implemented by the host to open the keyboard input, send a message and change the player's
     * stream line.
     */
    public interface OpenClassChatFragmentListener {

        void onTouchInput();

        void onChatSendMsg(String msg);

        void changeVideoLine(int currntUrlIndex2, StreamItem streamItem);

    }

}
