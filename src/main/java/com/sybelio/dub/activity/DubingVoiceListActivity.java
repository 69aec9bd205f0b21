/*
 * Builds two DubingVoiceListFragment pages behind a DubingVoicePagerTabAdapter and a
 * DubingPagerSlidingTabStrip: index 0 gets key_is_publish "1" and index 1 gets "0". The edit flag
 * mIsEdit is shared by the header's right button, the page-change listener and the event handler.
 * It is applied to one page at a time. The three event registrations in onCreate are paired with
 * the three removals in onDestroy, so any new event must be added to both.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.sybelio.dub.DubBindViewBaseFragmentActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubingVoicePagerTabAdapter;
import com.sybelio.dub.bean.DubHistoryListInfo;
import com.sybelio.dub.commonContent.DubEventMessageData;
import com.sybelio.dub.fragment.DubingVoiceListFragment;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingPagerSlidingTabStrip;
import com.sybelio.manager.EventCenterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的配音: the published and the unpublished dubbings as two tabs; the header's right text turns
 * the current tab's delete mode on and off. Tab titles carry the counts and are redrawn when a list
 * loaded (88010) or items were deleted (88003).
 */
public class DubingVoiceListActivity extends DubBindViewBaseFragmentActivity implements EventCenterManager.OnHandleEventListener {

    DubingCommonHeaderView mTitleView;
    DubingErrorInfoView mErrorInfoView;
    RelativeLayout mllRootLayout;
    DubingPagerSlidingTabStrip mParentSlidingTabView;
    ViewPager mViewPager;

    private DubingVoicePagerTabAdapter mAdapter;
    private List<DubingVoiceListFragment> mFragments = new ArrayList<>();
    /**
     * True while a page is in delete mode. The header's right text shows the cancel label then and
     * the edit label otherwise, and every path that flips this flag also resets that text.
     */
    private boolean mIsEdit = false;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_voice_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleView.setCenterTextTitle(getString(R.string.dubing_history_title));
        mTitleView.setRightText(getString(R.string.dubing_edit_btn_text));
        mTitleView.setOnClickBackListener(new DubingCommonHeaderView.OnClickBackListener() {
            @Override
            public void onClickBackListener(int id) {
                // The right header text toggles delete mode; any other id, such as the back
                // button, closes the screen.
                if (id == DubingCommonHeaderView.TITLE_BACK_RIGHT) {
                    switchEdit();
                } else {
                    finish();
                }
            }
        });
        // The order is relied on: onHandleEvent sends publish results to index 0, so the published
        // list must stay first.
        mFragments.add(newVoiceListFragment("1"));
        mFragments.add(newVoiceListFragment("0"));
        mAdapter = new DubingVoicePagerTabAdapter(getSupportFragmentManager());
        mAdapter.refreshTabData(mFragments);
        mViewPager.setAdapter(mAdapter);
        // The adapter must be set on the pager before this call, because setViewPager builds the
        // tabs from the pager's adapter at once; without an adapter it would draw no tabs.
        mParentSlidingTabView.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When the user swipes away in delete mode, the flag and header are reset and
                // every added fragment except the newly selected one leaves delete mode. Fragments
                // that are not yet added are skipped, because they have no views to refresh.
                if (mIsEdit) {
                    mIsEdit = false;
                    mTitleView.setRightText(getString(R.string.dubing_edit_btn_text));
                    for (int i = 0; i < mFragments.size(); i++) {
                        if (i != position && mFragments.get(i).isAdded()) {
                            mFragments.get(i).edit2RefreshView(false);
                        }
                    }
                }
            }
        });
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
        // Each of these three registrations has a matching deleteEventListener in onDestroy.
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_REQUEST_SUCCESS_REFRESH, this);
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_DEL_HISTORY_SUCCESS, this);
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_SUCCESS_REFRESH, this);
    }

    /**
     * The publish flag travels as a string argument under key_is_publish, "1" for published and
     * "0" for unpublished.
     */
    private DubingVoiceListFragment newVoiceListFragment(String isPublish) {
        DubingVoiceListFragment fragment = new DubingVoiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_is_publish", isPublish);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the current page's fragment is told. If it is not added yet, the flag and header still
     * flip while no list changes.
     */
    private void switchEdit() {
        mIsEdit = !mIsEdit;
        mTitleView.setRightText(getString(mIsEdit ? R.string.dubing_cancel_btn_text : R.string.dubing_edit_btn_text));
        DubingVoiceListFragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment.isAdded()) {
            fragment.edit2RefreshView(mIsEdit);
        }
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        // Events that arrive after the screen started finishing are dropped.
        if (message == null || isFinishing()) {
            return;
        }
        // A successful delete ends delete mode. Only the flag and header text are reset here; the
        // fragments are not called.
        if (message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_DEL_HISTORY_SUCCESS && mIsEdit) {
            mIsEdit = false;
            mTitleView.setRightText(getString(R.string.dubing_edit_btn_text));
        }
        // A publish result carrying a DubHistoryListInfo is handed to the published list at index
        // 0 so it can show the new entry.
        if (message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_SUCCESS_REFRESH && message.mObject instanceof DubHistoryListInfo) {
            mFragments.get(0).publishSuccessToRefresh((DubHistoryListInfo) message.mObject);
        }
        // Runs for every event, including the request-success refresh that has no branch of its
        // own. It rebuilds the tab titles so the counts in the adapter's page titles are redrawn.
        mParentSlidingTabView.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventCenterManager.deleteEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_REQUEST_SUCCESS_REFRESH, this);
        EventCenterManager.deleteEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_DEL_HISTORY_SUCCESS, this);
        EventCenterManager.deleteEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_SUCCESS_REFRESH, this);
        super.onDestroy();
    }
}
