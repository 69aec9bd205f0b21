package com.sybelio.library.live.activity;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.event.LiveStudentActivityEvent;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.manager.StudentLiveViewManager;
import com.sybelio.library.live.presenter.LiveStudentActivityPresenter;
import com.sybelio.library.live.utils.Utils;
import com.sybelio.library.live.widget.floatview.FloatMenuView;
import com.sybelio.library.live.widget.floatview.LiveMenuItem;
import com.sybelio.library.live.widget.whiteboard.PPTAndPaintView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 视频课 学生 主体 Activity
 */
public class LiveStudentActivity extends BaseLiveActivity {


    /**
     * Set in onInitView, so onDestroy below finds it.
     */
    private LiveStudentActivityPresenter mPresenter;
    /** The room events of the classroom (votes, contests, countdown, rewards, laser pointer). */
    private LiveStudentActivityEvent messageEvent;

    /** Count-down text shown over the board (StudentLiveViewManager, PPTAndPaintView). */
    public TextView tvCountDown;
    /** Shade behind the chat, rank and setting panels; a touch on it closes the rank list. */
    public View popChatSettingRank;
    /** The float menu, when one is shown; PPTAndPaintView keeps clear of it. */
    public FloatMenuView floatMenuView;

    private RelativeLayout chatViewContainer;
    private RelativeLayout rankListViewContainer;
    private RelativeLayout settingViewContainer;
    private RelativeLayout voteViewContainer;
    private StudentLiveViewManager viewManager;
    /** The whiteboard: the PPT page with the teacher's pencils over it. */
    private PPTAndPaintView pptAndPaintView;

    @Override
    protected void onStart() {
        super.onStart();
        pptAndPaintView.onStart();
        // The room was joined before this screen opened, so its live state is known here.
        pptAndPaintView.onStartLiveState();
        // A join during the class's countdown shows the time left; showing it zeroes waitTime.
        if (LiveCourseGlobalConfig.LIVE_INFO.waitTime > 0) {
            viewManager.showCountDownView(LiveCourseGlobalConfig.LIVE_INFO.waitTime);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        pptAndPaintView.onStop();
    }

    @Override
    protected void onDestroy() {
        messageEvent.onDestroy();
        super.onDestroy();
        pptAndPaintView.onDestroy();
        if (viewManager != null) {
            viewManager.onDestroy();
            viewManager = null;
        }
        mPresenter.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_student;
    }

    @Override
    protected void onInitView() {
        tvCountDown = (TextView) findViewById(R.id.live_tx_countdown);
        popChatSettingRank = findViewById(R.id.pop_chat_setting_rank);
        chatViewContainer = (RelativeLayout) findViewById(R.id.chat_container);
        rankListViewContainer = (RelativeLayout) findViewById(R.id.rank_list_container);
        settingViewContainer = (RelativeLayout) findViewById(R.id.setting_container);
        voteViewContainer = (RelativeLayout) findViewById(R.id.vote_container);
        pptAndPaintView = (PPTAndPaintView) findViewById(R.id.ppt_and_paint_container);
        // The board is the largest 4:3 area of the screen, the slide's shape, so the pencils (scaled
        // by its width) meet the slide (scaled by its height). A running class shows it white, other
        // states on the black.
        DisplayMetrics screen = getResources().getDisplayMetrics();
        int[] board = Utils.getSizeFromProportion(screen.widthPixels, screen.heightPixels, 1.3333f);
        pptAndPaintView.setLayoutParams(new RelativeLayout.LayoutParams(board[0], board[1]));
        pptAndPaintView.init(board[0], board[1]);
        pptAndPaintView.setListener(show -> pptAndPaintView.setBackgroundColor(show ? Color.WHITE : Color.TRANSPARENT));
        mPresenter = new LiveStudentActivityPresenter(this);
        messageEvent = new LiveStudentActivityEvent(mPresenter);
        messageEvent.registerView(this);
        viewManager = new StudentLiveViewManager(this);
        // The menu opens the panels; the classroom starts with the board clear.
        List<LiveMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new LiveMenuItem(R.drawable.hands, FloatMenuView.MenuType.HAND_UP));
        menuItems.add(new LiveMenuItem(R.drawable.ranking_list, FloatMenuView.MenuType.RANK_LIST));
        menuItems.add(new LiveMenuItem(R.drawable.chat, FloatMenuView.MenuType.CHAT));
        menuItems.add(new LiveMenuItem(R.drawable.setting, FloatMenuView.MenuType.SETTING));
        menuItems.add(new LiveMenuItem(R.drawable.close, FloatMenuView.MenuType.QUIT));
        floatMenuView = new FloatMenuView(this, menuItems);
        floatMenuView.setOnMenuItemSelectLinstener(this::onMenuItemSelect);
        ((RelativeLayout) findViewById(R.id.float_menu_container)).addView(floatMenuView,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /** The hand goes up at every touch and the leave asks first; the panels follow their item's selection, one at a time. */
    private void onMenuItemSelect(boolean isSelected, FloatMenuView.MenuType menuType) {
        switch (menuType) {
            case HAND_UP:
                mPresenter.handsUp();
                break;
            case RANK_LIST:
                if (isSelected) {
                    floatMenuView.hide(FloatMenuView.MenuType.CHAT);
                    floatMenuView.hide(FloatMenuView.MenuType.SETTING);
                    viewManager.showRankListView();
                } else {
                    viewManager.dismissRankListView();
                }
                break;
            case CHAT:
                if (isSelected) {
                    floatMenuView.hide(FloatMenuView.MenuType.RANK_LIST);
                    floatMenuView.hide(FloatMenuView.MenuType.SETTING);
                    viewManager.showChatView();
                } else {
                    viewManager.dismissChatView();
                }
                break;
            case SETTING:
                if (isSelected) {
                    floatMenuView.hide(FloatMenuView.MenuType.RANK_LIST);
                    floatMenuView.hide(FloatMenuView.MenuType.CHAT);
                    viewManager.showSettingView();
                } else {
                    viewManager.dismissSettingView();
                }
                break;
            case QUIT:
                viewManager.showLogoutView();
                break;
            default:
                break;
        }
    }

    public StudentLiveViewManager getViewManager() {
        return viewManager;
    }

    public RelativeLayout getChatViewContainer() {
        return chatViewContainer;
    }

    public RelativeLayout getRankListViewContainer() {
        return rankListViewContainer;
    }

    public RelativeLayout getSettingViewContainer() {
        return settingViewContainer;
    }

    public RelativeLayout getVoteViewContainer() {
        return voteViewContainer;
    }
}
