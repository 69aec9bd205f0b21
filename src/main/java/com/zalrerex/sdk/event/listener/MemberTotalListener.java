/*
 * Listener told the updated online member total.
 */
package com.zalrerex.sdk.event.listener;

public interface MemberTotalListener extends EventListener{
    /**
     * 在线人数更新通知
     */
    public void updateMemberTotal(int totalNum);
}
