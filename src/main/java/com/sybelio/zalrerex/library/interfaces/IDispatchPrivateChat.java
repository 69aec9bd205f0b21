/*
 * Callback for private chat messages, groups destroyed by id, and newly created groups.
 */
package com.sybelio.zalrerex.library.interfaces;

import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.GroupResource;

public interface IDispatchPrivateChat {

    void getPrivateChat(ChatEntity chatEntity);

    void groupDestroy(String groupId);

    void newGroup(GroupResource groupResource);
}
