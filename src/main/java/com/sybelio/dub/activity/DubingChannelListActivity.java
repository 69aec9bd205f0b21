/*
 * Shows the top-level dub categories. onCreate sets the fixed title, wires the list, adapter and
 * retry view, and requests the categories. Each reply replaces the contents of mCategoryInfos,
 * which is the same list the adapter is refreshed with and the one that item clicks index into.
 * Only categories whose type equals CATEGORY_TYPE_DATA respond to a click, opening the album list
 * with their id and name; other rows do nothing.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubingChannelListAdapter;
import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubCategoryListDataApiParamter;
import com.sybelio.dub.api.dub.DubCategoryListDataApiResponseData;
import com.sybelio.dub.bean.DubCategoryInfo;
import com.sybelio.dub.bean.DubCategoryListData;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.dub.util.CommonRequestErrorUtil;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.network.api.ApiResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 配音频道页: the categories; a category opens its album list.
 */
public class DubingChannelListActivity extends DubBindViewBaseActivity implements AdapterView.OnItemClickListener {

    DubingCommonHeaderView mTitleView;
    ListView mChannelListView;
    DubingErrorInfoView mErrorInfoView;

    private DubingChannelListAdapter mAdapter;
    /**
     * Never null and reused across replies, so onItemClick can check positions even before the
     * first reply arrives.
     */
    private List<DubCategoryInfo> mCategoryInfos = new ArrayList<>();
    private String mLogResource;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_channel_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogResource = getIntent().getStringExtra("key_channel_log_resource");
        mTitleView = (DubingCommonHeaderView) findViewById(R.id.dubing_header);
        mChannelListView = (ListView) findViewById(R.id.dubing_channel_list_view);
        mErrorInfoView = (DubingErrorInfoView) findViewById(R.id.error_view);
        mTitleView.setCenterTextTitle(getString(R.string.dubing_main_title));
        mTitleView.setOnClickBackListener(new DubingCommonHeaderView.OnClickBackListener() {
            @Override
            public void onClickBackListener(int id) {
                if (id == DubingCommonHeaderView.TITLE_BACK_LEFT) {
                    finish();
                }
            }
        });
        mAdapter = new DubingChannelListAdapter(this);
        mChannelListView.setAdapter(mAdapter);
        mChannelListView.setOnItemClickListener(this);
        mErrorInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestChannelList();
            }
        });
        requestChannelList();
    }

    public void requestChannelList() {
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        DubCraftRequestFactory.request(new DubCategoryListDataApiParamter(), new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData data) {
                // Replies that arrive after finish() leave the views and the list untouched.
                if (isFinishing()) {
                    return;
                }
                DubCategoryListData listData = ((DubCategoryListDataApiResponseData) data).getParentDubCategoryListData();
                // The list is cleared before every check, so after any handled reply it holds only
                // that reply's categories.
                mCategoryInfos.clear();
                if (listData != null && listData.getCategory_list() != null && listData.getCategory_list().size() > 0) {
                    mCategoryInfos.addAll(listData.getCategory_list());
                    mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
                    // The adapter is given mCategoryInfos itself, the same list onItemClick reads
                    // from.
                    mAdapter.refreshChannelListData(mCategoryInfos);
                } else {
                    mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_category_none_text));
                    mErrorInfoView.setShowErrorNullIcon(R.drawable.dubing_custom_error_system_data_empty);
                }
            }

            @Override
            public void onApiError(int errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                // Request failures keep the previous list; only the error text from
                // CommonRequestErrorUtil is shown.
                mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR,
                        CommonRequestErrorUtil.getApiError(DubingChannelListActivity.this, errorCode, message));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check comes first, so with 3 categories a click at position 3 is ignored. The
        // constant is on the left of equals, so a null type simply fails the match.
        if (position < mCategoryInfos.size()
                && DubCategoryInfo.CATEGORY_TYPE_DATA.equals(mCategoryInfos.get(position).getCategory_type())) {
            DubCategoryInfo info = mCategoryInfos.get(position);
            DubingOpenActivityManager.openDubingAlbumListActivity(this, info.getCategory_id(), info.getCategory_name());
        }
    }
}
