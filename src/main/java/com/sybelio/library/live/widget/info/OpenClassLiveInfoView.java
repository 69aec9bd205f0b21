/*
 * Builds the tabbed side panel of an open-class live room, which holds one chat fragment and two
 * rank fragments (star and answer) in a shared container. injectActivity must run first: it
 * inflates the layout, finds or creates the three fragments by tag in the activity's
 * FragmentManager, shows chat and wires the tab clicks. A tab click restyles the tab headers in
 * onClick and then swaps fragments in onTypeSelected, while resetToChat and onShowChat do the same
 * for the chat tab without a click. Orientation and full-screen switches read the inherited
 * openClassLayoutData and then resize, reposition or hide the panel. Chat fragment callbacks are
 * forwarded to an optional OpenClassLiveInfoViewListener.
 */
package com.sybelio.library.live.widget.info;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.LiveOpenClassActivity;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.fragment.OpenClassChatFragment;
import com.sybelio.library.live.fragment.OpenClassRankFragment;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.base.BaseEventObserverRelativeLayout;
import com.sybelio.library.live.widget.base.BasePermissionActivity;
import com.sybelio.library.live.widget.info.event.OpenClassLiveInfoViewEvent;

/**
 * The view is its own click listener for the three tab headers and is also the chat fragment's
 * listener, so callbacks from the chat fragment arrive in the override methods below.
 */
@NBSInstrumented
public class OpenClassLiveInfoView extends BaseEventObserverRelativeLayout implements View.OnClickListener, OpenClassChatFragment.OpenClassChatFragmentListener {

    /**
     * Tab codes passed to onTypeSelected; any other value, such as the 0 left by an unmatched
     * click, changes no fragment.
     */
    public final static int TYPE_CHAT       = 100;
    public final static int TYPE_STAR       = 101;
    public final static int TYPE_ANSWER     = 102;

    /**
     * Tags under which the fragments are registered. injectActivity looks them up first, so
     * fragments restored by the FragmentManager are reused rather than added twice, and
     * resetToChat and onTypeSelected fetch fragments only through these tags.
     */
    public final static String TAG_CHAT_FRAGMENT = "chat_fragment";
    public final static String TAG_STAR_FRAGMENT = "star_fragment";
    public final static String TAG_ANSWER_FRAGMENT = "answer_fragment";

    /**
     * Header row holding the three tabs; it is shown in portrait and gone in landscape, where only
     * chat is reachable.
     */
    public RelativeLayout           tabLayout;

    public RelativeLayout           chatTabLayout;
    private ImageView               ivChatTabBg;
    private TextView                tvChatTab;
    private View                    chatLine;
    /**
     * Divider on the panel's left edge, visible only in landscape when the panel sits beside the
     * video.
     */
    private View                    infoContainerLayoutLeftLine;

    private RelativeLayout          starTabLayout;
    private ImageView               ivStarTabBg;
    private TextView                tvStarTab;
    private View                    starLine;

    private RelativeLayout          answerTabLayout;
    private ImageView               ivAnswerTabBg;
    private TextView                tvAnswerTab;
    private View                    answerLine;
    private RelativeLayout          fragmentContainer;

    /**
     * Set in injectActivity and cleared in onDestroy. chatEnable, getChatInputText and
     * setChatInputText use chatFragment without a null check, so they need injectActivity to have
     * run and onDestroy not yet.
     */
    private OpenClassChatFragment chatFragment;
    private OpenClassRankFragment starFragment;
    private OpenClassRankFragment answerFragment;

    /**
     * Stays null until setLiveInfoViewListener is called; until then the forwarded chat events are
     * dropped.
     */
    private OpenClassLiveInfoViewListener liveInfoViewListener;

    public void setLiveInfoViewListener(OpenClassLiveInfoViewListener liveInfoViewListener) {
        this.liveInfoViewListener = liveInfoViewListener;
    }

    public OpenClassLiveInfoView(Context context) {
        super(context);
    }

    public OpenClassLiveInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the panel to the chat tab and starts the chat. executePendingTransactions runs the
     * show committed by resetToChat right away, so isVisible reflects it; otherwise the
     * asynchronous commit could still be pending and onStartChat would be skipped.
     */
    public void onStartInfoView() {
        resetToChat();
        activity.getFragmentManager().executePendingTransactions();
        if (chatFragment.isVisible()) {
            chatFragment.onStartChat();
        }
    }

    public void chatEnable(boolean enable) {
        chatFragment.setEnable(enable);
    }

