package com.sybenor.sybenor.yiqixue.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenor.sybenor.yiqixue.bean.YQXC2CConversationInfo;
import com.sybenor.sybenor.yiqixue.util.XueToolUtils;

/**
 * 私信列表的一行：对方名字、最后一条消息、时间和未读数。
 */
public class YQXConversationListItemView extends LinearLayout {

    private TextView mFriendName;
    private TextView mLastContent;
    private TextView mTime;
    private TextView mUnread;

    public YQXConversationListItemView(Context context) {
        super(context);
        init(context);
    }

    public YQXConversationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(HORIZONTAL);
        mFriendName = new TextView(context);
        mFriendName.setTextColor(Color.BLACK);
        mFriendName.setSingleLine(true);
        top.addView(mFriendName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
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

    public void refreshConversationInfos(YQXC2CConversationInfo conversationInfo) {
        mFriendName.setText(conversationInfo.getFriendName());
        mLastContent.setText(conversationInfo.getLastChatContent());
        mTime.setText(XueToolUtils.getTimeToDateFormat(conversationInfo.getLastChatTime(), "MM-dd HH:mm"));
        YQXGroupListItemView.showUnread(mUnread, conversationInfo.getUnReadChatNum());
    }
}
