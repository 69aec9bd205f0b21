/*
 * Builds the rows of the IM list screens from the IM SDK on every call, holding no cached data.
 * The group and private-letter methods each walk the SDK's full conversation list and keep one
 * conversation type. Each row bean is filled from the conversation, a profile lookup and the
 * newest stored message, and the list is then sorted by the bean's own ordering. The unread total
 * reuses the private-letter walk, and getShowContent gives the one-line preview for both kinds of
 * row.
 */
package com.sybenor.sybenor.yiqixue.manager;

import com.sybelio.library.im_module.sdk.YIMFriendManager;
import com.sybelio.library.im_module.sdk.YIMGroupManager;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMsg;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;
import com.sybelio.library.im_module.sdk.database.YIMMsgHelper;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.yiqixue.bean.YQXC2CConversationInfo;
import com.sybenor.sybenor.yiqixue.bean.YQXGroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群列表和私信列表的数据：从 IM SDK 的会话整理成列表项。已失效（结课时间已过）的群会话归入已结课列表。
 */
public class YQXReqListDataManager {

    /**
     * Created lazily on the first getInstance call and kept for the process; the manager holds no
     * other state.
     */
    private static YQXReqListDataManager sInstance;

    public static synchronized YQXReqListDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new YQXReqListDataManager();
        }
        return sInstance;
    }

    /**
     * 进行中的群
     */
    public List<YQXGroupInfo> getGroupInfoLists() {
        return getGroupInfos(false);
    }

    /**
     * 已结课的群
     */
    public List<YQXGroupInfo> getExpireGroupInfoLists() {
        return getGroupInfos(true);
    }

    /**
     * Shared by the active and ended lists: expire picks which value of the conversation's own
     * expire flag is kept, so every group conversation lands in exactly one of the two lists.
     */
    private List<YQXGroupInfo> getGroupInfos(boolean expire) {
        List<YQXGroupInfo> groupInfos = new ArrayList<>();
        for (YIMConversation conversation : YIMSDKManager.getInstance().getConversationList()) {
            if (conversation.getType() != YIMConversationType.Group) {
                continue;
            }
            // The profile is only used below, as a fallback for the name.
            YIMGroupProfile profile = YIMGroupManager.getInstance().getGroupProfile(conversation.getPeer());
            if (conversation.getIsExpire() != expire) {
                continue;
            }
            YQXGroupInfo groupInfo = new YQXGroupInfo();
            groupInfo.setGroupId(conversation.getPeer());
            groupInfo.setIdentifer(conversation.getIdentifer());
            // The conversation's own name wins; the group profile's name is used only when that
            // name is empty and the profile carries group info.
            String name = conversation.getName();
            if (Utils.isStringEmpty(name) && profile.getGroupInfo() != null) {
                name = profile.getGroupName();
            }
            groupInfo.setGroupName(name);
            // The newest locally stored message for this identifer and peer supplies both the
            // preview text and the time shown on the row.
            YIMMsg lastMsg = YIMMsgHelper.getInstance().getLastYIMMsg(conversation.getIdentifer(), conversation.getPeer());
            groupInfo.setLastChatContent(getShowContent(lastMsg));
            groupInfo.setLastChatTime(lastMsg.getCreatedTime());
            groupInfo.setUnReadChatNum(conversation.getUnReadNum());
            groupInfo.setNotice(conversation.isHasNewNotice());
            groupInfo.setHasAtInfo(conversation.isHasAtInfo());
            groupInfo.setAtUserType(conversation.getAtUserType());
            groupInfos.add(groupInfo);
        }
        // Orders rows by YQXGroupInfo's compareTo; Collections.sort is stable, so rows that
        // compare equal keep the SDK's order.
        Collections.sort(groupInfos);
        return groupInfos;
    }

    /**
     * 私信会话
     */
    public List<YQXC2CConversationInfo> getC2CConversationInfoLists() {
        List<YQXC2CConversationInfo> conversationInfos = new ArrayList<>();
        for (YIMConversation conversation : YIMSDKManager.getInstance().getConversationList()) {
            if (conversation.getType() != YIMConversationType.C2C) {
                continue;
            }
            YQXC2CConversationInfo info = new YQXC2CConversationInfo();
            info.setConversationId(conversation.getPeer());
            info.setIdentifer(conversation.getIdentifer());
            // Looked up for every C2C row: it always supplies the avatar, and supplies the name
            // only when the conversation has none.
            YIMFriendProfile friend = YIMFriendManager.getInstance().getProfile(conversation.getPeer());
            String name = conversation.getName();
            if (Utils.isStringEmpty(name)) {
                name = friend.getUserName();
            }
            info.setFriendName(name);
            info.setFridenAvatar(friend.getAvatar());
            YIMMsg lastMsg = YIMMsgHelper.getInstance().getLastYIMMsg(conversation.getIdentifer(), conversation.getPeer());
            info.setLastChatContent(getShowContent(lastMsg));
            info.setLastChatTime(lastMsg.getCreatedTime());
            info.setUnReadChatNum(conversation.getUnReadNum());
            conversationInfos.add(info);
        }
        Collections.sort(conversationInfos);
        return conversationInfos;
    }

    /**
     * 所有私信的未读数
     */
    public long getmUnReadPrivateLetterNum() {
        long unRead = 0;
        for (YQXC2CConversationInfo info : getC2CConversationInfoLists()) {
            unRead += info.getUnReadChatNum();
        }
        return unRead;
    }

    /**
     * 列表里显示的最后一条消息
     */
    private static String getShowContent(YIMMsg msg) {
        if (msg.getType() == YIMMsgType.IMAGE) {
            return "[图片]";
        } else if (msg.getType() == YIMMsgType.AUDIO) {
            return "[语音]";
        } else if (msg.getType() == YIMMsgType.REVOKE) {
            return msg.getNickName() + "撤回了一条消息";
        }
        return msg.getContent();
    }
}