    /**
     * Lays the panel out for the orientation in openClassLayoutData. In portrait it fills the
     * width under the video, with a top margin equal to getPreviewPortraitHeight (600 puts its top
     * edge 600 px down), tabs shown and the left divider hidden. In landscape it aligns
     * bottom-right at getInfoViewLandscapeWidth, hides the tabs and forces the chat tab, since no
     * tab header remains for leaving a rank list.
     */
    @Override
    public void onSwitchScreenOrientation() {

        // This undoes a GONE set by onSwitchFullScreen, then shows or dismisses the chat notice
        // for the new orientation.
        setVisibility(VISIBLE);
        showNotice();
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {

            RelativeLayout.LayoutParams chatLayoutlayoutParams = ((RelativeLayout.LayoutParams)getLayoutParams());
            chatLayoutlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tabLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.setMargins(0, openClassLayoutData.getPreviewPortraitHeight(), 0, 0);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);

            infoContainerLayoutLeftLine.setVisibility(INVISIBLE);
        } else {

            infoContainerLayoutLeftLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tabLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams1.setMargins(0, 0, 0, 0);
            layoutParams1.width = openClassLayoutData.getInfoViewLandscapeWidth();
            layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams1);

            // The tabs are hidden in landscape, so chat must be the fragment on screen.
            resetToChat();
        }
        // The chat fragment resizes its own content from the same layout data.
        if (chatFragment != null) {
            chatFragment.resetLayoutParams(openClassLayoutData);
        }
    }

    /**
     * Only acts in landscape; in portrait the panel keeps its place below the video. When the
     * preview goes full screen the panel becomes GONE and the activity swaps its close arrow for
     * an open arrow. Otherwise the landscape size is restored, the arrows swap back and the panel
     * reappears. The casts need the injected activity to be a LiveOpenClassActivity.
     */
    @Override
    public void onSwitchFullScreen() {
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        if (openClassLayoutData.isPreviewFullscrean()) {
            ((LiveOpenClassActivity)activity).dismissArrowCloseView();
            ((LiveOpenClassActivity)activity).showArrowOpenView();
            setVisibility(View.GONE);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.width = openClassLayoutData.getInfoViewLandscapeWidth();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((LiveOpenClassActivity)activity).dismissArrowOpenView();
            ((LiveOpenClassActivity)activity).showArrowCloseView();
            setVisibility(View.VISIBLE);
        }
        // This runs after either branch; in the full-screen branch the params are unchanged, so it
        // only requests a new layout.
        setLayoutParams(layoutParams);
    }

    /**
     * Each call builds a new OpenClassLiveInfoViewEvent for the base observer class.
     */
    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        return new OpenClassLiveInfoViewEvent();
    }

    /**
     * Inflates the panel into this view and attaches the fragments; this must come before every
     * other call that touches the views or fragments.
     */
    @Override
    public void injectActivity(BasePermissionActivity activity) {
        super.injectActivity(activity);
        View rootview = View.inflate(activity, R.layout.open_class_info_view, null);
        rootview.setVisibility(VISIBLE);

        tabLayout = (RelativeLayout) rootview.findViewById(R.id.tab_layout);

        chatTabLayout = (RelativeLayout) rootview.findViewById(R.id.chat_layout);
        ivChatTabBg = (ImageView) rootview.findViewById(R.id.iv_chat_tab_bg);
        tvChatTab = (TextView) rootview.findViewById(R.id.tv_chat_tab);
        chatLine = rootview.findViewById(R.id.chat_line);
        infoContainerLayoutLeftLine = rootview.findViewById(R.id.info_container_layout_left_line);

        starTabLayout = (RelativeLayout) rootview.findViewById(R.id.star_layout);
        ivStarTabBg = (ImageView) rootview.findViewById(R.id.iv_star_tab_bg);
        tvStarTab = (TextView) rootview.findViewById(R.id.tv_star_tab);
        starLine = rootview.findViewById(R.id.star_line);

        answerTabLayout = (RelativeLayout) rootview.findViewById(R.id.answer_layout);
        ivAnswerTabBg = (ImageView) rootview.findViewById(R.id.iv_answer_tab_bg);
        tvAnswerTab = (TextView) rootview.findViewById(R.id.tv_answer_tab);
        answerLine = rootview.findViewById(R.id.answer_line);

        fragmentContainer = (RelativeLayout) rootview.findViewById(R.id.tab_fragment_container_layout);
        addView(rootview);
        // One transaction adds any missing fragment and sets the first show/hide state, so the
        // chat tab appears first.
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        chatFragment = ((OpenClassChatFragment) activity.getFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT));
        starFragment = ((OpenClassRankFragment) activity.getFragmentManager().findFragmentByTag(TAG_STAR_FRAGMENT));
        answerFragment = ((OpenClassRankFragment) activity.getFragmentManager().findFragmentByTag(TAG_ANSWER_FRAGMENT));
        if (chatFragment == null) {
            chatFragment = new OpenClassChatFragment();
            fragmentTransaction.add(fragmentContainer.getId(), chatFragment, TAG_CHAT_FRAGMENT);
        }
        // The listener is set whether the fragment was found or created, so this view gets its
        // callbacks in both cases.
        chatFragment.setListener(this);

        if (starFragment == null) {
            starFragment = new OpenClassRankFragment();
            // Both rank tabs use OpenClassRankFragment and differ only in the LIVE_RANK_TYPE
            // argument: RANK_TYPE_STAR here, RANK_TYPE_ANSWER below.
            Bundle starBundle = new Bundle();
            starBundle.putInt(OpenClassRankFragment.LIVE_RANK_TYPE, OpenClassRankFragment.RANK_TYPE_STAR);
            starFragment.setArguments(starBundle);
            fragmentTransaction.add(fragmentContainer.getId(), starFragment, TAG_STAR_FRAGMENT);
        }

        if (answerFragment == null) {
            answerFragment = new OpenClassRankFragment();
            Bundle answerBundle = new Bundle();
            answerBundle.putInt(OpenClassRankFragment.LIVE_RANK_TYPE, OpenClassRankFragment.RANK_TYPE_ANSWER);
            answerFragment.setArguments(answerBundle);
            fragmentTransaction.add(fragmentContainer.getId(), answerFragment, TAG_ANSWER_FRAGMENT);
        }

        fragmentTransaction.hide(starFragment);
        fragmentTransaction.hide(answerFragment);
        // commitAllowingStateLoss lets the commit go ahead after the activity has saved its state,
        // but the change is lost if that saved state is restored.
        fragmentTransaction.show(chatFragment).commitAllowingStateLoss();
        // Header styling is set to match the fragment just shown.
        onShowChat();
        setListener();
    }


    /**
     * Immersive mode leaves this panel unchanged.
     */
    @Override
    public void onSwitchImmersive() {

    }

    /**
     * Forwarded from the chat fragment; like the next two callbacks, it is dropped when no
     * listener is set.
     */
    @Override
    public void changeVideoLine(int newIndex, StreamItem newStreamItem) {
        if (liveInfoViewListener != null) {
            liveInfoViewListener.changeVideoLine(newIndex, newStreamItem);
        }
    }

    @Override
    public void onTouchInput() {
        if (liveInfoViewListener != null) {
            liveInfoViewListener.onTouchInput();
        }
    }

    @Override
    public void onChatSendMsg(String msg) {
        if (liveInfoViewListener != null) {
            liveInfoViewListener.onChatSendMsg(msg);
        }
    }

    /**
     * Detaches this view from the chat fragment and drops all three references; the fragments
     * themselves stay in the FragmentManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatFragment != null) {
            chatFragment.setListener(null);
            chatFragment = null;
        }

        if (starFragment != null) {
            starFragment = null;
        }

        if (answerFragment != null) {
            answerFragment = null;
        }
    }

    /**
     * 显示chat公告
     */
    public void showNotice() {
        // Landscape never shows the notice: it is dismissed there and shown only in other
        // orientations.
        if(openClassLayoutData.getOrientation() == ScreenOrientation.LANDSCAPE){
            dismissNotice();
        }else if (chatFragment != null) {
            chatFragment.showNotice();
        }
    }

    /**
     * 消失chat公告
     */
    public void dismissNotice() {
        if (chatFragment != null) {
            chatFragment.dismissNotice();
        }
    }

    /**
     * All three tab headers lead to onClick, which tells them apart by object identity.
     */
    private void setListener() {
        chatTabLayout.setOnClickListener(this);
        starTabLayout.setOnClickListener(this);
        answerTabLayout.setOnClickListener(this);
    }

    /**
     * Forces the chat tab without a click, so no statistics event or log report is sent. Fragments
     * are fetched by tag, so this works only after injectActivity has added them.
     */
    public void resetToChat() {
        onShowChat();
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        fragmentTransaction.hide(activity.getFragmentManager().findFragmentByTag(TAG_ANSWER_FRAGMENT));
        fragmentTransaction.hide(activity.getFragmentManager().findFragmentByTag(TAG_STAR_FRAGMENT));
        fragmentTransaction.show(activity.getFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT)).commitAllowingStateLoss();
    }

    /**
     * Styles only the tab headers for chat (bold text, underline, background); it does not change
     * which fragment is shown.
     */
    public void onShowChat() {
        tvChatTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvStarTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvAnswerTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        chatLine.setVisibility(VISIBLE);
        starLine.setVisibility(INVISIBLE);
        answerLine.setVisibility(INVISIBLE);
        ivChatTabBg.setVisibility(VISIBLE);
        ivStarTabBg.setVisibility(GONE);
        ivAnswerTabBg.setVisibility(GONE);
    }

    /**
     * Restyles the headers for the clicked tab, records a statistics event with the liveId and the
     * tab's label, then swaps fragments. A view that matches no tab leaves type 0 and an empty
     * label, so the event is still recorded but no fragment changes.
     */
    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit hooks wrap the whole handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);

        int type = 0;
        String textStr = "";
        if (v == chatTabLayout) {
            type = TYPE_CHAT;
            textStr = "聊天区";
            tvChatTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvStarTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvAnswerTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            chatLine.setVisibility(VISIBLE);
            starLine.setVisibility(INVISIBLE);
            answerLine.setVisibility(INVISIBLE);
            ivChatTabBg.setVisibility(VISIBLE);
            ivStarTabBg.setVisibility(GONE);
            ivAnswerTabBg.setVisibility(GONE);
        } else if(v == starTabLayout){
            type = TYPE_STAR;
            textStr = "海星榜";
            tvChatTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvStarTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvAnswerTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            chatLine.setVisibility(INVISIBLE);
            starLine.setVisibility(VISIBLE);
            answerLine.setVisibility(INVISIBLE);
            ivChatTabBg.setVisibility(GONE);
            ivStarTabBg.setVisibility(VISIBLE);
            ivAnswerTabBg.setVisibility(GONE);
        } else if(v == answerTabLayout){
            type = TYPE_ANSWER;
            textStr = "答题榜";
            tvChatTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvStarTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvAnswerTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            chatLine.setVisibility(INVISIBLE);
            starLine.setVisibility(INVISIBLE);
            answerLine.setVisibility(VISIBLE);
            ivChatTabBg.setVisibility(GONE);
            ivStarTabBg.setVisibility(GONE);
            ivAnswerTabBg.setVisibility(VISIBLE);
        }

        // Recorded on every click, before the fragment swap.
        LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_60AAw8o5", LiveCourseGlobalConfig.COURSE_DATA.liveId, textStr);


        onTypeSelected(type, fragmentContainer.getId());
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the fragment for type and hides the other two in one transaction, then files a log
     * report for that tab. Fragments are looked up by tag rather than through the fields, so the
     * swap does not depend on those references.
     */
    public void onTypeSelected(int type, int container) {
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        if (type == TYPE_CHAT) {
            fragmentTransaction.hide(activity.getFragmentManager().findFragmentByTag(TAG_STAR_FRAGMENT));
            fragmentTransaction.hide(activity.getFragmentManager().findFragmentByTag(TAG_ANSWER_FRAGMENT));
            fragmentTransaction.show(activity.getFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT)).commitAllowingStateLoss();

            LiveLogReportManager.reportReportLog(LiveLogReportType.CHAT_TAB_CLICK);
        } else if (type == TYPE_STAR) {
            fragmentTransaction.hide(activity.getFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT));
            fragmentTransaction.hide(activity.getFragmentManager().findFragmentByTag(TAG_ANSWER_FRAGMENT));
            fragmentTransaction.show(activity.getFragmentManager().findFragmentByTag(TAG_STAR_FRAGMENT)).commitAllowingStateLoss();

            LiveLogReportManager.reportReportLog(LiveLogReportType.STAR_RANK_CLICK);
        } else if (type == TYPE_ANSWER) {
            fragmentTransaction.hide(activity.getFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT));
            fragmentTransaction.hide(activity.getFragmentManager().findFragmentByTag(TAG_STAR_FRAGMENT));
            fragmentTransaction.show(activity.getFragmentManager().findFragmentByTag(TAG_ANSWER_FRAGMENT)).commitAllowingStateLoss();

            LiveLogReportManager.reportReportLog(LiveLogReportType.QUES_RANK_CLICK);
        }
    }

    /**
     * Implemented by the host to receive the chat events this panel forwards; each method matches
     * one chat fragment callback.
     */
    public interface OpenClassLiveInfoViewListener {
        public void changeVideoLine(int newIndex, StreamItem newStreamItem);
        public void onTouchInput();
        public void onChatSendMsg(String msg);
    }

    /**
     * Reads and writes go straight to the chat fragment, which must exist.
     */
    public String getChatInputText() {
        return chatFragment.getChatInputText();
    }

    public void setChatInputText(String chatInputText) {
        chatFragment.setChatInputText(chatInputText);
    }
}
