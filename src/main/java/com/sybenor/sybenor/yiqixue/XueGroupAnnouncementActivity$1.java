package com.sybenor.sybenor.yiqixue;

import android.widget.AbsListView;

/**
 * Scroll listener that refreshes read-status data when the announcement list stops scrolling.
 */
class XueGroupAnnouncementActivity$1 implements AbsListView.OnScrollListener {

    final XueGroupAnnouncementActivity this$0;

    XueGroupAnnouncementActivity$1(XueGroupAnnouncementActivity this$0) {
        this.this$0 = this$0;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // State 0 is idle; the cases for 1 and 2 do nothing, so falling through is harmless.
            case 0: {
                this.this$0.initNeedRefreshReadStatusData();
            }
            case 1:
            case 2:
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
