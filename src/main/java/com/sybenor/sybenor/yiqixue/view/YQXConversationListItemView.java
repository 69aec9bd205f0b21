/*
 * Reuses the group row's views for a private letter: mGroupName shows the friend name, there is no
 * @ or notice prefix, and the avatar is not shown.
 */
package com.sybenor.sybenor.yiqixue.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sybenor.sybenor.yiqixue.bean.YQXC2CConversationInfo;
import com.sybenor.sybenor.yiqixue.util.XueToolUtils;

/**
 * 私信列表的一行：对方名字、最后一条消息、时间和未读数（行的样子与群列表的一行相同）。
 */
public class YQXConversationListItemView extends YQXGroupListItemView {

    public YQXConversationListItemView(Context context) {
        super(context);
    }

    public YQXConversationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshConversationInfos(YQXC2CConversationInfo conversationInfo) {
        mGroupName.setText(conversationInfo.getFriendName());
        mLastContent.setText(conversationInfo.getLastChatContent());
        // An unset time of 0 or less shows no text; otherwise it shows month-day and time, without
        // the year.
        mTime.setText(XueToolUtils.getTimeToDateFormat(conversationInfo.getLastChatTime(), "MM-dd HH:mm"));
        showUnread(mUnread, conversationInfo.getUnReadChatNum());
    }
}
