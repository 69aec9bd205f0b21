/*
 * Builds a two-row list item in code, with name and time on top and preview and unread count
 * below, and fills it from a YQXGroupInfo. The views are protected so that
 * YQXConversationListItemView can fill the same layout from its own bean, and showUnread is shared
 * by both.
 */
package com.sybenor.sybenor.yiqixue.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenor.sybenor.yiqixue.bean.YQXGroupInfo;
import com.sybenor.sybenor.yiqixue.util.XueToolUtils;

/**
 * 群列表的一行：群名、最后一条消息（有新通知或有人@我时在前面提示）、时间和未读数。
 */
public class YQXGroupListItemView extends LinearLayout {

    protected TextView mGroupName;
    protected TextView mLastContent;
    protected TextView mTime;
    protected TextView mUnread;

    public YQXGroupListItemView(Context context) {
        super(context);
        init(context);
    }

    public YQXGroupListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(HORIZONTAL);
        mGroupName = new TextView(context);
        mGroupName.setTextColor(Color.BLACK);
        mGroupName.setSingleLine(true);
        // Weight 1 with width 0 lets the name, and the preview below, take the leftover width, so
        // the time and unread count stay at the right edge.
        top.addView(mGroupName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTime = new TextView(context);
        top.addView(mTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(HORIZONTAL);
        mLastContent = new TextView(context);
        mLastContent.setSingleLine(true);
        bottom.addView(mLastContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mUnread = new TextView(context);
        mUnread.setTextColor(Color.RED);
        bottom.addView(mUnread, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void refreshGroupInfo(YQXGroupInfo groupInfo) {
        mGroupName.setText(groupInfo.getGroupName());
        // A null preview becomes empty so that a prefix alone can still be shown.
        String content = groupInfo.getLastChatContent() == null ? "" : groupInfo.getLastChatContent();
        // An @ mention beats a new notice, so at most one prefix is added: 老师@我 for a teacher's
        // mention and 有人@我 for anyone else.
        if (groupInfo.isHasAtInfo()) {
            content = (groupInfo.getAtUserType() == YQXGroupInfo.USER_TYPE_TEACHER ? "[老师@我]" : "[有人@我]") + content;
        } else if (groupInfo.isNotice()) {
            content = "[新通知]" + content;
        }
        mLastContent.setText(content);
        // Zero or negative times show nothing; otherwise the row shows month-day and time, with no
        // year.
        mTime.setText(XueToolUtils.getTimeToDateFormat(groupInfo.getLastChatTime(), "MM-dd HH:mm"));
        showUnread(mUnread, groupInfo.getUnReadChatNum());
    }

    /**
     * Hides the view for 0 or less; counts up to 99 show as they are and larger ones are capped,
     * so 99 shows 99 and 100 shows 99+.
     */
    static void showUnread(TextView view, long unread) {
        if (unread <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }
}
