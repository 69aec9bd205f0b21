/*
 * Shows a group's notices in a pull-to-refresh list and marks them read as the user looks at them.
 * onCreate binds the views, wires the header and adapter, and asks the group manager for the
 * notice list. NoticeListCallBack passes the result to showNotices, which drops revoked notices
 * and flags each one unread unless the manager's read list for this group contains its id. Each
 * time scrolling stops, initNeedRefreshReadStatusData reports the visible unread notices, and
 * NoticeReadCallBack then clears showUnRead or restores unRead if the report fails.
 * mAnnouncementInfos is shared by the adapter wiring, the scroll handler and both callbacks.
 */
package com.sybenor.sybenor.yiqixue;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sybelio.library.im_module.sdk.YIMGroupManager;
import com.sybelio.library.im_module.sdk.YIMValueCallBack;
import com.sybelio.library.im_module.sdk.bean.YIMNotice;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.common.view.CustomErrorInfoView;
import com.sybenor.sybenor.common.view.PullToRefrushFrameLayout;
import com.sybenor.sybenor.yiqixue.adapter.YQXGroupAnnouncementListAdapter;
import com.sybenor.sybenor.yiqixue.bean.AnnouncementInfo;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 群公告列表：从服务器取群里的通知（撤回的不显示），本地记录过已读的标为已读；
 * 列表停止滚动时，把看到的未读通知上报为已读。
 */
public class XueGroupAnnouncementActivity extends BaseFragmentActivity2 {

    YQXCommonHeaderView mCommonHeader;
    PullToRefrushFrameLayout mAnnoList;

    private Unbinder mUnbinder;
    private String mGroupId;
    private YQXGroupAnnouncementListAdapter mAdapter;
    /**
     * Indexed by list position in the click and scroll code, so its order must match the rows the
     * adapter shows.
     */
    private List<AnnouncementInfo> mAnnouncementInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xue_activity_group_announcement);
        mUnbinder = ButterKnife.bind(this);
        // The group id comes under the same extra key that the chat screen uses when it opens this
        // page.
        mGroupId = getIntent().getStringExtra("yqx_key_conversation_id");
        mCommonHeader.setCenterTextTitle("群公告");
        mCommonHeader.setOnClickBackListener(which -> {
            if (which == 0) {
                finish();
            }
        });
        mAdapter = new YQXGroupAnnouncementListAdapter(this);
        // The position indexes mAnnouncementInfos directly, so this assumes the adapter shows that
        // list in the same order.
        mAdapter.setOnDetailClickListener(position -> mAnnouncementInfos.get(position).isShowAll = true);
        mAnnoList.setAdapter(mAdapter);
        // Scroll listener that refreshes read-status data when the announcement list stops scrolling.
        mAnnoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // The touch-scroll and fling cases do nothing, so falling through from idle is harmless.
                    case SCROLL_STATE_IDLE: {
                        initNeedRefreshReadStatusData();
                    }
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The loading state stays until NoticeListCallBack sets success, empty or error.
        mAnnoList.setState(CustomErrorInfoView.ErrorViewState.LOADING);
        YIMGroupManager.getInstance().getNoticeList(mGroupId, 0, new NoticeListCallBack());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 把屏幕上能看到的未读公告上报为已读
     */
    void initNeedRefreshReadStatusData() {
        ListView listView = mAnnoList.getPullToRefreshListView().getRefreshableView();
        // Visible positions count header rows, so the header count is subtracted and the result
        // clamped to 0; with one header and rows 0–5 visible, notices 0–4 are checked.
        int first = Math.max(0, listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());
        // Clamping to size - 1 skips footer rows; on an empty list last is -1 and the loop does
        // not run.
        int last = Math.min(mAnnouncementInfos.size() - 1, listView.getLastVisiblePosition() - listView.getHeaderViewsCount());
        for (int i = first; i <= last; i++) {
            AnnouncementInfo info = mAnnouncementInfos.get(i);
            if (info.unRead) {
                // Cleared before the request so that another idle scroll does not report the same
                // notice while this report is pending.
                info.unRead = false;
                YIMGroupManager.getInstance().setNoticeReaded(mGroupId, (int) info.noticeId, new NoticeReadCallBack(info));
            }
        }
    }

    private void showNotices(List<YIMNotice> notices) {
        // Ids the group manager already holds as read for this group; each notice is matched
        // against them with a linear contains.
        List<Integer> readed = new ArrayList<>();
        for (YIMNotice notice : YIMGroupManager.getInstance().getReadedNotices(mGroupId)) {
            readed.add(notice.getNoticeId());
        }
        // The list is rebuilt from new objects on every result, so earlier isShowAll flags are
        // lost.
        mAnnouncementInfos.clear();
        for (YIMNotice notice : notices) {
            if (notice.getIsRevoked()) {
                continue;
            }
            AnnouncementInfo info = new AnnouncementInfo();
            info.noticeId = notice.getNoticeId();
            info.time = notice.getCreatedAt();
            info.contents = notice.getContent();
            info.unRead = !readed.contains(notice.getNoticeId());
            // showUnRead starts equal to unRead but is cleared only when the report succeeds,
            // while unRead flips as soon as the report is sent.
            info.showUnRead = info.unRead;
            mAnnouncementInfos.add(info);
        }
        // An empty result, including one where every notice was revoked, shows the empty state
        // instead of a blank list.
        if (mAnnouncementInfos.isEmpty()) {
            mAnnoList.setStateNullData(CustomErrorInfoView.ErrorViewState.ERROR, "暂无群公告", R.drawable.info_list_empty);
        } else {
            mAnnoList.setState(CustomErrorInfoView.ErrorViewState.SUCCESS);
        }
        mAdapter.refreshGroupDatas(mAnnouncementInfos);
    }

    private class NoticeListCallBack implements YIMValueCallBack<List<YIMNotice>> {
        @Override
        public void onSuccess(List<YIMNotice> data) {
            showNotices(data);
        }

        @Override
        public void onError(int code, String desc) {
            // desc from the manager is shown in the error view, and the list is left as it was.
            mAnnoList.setState(CustomErrorInfoView.ErrorViewState.ERROR, desc);
        }
    }

    private class NoticeReadCallBack implements YIMValueCallBack<String> {
        private final AnnouncementInfo mInfo;

        NoticeReadCallBack(AnnouncementInfo info) {
            mInfo = info;
        }

        @Override
        public void onSuccess(String data) {
            // Only the flag changes; no adapter refresh is called here.
            mInfo.showUnRead = false;
        }

        @Override
        public void onError(int code, String desc) {
            // 上报失败：下次停止滚动时再报
            mInfo.unRead = true;
            YQZYToast.getCustomToast(desc).show();
        }
    }
}
