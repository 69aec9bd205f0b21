/*
 * Requests the original video by dub id and current sid, then showOriginVideo fills the player,
 * the details, the topic list and the list of other students' dubbings. The response is kept in
 * mOriginVideoData, which gates the begin, share and check handlers. Tapping the error view
 * repeats the request. Picking a student opens that student's dubbing in the history detail
 * screen.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubOriginVideoApiParamter;
import com.sybelio.dub.api.dub.DubOriginVideoApiResponseData;
import com.sybelio.dub.bean.DubOriginVideoData;
import com.sybelio.dub.bean.DubOriginVideoInfo;
import com.sybelio.dub.manager.DubOriginKeysDialogManager;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.dub.util.CommonRequestErrorUtil;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.library.views.HorizontalListView;
import com.sybelio.network.api.ApiResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 原声视频详情: plays the original video and shows its level, summary, topics, key words and
 * grammar (check), and the latest dubbings of others; "begin" opens the dubbing screen.
 */
public class DubingOriginDetailActivity extends DubVideoDetailActivity {

    TextView mtvDubName;
    TextView mrbLevel;
    HorizontalListView mlvTopic;
    TextView mtvDubSummary;
    TextView mtvTopicText;
    TextView mbtnBegin;
    HorizontalListView mlvUser;
    ScrollView msvOrigin;
    DubingErrorInfoView mErrorInfoView;
    TextView mtvUserTitle;

    private String mDubId;
    private String mCategoryId;
    private String mCategoryName;
    private DubOriginVideoData mOriginVideoData;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_origin_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDubId = getIntent().getStringExtra("key_dub_id");
        mCategoryId = getIntent().getStringExtra("key_category_id");
        mCategoryName = getIntent().getStringExtra("key_category_name");
        requestOriginVideo();
    }

    private void requestOriginVideo() {
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        // The sid is read at request time, so each retry uses the current student.
        DubCraftRequestFactory.request(new DubOriginVideoApiParamter(mDubId, DubingInfoManager.getInstance().getCurrentSid()), new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData data) {
                if (isFinishing()) {
                    return;
                }
                // Assigned before the null checks, so a response without dubbing_info still leaves
                // mOriginVideoData set; the check handler tests dubbing_info itself, while begin
                // and share test only mOriginVideoData.
                mOriginVideoData = ((DubOriginVideoApiResponseData) data).getDubVideoInfoData();
                if (mOriginVideoData == null || mOriginVideoData.dubbing_info == null) {
                    mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_error_no_data));
                    return;
                }
                mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
                showOriginVideo(mOriginVideoData.dubbing_info);
            }

            @Override
            public void onApiError(int errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR,
                        CommonRequestErrorUtil.getApiError(DubingOriginDetailActivity.this, errorCode, message));
            }
        });
    }

    private void showOriginVideo(final DubOriginVideoInfo info) {
        mtvDubName.setText(info.dubbing_name);
        // A null level shows an empty text rather than "null".
        mrbLevel.setText(info.level == null ? "" : String.valueOf(info.level));
        mtvDubSummary.setText(info.dubbing_summary);
        mDubingVideoPlayerView.setUp(info.dubbing_video_url, 0);
        mDubingVideoPlayerView.setCurrentAltumImageUrl(info.dubbing_cover_img);
        // A null topic list is treated as empty, and the topic heading is shown only when there
        // are topics; for example, 0 topics hides it and 2 show it above two items.
        List<String> topics = info.dubbing_topic_list == null ? new ArrayList<String>() : info.dubbing_topic_list;
        mtvTopicText.setVisibility(topics.size() > 0 ? View.VISIBLE : View.GONE);
        mlvTopic.setAdapter(new ArrayAdapter<String>(this, R.layout.dubing_origin_topic_item_view, R.id.dubing_origin_topic_item_text, topics));
        // Final so the click listener below can read it; the same list builds the name adapter, so
        // a clicked position maps to the same entry.
        final List<DubOriginVideoInfo.DubingHistoryInfo> users = info.dubbing_history_list == null
                ? new ArrayList<DubOriginVideoInfo.DubingHistoryInfo>() : info.dubbing_history_list;
        List<String> userNames = new ArrayList<>();
        for (DubOriginVideoInfo.DubingHistoryInfo user : users) {
            userNames.add(user.student_name);
        }
        // The title formats the server's total count, but its visibility depends on the returned
        // list; for example, a total of 12 with an empty list hides the title, and 12 with 3
        // entries shows it above three names.
        mtvUserTitle.setText(getString(R.string.dubing_history_list_title, info.dubbing_history_total_count));
        mtvUserTitle.setVisibility(users.size() > 0 ? View.VISIBLE : View.GONE);
        mlvUser.setAdapter(new ArrayAdapter<String>(this, R.layout.dubing_origin_user_item_view, R.id.dubing_origin_item_user_name, userNames));
        mlvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the history detail with the entry's history id and its student id as the
                // sid, passing false as the last argument.
                DubingOpenActivityManager.openDubingMyHistoryDetailActivity(DubingOriginDetailActivity.this,
                        users.get(position).dubbing_history_id, users.get(position).student_id, false);
            }
        });
        // Scrolls back to the top after the content is filled.
        msvOrigin.smoothScrollTo(0, 0);
    }

    public void onDubingBtnClick(View view) {
        if (mOriginVideoData == null) {
            return;
        }
        // Dubbing uses the dub id from the intent.
        beginDubing(mDubId);
    }

    public void onShareBtnClick(View view) {
        if (mOriginVideoData != null && DubingInfoManager.getInstance().getDubingEventCallListener() != null) {
            DubingInfoManager.getInstance().getDubingEventCallListener().onShareInfo(this, mOriginVideoData.dubbing_share_title,
                    mOriginVideoData.dubbing_share_content, mOriginVideoData.dubbing_share_img, mOriginVideoData.dubbing_share_url);
        }
    }

    public void onCheckBtnClick(View view) {
        if (mOriginVideoData != null && mOriginVideoData.dubbing_info != null) {
            // A new dialog manager is created on each tap and shown with the key word and grammar
            // lists.
            new DubOriginKeysDialogManager().showOriginKeyDialog(this, mOriginVideoData.dubbing_info.dubbing_key_word_list,
                    mOriginVideoData.dubbing_info.dubbing_key_grammar_list);
        }
    }

    public void onErrorViewClick(View view) {
        requestOriginVideo();
    }
}
