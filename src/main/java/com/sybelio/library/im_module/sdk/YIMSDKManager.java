/*
 * Process-wide singleton holding the logged-in user id, the user config, an in-memory conversation
 * cache and the listener lists. login clears user-scoped caches when the user changes, registers a
 * result callback with YIMBridgeManager and only then starts the bridge login. On success it
 * builds a Group conversation for each returned group id and requests their info. getConversation
 * is the single path that fills the cache (memory, then database, then a new object), and login,
 * getConversationList and the group-info callback all use it, so everyone shares the same
 * conversation instances. The listener lists are copy-on-write, so other code can iterate the
 * returned lists while listeners are added or removed.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.kodec.ResponseMessage;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.database.YIMConverstionHelper;
import com.sybelio.library.im_module.sdk.database.YIMGroupHelper;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM SDK入口：登录、当前用户、会话和各类监听器。
 */
public class YIMSDKManager {

    private static YIMSDKManager sInstance;

    /**
     * Stays empty until the first login. Conversations created before then carry an empty
     * identifier.
     */
    private String identifier = "";

    private YIMUserConfig userConfig = new YIMUserConfig();

    /**
     * Keyed as type + "_" + peer, and the enum prints its name. So a Group conversation with peer
     * g1 is stored under "Group_g1", and a C2C conversation with the same peer is a different
     * entry.
     */
    private Map<String, YIMConversation> conversationMap = new ConcurrentHashMap<>();

    /**
     * Copy-on-write lists: iterating a list that getAll... returns works on a snapshot and cannot
     * throw ConcurrentModificationException while listeners change.
     */
    private List<YIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    private List<YIMMessageUpdateListener> updateListeners = new CopyOnWriteArrayList<>();

    private List<YIMGroupUpdateListener> groupUpdateListeners = new CopyOnWriteArrayList<>();

    private List<YIMNoticeStatusUpdateListener> noticeStatusUpdateListeners = new CopyOnWriteArrayList<>();

    private List<YIMSyncListener> syncListeners = new CopyOnWriteArrayList<>();

    private List<YIMUserInfoChangeListener> userInfoChangeListeners = new CopyOnWriteArrayList<>();

    private YIMSDKManager() {
    }

    /**
     * Synchronized so that two threads calling it at the same time cannot each create their own
     * instance.
     */
    public static synchronized YIMSDKManager getInstance() {
        if (sInstance == null) {
            sInstance = new YIMSDKManager();
        }
        return sInstance;
    }

    /**
     * 该用户是否还存有IM令牌（登录成功后由socket层保存，失效或被踢时清空）
     */
    public static boolean hasToken(String userId) {
        // Reads the token_key_ entry for this user from the shared_preferences_set store,
        // defaulting to the empty string, and returns the negation of Utils.isStringEmpty on the
        // value read.
        return !Utils.isStringEmpty(SharedPreferencesManager.getString("shared_preferences_set", "token_key_" + userId, ""));
    }

