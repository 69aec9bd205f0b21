/*
 * Reuses the album detail screen but fills it with the homework's videos. The adapter and the list
 * request both take the homework id, config type and learn type from DubingInfoManager, so those
 * values must be set before this screen opens. The inherited mVideoListListener delivers the
 * result to refreshVideoList.
 */
package com.sybelio.dub.activity;

import com.sybelio.dub.adapter.DubingHomeworkVideoListAdapter;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubHomeworkVideoListDataApiParamter;
import com.sybelio.dub.bean.DubVideoListData;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.view.DubingErrorInfoView;

/**
 * 作业专辑页: the videos of the homework DubingInfoManager holds, as pages of cards; a finished
 * video opens its result, the others their homework detail.
 */
public class DubingHomeworkAlbumDetailActivity extends DubingAlbumDetailActivity {

    private DubingHomeworkVideoListAdapter mHomeworkAdapter;

    @Override
    protected void initAdapter() {
        mHomeworkAdapter = new DubingHomeworkVideoListAdapter(this, DubingInfoManager.getInstance().getHomeworkId());
        mHomeworkAdapter.setCategoryIdName(mCategoryId, mCategoryName);
        mViewPager.setAdapter(mHomeworkAdapter);
    }

    @Override
    protected void requestVideoList() {
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        DubingInfoManager info = DubingInfoManager.getInstance();
        DubCraftRequestFactory.request(new DubHomeworkVideoListDataApiParamter(info.getHomeworkId(),
                info.getHomeworkConfigType(), info.getHomeworkLearnType()), mVideoListListener);
    }

    @Override
    protected void refreshVideoList(DubVideoListData listData) {
        // Rows are laid out below the header using its current height; the third argument is
        // always 0 here.
        mHomeworkAdapter.refreshData(listData.getDubbing_list(), mTitleView.getHeight(), 0);
    }
}
