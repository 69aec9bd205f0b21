/*
 * Loads one dubbing history from the server and fills the screen with it. requestHistoryDetail
 * chooses the request by mIsHomeworkReport: the homework request with the homework context from
 * DubingInfoManager, or the plain history request with the sid. Both requests use the same
 * listener, which stores the data in mHistoryData before showHistory runs. The begin and share
 * handlers therefore stay inert until a load has succeeded, and tapping the error view repeats the
 * request.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubHomeworkMyHistoryApiParamter;
import com.sybelio.dub.api.dub.DubMyDetailHistoryApiParamter;
import com.sybelio.dub.api.dub.DubMyDetailHistoryApiResponseData;
import com.sybelio.dub.bean.DubHistoryListInfo;
import com.sybelio.dub.bean.DubMyDetailHistoryData;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.util.CommonRequestErrorUtil;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

/**
 * 配音作品详情: plays a saved dubbing (the student's own or a classmate's) with its author, level,
 * summary and counts; "begin" dubs the same video. A homework report reads the homework's answer.
 */
public class DubingMyHistoryDetialActivity extends DubVideoDetailActivity {

    TextView mtvDubVideoName;
    TextView mrbLevel;
    AutoDownloadImgView mUserImageView;
    TextView mtvDubSummary;
    TextView mDubUserName;
    TextView mbtnBegin;
    TextView mDubingInfoNum;
    TextView mDubingShareView;
    ScrollView msvOriginScrollView;
    DubingErrorInfoView mErrorInfoView;
    TextView mDubingSuccess;
    TextView mDubingHomework;

    /**
     * Id of the history entry to show; in a homework report it is sent together with the homework
     * id, config type and learn type.
     */
    protected String mHistoryDubId;
    /**
     * Student whose history is read; an empty extra falls back to the current sid from
     * DubingInfoManager.
     */
    protected String mSid;
    /**
     * When true, the share button is hidden.
     */
    protected boolean mIsClick;
    /**
     * Selects the homework request and hides both the begin and share buttons.
     */
    protected boolean mIsHomeworkReport;
    private DubMyDetailHistoryData mHistoryData;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_my_history_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHistoryDubId = getIntent().getStringExtra("key_history_dub_id");
        mSid = getIntent().getStringExtra("key_history_sid_id");
        mIsClick = getIntent().getBooleanExtra("key_history_is_click", false);
        mIsHomeworkReport = getIntent().getBooleanExtra("key_history_is_homework_report", false);
        // With no sid in the intent the current student's sid is used, so the student's own
        // history is requested.
        if (Utils.isStringEmpty(mSid)) {
            mSid = DubingInfoManager.getInstance().getCurrentSid();
        }
        requestHistoryDetail();
    }

    protected void requestHistoryDetail() {
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        DubCraftApiListener listener = new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData data) {
                if (isFinishing()) {
                    return;
                }
                DubMyDetailHistoryData historyData = ((DubMyDetailHistoryApiResponseData) data).getDubCommonResponseData();
                // A response with no data or no history info counts as no data, which lets
                // showHistory read the info without a null check.
                if (historyData == null || historyData.getDubbing_history_info() == null) {
                    mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_error_no_data));
                    return;
                }
                // Stored only on a complete response, so a failed reload keeps the earlier data.
                mHistoryData = historyData;
                mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
                showHistory(mHistoryData);
            }

            @Override
            public void onApiError(int errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                // The message shown comes from CommonRequestErrorUtil, built from the error code
                // and the server message.
                mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR,
                        CommonRequestErrorUtil.getApiError(DubingMyHistoryDetialActivity.this, errorCode, message));
            }
        };
        if (mIsHomeworkReport) {
            DubingInfoManager info = DubingInfoManager.getInstance();
            DubCraftRequestFactory.request(new DubHomeworkMyHistoryApiParamter(mHistoryDubId, info.getHomeworkId(),
                    info.getHomeworkConfigType(), info.getHomeworkLearnType()), listener);
        } else {
            DubCraftRequestFactory.request(new DubMyDetailHistoryApiParamter(mHistoryDubId, mSid), listener);
        }
    }

    private void showHistory(DubMyDetailHistoryData data) {
        DubHistoryListInfo info = data.getDubbing_history_info();
        mtvDubVideoName.setText(info.getDubbing_name());
        mrbLevel.setText(String.valueOf(info.getLevel()));
        mtvDubSummary.setText(info.dubbing_summary);
        mDubUserName.setText(info.getStudent_name());
        // The avatar is set only for a non-empty URL; otherwise the view keeps what it already
        // shows.
        if (!Utils.isStringEmpty(info.getAvatar_url())) {
            mUserImageView.setUrl(info.getAvatar_url());
        }
        // dubbing_history_total_count and dubbing_history_count fill two separate counters.
        mDubingInfoNum.setText(String.valueOf(data.dubbing_history_total_count));
        mDubingSuccess.setText(String.valueOf(data.dubbing_history_count));
        mDubingHomework.setVisibility(info.is_homework() ? View.VISIBLE : View.GONE);
        // Begin is hidden in homework reports. Share is hidden there too and also when mIsClick is
        // set; for example, a report with mIsClick false still hides share.
        mbtnBegin.setVisibility(mIsHomeworkReport ? View.GONE : View.VISIBLE);
        mDubingShareView.setVisibility(mIsClick || mIsHomeworkReport ? View.GONE : View.VISIBLE);
        mDubingVideoPlayerView.setUp(info.getDubbing_video_url(), 0);
        mDubingVideoPlayerView.setCurrentAltumImageUrl(info.getDubbing_cover_img());
        msvOriginScrollView.smoothScrollTo(0, 0);
    }

    public void onDubingBtnClick(View view) {
        if (mHistoryData == null) {
            return;
        }
        // Dubs the original video of this history entry, using its dubbing id rather than the
        // history id.
        beginDubing(mHistoryData.getDubbing_history_info().getDubbing_id());
    }

    public void onShareBtnClick(View view) {
        if (mHistoryData != null && DubingInfoManager.getInstance().getDubingEventCallListener() != null) {
            // The share text, image and URL come from the response's share fields, not from the
            // history info.
            DubingInfoManager.getInstance().getDubingEventCallListener().onShareInfo(this, mHistoryData.dubbing_share_title,
                    mHistoryData.dubbing_share_content, mHistoryData.dubbing_share_img, mHistoryData.dubbing_share_url);
        }
    }

    public void onErrorViewClick(View view) {
        requestHistoryDetail();
    }
}
