/*
 * Contract for a chat list view: refresh messages and count, apply mute state, toggle
 * pull-to-refresh.
 */
package com.sybelio.library.live.adapter;

import java.util.List;

public interface IChatListView {

    public void updateListView(List msgList);

    public void updateChatNumber(int num);
    
    public void disabledMsg(boolean isAllForbidden, String sId);
    
    public void setPullToRefreshEnable(boolean bool);
}