    /**
     * 登录：记下当前用户，连上服务器后先用已存令牌重新登录，没有令牌时用签名登录；
     * 服务器回应后拉取群列表，并回调登录结果。
     */
    public void login(String userId, long timestamp, String sign, final ILoginCallback callback) {
        // A repeated login as the same user keeps every cache. The very first login always clears,
        // because identifier starts out empty.
        if (!Utils.isStringEquals(identifier, userId)) {
            // 换了用户：缓存的会话、好友和群成员都属于上一个用户
            conversationMap.clear();
            YIMFriendManager.release();
            YIMGroupManager.release();
        }
        // Set before the bridge login so that conversations created in the success callback belong
        // to the new user.
        identifier = userId;
        SharedPreferencesManager.putString("shared_preferences_set", "last_im_identifier", userId);
        // The callback is registered before login() is called, so it is already in place when the
        // bridge reports the result.
        YIMBridgeManager.getInstance().setLoginCallback(new YIMValueCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> groups) {
                List<YIMConversation> conversationList = new ArrayList<>();
                for (String groupId : groups) {
                    conversationList.add(getConversation(YIMConversationType.Group, groupId));
                }
                // Group info is requested with sync set to true, but callback.sucess() fires
                // straight away, before that info arrives.
                getGroupConversatioinInfo(conversationList, true);
                if (callback != null) {
                    callback.sucess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    // Login failures are passed through unchanged. The caches cleared for a user
                    // switch stay cleared.
                    callback.error(code, desc);
                }
            }
        });
        YIMBridgeManager.getInstance().login(userId, timestamp, sign);
    }

    public String getIdentifier() {
        return identifier;
    }

    public YIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(YIMUserConfig userConfig) {
        this.userConfig = userConfig;
    }

    /**
     * 取会话：先取内存里的，再取数据库里的，都没有时新建
     */
    public synchronized YIMConversation getConversation(YIMConversationType type, String peer) {
        String key = type + "_" + peer;
        YIMConversation conversation = conversationMap.get(key);
        if (conversation == null) {
            // The database lookup uses only the current identifier and the peer, not the type.
            conversation = YIMConverstionHelper.getInstance().getConversation(identifier, peer);
            if (conversation == null) {
                // A newly created conversation is only cached in memory here.
                // getGroupConversatioinInfo is what writes it to the database.
                conversation = new YIMConversation(identifier);
                conversation.setPeer(peer);
                conversation.setType(type);
            }
            conversationMap.put(key, conversation);
        }
        return conversation;
    }

    /**
     * 当前用户的所有会话
     */
    public List<YIMConversation> getConversationList() {
        List<YIMConversation> conversations = new ArrayList<>();
        // Stored rows supply only type and peer. Each entry then goes through getConversation, so
        // the list holds the cached instances other code updates.
        for (YIMConversation stored : YIMConverstionHelper.getInstance().queryAll(identifier)) {
            conversations.add(getConversation(stored.getType(), stored.getPeer()));
        }
        return conversations;
    }

    /**
     * 删除群会话（退出群或被移出群）
     */
    public void delGroupConverstions(YIMConversation conversation) {
        // Removed under the same "type_peer" key format that getConversation uses, before the
        // database row is deleted and the refresh listener is told.
        conversationMap.remove(conversation.getType() + "_" + conversation.getPeer());
        YIMConverstionHelper.getInstance().deleteConverstion(conversation);
        YIMRefreshListener refreshListener = userConfig.getRefreshListener();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 向服务器取这些群的信息：更新群名和群资料；sync 为 true 时把服务器上更新的消息同步到本地
     */
    public void getGroupConversatioinInfo(List<YIMConversation> conversationList, final boolean sync) {
        YIMBridgeManager.getInstance().getGroupInfoList(conversationList, new YIMValueCallBack<List<ResponseMessage.GetGroupListRes.ListItem>>() {
            @Override
            public void onSuccess(List<ResponseMessage.GetGroupListRes.ListItem> items) {
                // Each item updates the shared cached conversation, so UI code holding that object
                // sees the new name and expiry status.
                for (ResponseMessage.GetGroupListRes.ListItem item : items) {
                    YIMConversation conversation = getConversation(YIMConversationType.Group, item.group_id);
                    if (item.group_info != null) {
                        conversation.setName(item.group_info.group_name);
                        // 结课时间已过的群会话失效（群资料存库时不保留结课时间）
                        conversation.setIsExpire(item.group_info.end_time != null
                                && item.group_info.end_time < System.currentTimeMillis());
                        YIMGroupProfile profile = YIMGroupManager.getInstance().getGroupProfile(item.group_id);
                        profile.setGroupInfo(item.group_info);
                        YIMGroupHelper.getInstance().insertGroupProfile(profile);
                    }
                    // Saved even when group_info is missing, so every group the server lists gets
                    // a database row.
                    YIMConverstionHelper.getInstance().insertConverstion(conversation);
                    // Syncs only when the server holds a newer message. For example, last_chat_id
                    // 120 with startMsgId 100 triggers a sync, while equal values do not.
                    if (sync && item.last_chat_id != null && item.last_chat_id > conversation.getStartMsgId()) {
                        conversation.syncMessageFromNetwork(item.last_chat_id);
                    }
                }
                // The refresh listener is notified once, after all items are applied, rather than
                // once per group.
                YIMRefreshListener refreshListener = userConfig.getRefreshListener();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }

            // Errors are ignored: conversations stay as they were and no refresh is sent.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void addMessageListener(YIMMessageListener listener) {
        // Null and duplicate listeners are ignored, so each listener is registered at most once.
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(YIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect who receives callbacks.
     */
    public List<YIMMessageListener> getAllMessageListener() {
        return messageListeners;
    }

    public void addMessageUpdateListener(YIMMessageUpdateListener listener) {
        if (listener != null && !updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    public void removeMessgeUpdateListener(YIMMessageUpdateListener listener) {
        updateListeners.remove(listener);
    }

    public List<YIMMessageUpdateListener> getAllUpdateListener() {
        return updateListeners;
    }

    public void addGroupUpdateListener(YIMGroupUpdateListener listener) {
        if (listener != null && !groupUpdateListeners.contains(listener)) {
            groupUpdateListeners.add(listener);
        }
    }

    public void removeGroupUpdateListener(YIMGroupUpdateListener listener) {
        groupUpdateListeners.remove(listener);
    }

    public List<YIMGroupUpdateListener> getAllGroupUpdateListener() {
        return groupUpdateListeners;
    }

    /**
     * The notice, sync and user-info lists can only be reached through these getters, which return
     * the live lists.
     */
    public List<YIMNoticeStatusUpdateListener> getAllNoticeStatusUpdateListener() {
        return noticeStatusUpdateListeners;
    }

    public List<YIMSyncListener> getAllSyncListener() {
        return syncListeners;
    }

    public List<YIMUserInfoChangeListener> getAllUserInfoChangeListener() {
        return userInfoChangeListeners;
    }
}
