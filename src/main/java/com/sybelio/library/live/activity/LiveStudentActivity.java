package com.sybelio.library.live.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.manager.StudentLiveViewManager;
import com.sybelio.library.live.presenter.LiveStudentActivityPresenter;
import com.sybelio.library.live.widget.floatview.FloatMenuView;

/**
 * 直播 视频课 学生 主体 Activity
 */
public class LiveStudentActivity extends BaseLiveActivity {


    /**
     * Nothing shown assigns this field, so destroy() below throws NullPointerException unless
     * something sets it before the activity is destroyed.
     */
    private LiveStudentActivityPresenter mPresenter;

    /** Count-down text shown over the board (StudentLiveViewManager, PPTAndPaintView). */
    public TextView tvCountDown;
    /** Shade behind the chat, rank and setting panels; a touch on it closes them. */
    public View popChatSettingRank;
    /** The float menu, when one is shown; PPTAndPaintView keeps clear of it. */
    public FloatMenuView floatMenuView;

    private RelativeLayout chatViewContainer;
    private RelativeLayout rankListViewContainer;
    private RelativeLayout settingViewContainer;
    private RelativeLayout voteViewContainer;
    private StudentLiveViewManager viewManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        mPresenter = new LiveStudentActivityPresenter(this);
        viewManager = new StudentLiveViewManager(this);
        viewManager.showChatView();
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
