/*
 * Lists a category's albums grouped by level. onCreate reads the category extras and builds a
 * pager adapter on the support fragment manager. It also creates a request manager that reports
 * back through requestSuccess and requestError, and then asks for the album data. A successful
 * reply hands the levels to the adapter, attaches it to the pager and tab strip, and selects the
 * tab whose level equals the reply's current level. Errors and empty replies go to the error view,
 * and tapping it repeats the request.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sybelio.dub.DubBindViewBaseFragmentActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubingAlbumPagerTabAdapter;
import com.sybelio.dub.bean.DubAlbumListData;
import com.sybelio.dub.bean.DubLevelInfo;
import com.sybelio.dub.manager.DubingAlbumListRequestManager;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.util.CommonRequestErrorUtil;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingPagerSlidingTabStrip;

import java.util.List;

/**
 * A category's albums, one tab per level; the tab of the student's current level is selected.
 */
public class DubingAlbumListActivity extends DubBindViewBaseFragmentActivity implements DubingAlbumListRequestManager.GetAlbumListCallbackListener {

    DubingCommonHeaderView mTitleView;
    DubingPagerSlidingTabStrip mTabStrip;
    ViewPager mViewPager;
    DubingErrorInfoView mErrorInfoView;

    private DubingAlbumPagerTabAdapter mAdapter;
    private DubingAlbumListRequestManager mRequestManager;
    private String mCategoryId;
    private String mCategoryName;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_album_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryId = getIntent().getStringExtra("key_category_id");
        mCategoryName = getIntent().getStringExtra("key_category_name");
        mTitleView = (DubingCommonHeaderView) findViewById(R.id.dubing_header);
        mTabStrip = (DubingPagerSlidingTabStrip) findViewById(R.id.dubing_albumlist_tab);
        mViewPager = (ViewPager) findViewById(R.id.dubing_albumlist_viewpager);
        mErrorInfoView = (DubingErrorInfoView) findViewById(R.id.error_view);
        mTitleView.setCenterTextTitle(mCategoryName);
        mTitleView.setOnClickBackListener(new DubingCommonHeaderView.OnClickBackListener() {
            @Override
            public void onClickBackListener(int id) {
                if (id == DubingCommonHeaderView.TITLE_BACK_LEFT) {
                    finish();
                }
            }
        });
        mAdapter = new DubingAlbumPagerTabAdapter(getSupportFragmentManager());
        mAdapter.setCategoryIdName(mCategoryId, mCategoryName);
        mRequestManager = new DubingAlbumListRequestManager();
        mRequestManager.setGetAlbumListCallbackListener(this);
        mErrorInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLevels();
            }
        });
        requestLevels();
    }

    private void requestLevels() {
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        // The sid is read on every call, so a retry uses the current one.
        mRequestManager.requestAlbumListData(mCategoryId, 0, DubingInfoManager.getInstance().getCurrentSid());
    }

    @Override
    public void requestSuccess(DubAlbumListData albumListData) {
        if (isFinishing()) {
            return;
        }
        // A null reply and a reply without levels both end in the no-data state, and the pager
        // keeps whatever adapter an earlier success gave it.
        List<DubLevelInfo> levels = albumListData == null ? null : albumListData.getLevel_list();
        if (levels == null || levels.size() == 0) {
            mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_error_no_data));
            mErrorInfoView.setShowErrorNullIcon(R.drawable.dubing_custom_error_system_data_empty);
            return;
        }
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
        // The levels go into the adapter before it is set on the pager, and the strip is bound
        // after that, so the tabs are built from the new levels.
        mAdapter.setmLevelInfos(levels);
        mViewPager.setAdapter(mAdapter);
        mTabStrip.setViewPager(mViewPager);
        // Linear search for the reply's current level. For example, levels 1, 2 and 3 with current
        // level 2 select index 1. break keeps the first match if levels repeat, and with no match
        // no tab is selected explicitly.
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).getLevel() == albumListData.getCurrent_level()) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void requestError(int errorStatus, String errorMessage) {
        if (isFinishing()) {
            return;
        }
        // Errors skip the empty-data icon; only the text built by CommonRequestErrorUtil from the
        // status and message is set.
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR,
                CommonRequestErrorUtil.getApiError(this, errorStatus, errorMessage));
    }
}
