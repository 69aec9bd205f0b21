/*
 * Shows a homework video from the DubVideoInfo object passed in the intent, without any server
 * request. showVideoInfo fills the name, level, summary, player, topics and knowledge view, or
 * shows the no-data error when the object is missing. Tapping the error view runs showVideoInfo
 * again with the same object. The begin and share handlers do nothing while mVideoInfo is null.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubVideoInfo;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingHomeworkKownlegeView;
import com.sybelio.library.views.HorizontalListView;

import java.util.ArrayList;

/**
 * 作业原声视频详情: the homework video handed over by the homework album (no request): video,
 * level, summary, topics, key words and grammar; "begin" opens the dubbing screen.
 */
public class DubingHomeworkOriginDetailActivity extends DubVideoDetailActivity {

    TextView mtvDubName;
    TextView mrbLevel;
    HorizontalListView mlvTopic;
    TextView mtvDubSummary;
    TextView mbtnBegin;
    ScrollView msvOrigin;
    DubingErrorInfoView mErrorInfoView;
    DubingHomeworkKownlegeView mDubingHomeworkKnowlegeView;

    private String mDubId;
    private DubVideoInfo mVideoInfo;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_homework_origin_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDubId = getIntent().getStringExtra("key_dub_id");
        // An absent extra leaves mVideoInfo null, and showVideoInfo then shows the error state.
        mVideoInfo = (DubVideoInfo) getIntent().getSerializableExtra("key_homework_video_info_obj");
        showVideoInfo();
    }

    private void showVideoInfo() {
        if (mVideoInfo == null) {
            mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_error_no_data));
            return;
        }
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
        mtvDubName.setText(mVideoInfo.getDubbing_name());
        // A null class level shows an empty text instead of "null".
        mrbLevel.setText(mVideoInfo.clazz_level == null ? "" : String.valueOf(mVideoInfo.clazz_level));
        mtvDubSummary.setText(mVideoInfo.getDubbing_summary());
        mDubingVideoPlayerView.setUp(mVideoInfo.getDubbing_video_url(), 0);
        mDubingVideoPlayerView.setCurrentAltumImageUrl(mVideoInfo.getDubbing_cover_img());
        mlvTopic.setAdapter(new ArrayAdapter<String>(this, R.layout.dubing_origin_topic_item_view, R.id.dubing_origin_topic_item_text,
                mVideoInfo.dubbing_topic_list == null ? new ArrayList<String>() : mVideoInfo.dubbing_topic_list));
        mDubingHomeworkKnowlegeView.initDataView(this, mVideoInfo.dubbing_key_word_list, mVideoInfo.dubbing_key_grammar_list);
        // Scrolls back to the top after the content is replaced.
        msvOrigin.smoothScrollTo(0, 0);
    }

    public void onDubingBtnClick(View view) {
        if (mVideoInfo == null) {
            return;
        }
        // Dubbing begins with the dub id from the intent, not with an id from the video object.
        beginDubing(mDubId);
    }

    public void onShareBtnClick(View view) {
        // Sharing needs both the video and a host listener; the video's name, summary, cover and
        // video URL become the share content.
        if (mVideoInfo != null && DubingInfoManager.getInstance().getDubingEventCallListener() != null) {
            DubingInfoManager.getInstance().getDubingEventCallListener().onShareInfo(this, mVideoInfo.getDubbing_name(),
                    mVideoInfo.getDubbing_summary(), mVideoInfo.getDubbing_cover_img(), mVideoInfo.getDubbing_video_url());
        }
    }

    public void onErrorViewClick(View view) {
        showVideoInfo();
    }
}
