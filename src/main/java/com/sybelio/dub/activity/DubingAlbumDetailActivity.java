/*
 * Shows one album's videos in a ViewPager. onCreate reads the album, category and log extras,
 * wires the header and the retry view, creates the adapter and then requests the list. The shared
 * listener either fills the adapter or puts the error view into its empty or error state. The same
 * request runs again on a retry tap and on the album-refresh event, which is registered in
 * onCreate and removed in onDestroy. Subclasses may override initAdapter, requestVideoList or
 * refreshVideoList, and the listener field is protected so they can reuse it.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubingVideoListAdapter;
import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubVideoListDataApiParamter;
import com.sybelio.dub.api.dub.DubVideoListDataApiResponseData;
import com.sybelio.dub.bean.DubVideoListData;
import com.sybelio.dub.commonContent.DubEventMessageData;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.util.CommonRequestErrorUtil;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

/**
 * 配音专辑页: the album's videos as pages of cards. Reloads when a dubbing of the album was saved
 * (event 88005).
 */
public class DubingAlbumDetailActivity extends DubBindViewBaseActivity implements EventCenterManager.OnHandleEventListener {

    DubingCommonHeaderView mTitleView;
    ViewPager mViewPager;
    DubingErrorInfoView mErrorInfoView;

    protected String mAlbumId;
    protected String mAlbumName;
    protected String mCategoryId;
    protected String mCategoryName;
    protected String mLogResource;

    private DubingVideoListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_album_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlbumId = getIntent().getStringExtra("key_album_id");
        mAlbumName = getIntent().getStringExtra("key_album_name");
        mCategoryId = getIntent().getStringExtra("key_category_id");
        mCategoryName = getIntent().getStringExtra("key_category_name");
        mLogResource = getIntent().getStringExtra("key_album_log_resource");
        mTitleView = (DubingCommonHeaderView) findViewById(R.id.dubing_header);
        mViewPager = (ViewPager) findViewById(R.id.dubing_videolist_viewpager);
        mErrorInfoView = (DubingErrorInfoView) findViewById(R.id.error_view);
        // A missing album name shows a blank title here; the category name from the reply may
        // replace it later.
        mTitleView.setCenterTextTitle(Utils.isStringEmpty(mAlbumName) ? "" : mAlbumName);
        mTitleView.setOnClickBackListener(new DubingCommonHeaderView.OnClickBackListener() {
            @Override
            public void onClickBackListener(int id) {
                if (id == DubingCommonHeaderView.TITLE_BACK_LEFT) {
                    finish();
                }
            }
        });
        mErrorInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVideoList();
            }
        });
        // The adapter must exist before the first request, because a successful reply ends in
        // refreshVideoList.
        initAdapter();
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_ALBUM_DETAIL_REFRESH, this);
        requestVideoList();
    }

    protected void initAdapter() {
        mAdapter = new DubingVideoListAdapter(this, mAlbumId);
        mAdapter.setCategoryIdName(mCategoryId, mCategoryName);
        mViewPager.setAdapter(mAdapter);
    }

    protected void requestVideoList() {
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        // The sid is read from DubingInfoManager on every call, so retries and event reloads use
        // the current one.
        DubCraftRequestFactory.request(new DubVideoListDataApiParamter(mAlbumId, DubingInfoManager.getInstance().getCurrentSid()), mVideoListListener);
    }

    protected DubCraftApiListener mVideoListListener = new DubCraftApiListener() {
        @Override
        public void onApiCompleted(ApiResponseData data) {
            // Replies can arrive after finish(); the views are then left untouched.
            if (isFinishing()) {
                return;
            }
            DubVideoListData listData = ((DubVideoListDataApiResponseData) data).getDubVideoListData();
            // A null wrapper, a null list and an empty list are all shown the same way, as the
            // no-data message with the empty icon, and the adapter keeps what it already had.
            if (listData == null || listData.getDubbing_list() == null || listData.getDubbing_list().size() == 0) {
                mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_error_no_data));
                mErrorInfoView.setShowErrorNullIcon(R.drawable.dubing_custom_error_system_data_empty);
                return;
            }
            // The category name is only a fallback title, used when no album name was passed in.
            if (Utils.isStringEmpty(mAlbumName) && !Utils.isStringEmpty(listData.getCategory_name())) {
                mTitleView.setCenterTextTitle(listData.getCategory_name());
            }
            mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
            refreshVideoList(listData);
        }

        @Override
        public void onApiError(int errorCode, String message) {
            if (isFinishing()) {
                return;
            }
            mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR,
                    CommonRequestErrorUtil.getApiError(DubingAlbumDetailActivity.this, errorCode, message));
        }
    };

    protected void refreshVideoList(DubVideoListData listData) {
        // The header's current height goes to the adapter; View.getHeight is 0 if the header has
        // not been laid out yet.
        mAdapter.refreshData(listData.getDubbing_list(), mTitleView.getHeight(), 0);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        // Only the album-refresh event triggers a reload, and never while the screen is finishing.
        if (message != null && message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_ALBUM_DETAIL_REFRESH && !isFinishing()) {
            requestVideoList();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super so the event center no longer calls into a
        // destroyed screen.
        EventCenterManager.deleteEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_ALBUM_DETAIL_REFRESH, this);
        super.onDestroy();
    }
}
