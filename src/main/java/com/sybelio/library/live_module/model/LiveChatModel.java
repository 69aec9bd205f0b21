/*
 * Holds the chat state of a live room: a synchronized list of shown chats, outgoing messages held
 * until the socket confirms them, and paging counters for history. sendChatMsg queues a Chat under
 * a locally incremented id and asks LiveSocketManager to send the text. chatSendSuccess later
 * moves that Chat into the shown list. History pages arrive in setChatRecord and are put in front,
 * while live messages from addChatMsg are appended with the list capped at 200. requestChaRecord
 * pages backwards from the cursor that setChatRecord stores, and clearChatList resets it.
 */
package com.sybelio.library.live_module.model;

import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.socket.LiveSocketManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class LiveChatModel {
    private final int PAGE_SIZE_DEFAULT = 20;
    private final int PAGE_MAX_NUM = 200;
    private List<Chat> mChatList;
    /**
     * Local counter for outgoing chat ids; it is incremented before each send, so the first id is
     * 1, and it keys mWaitShowChatMap.
     */
    private int mChat;
    /**
     * Chats sent but not yet confirmed, keyed by local id; unlike mChatList this is a plain
     * HashMap.
     */
    private Map<Integer, Chat> mWaitShowChatMap;
    /**
     * Paging cursor: the chat_id of the first record in the latest history page; null before any
     * page and after clearChatList.
     */
    private Integer mLastChatId;
    /**
     * The server's total_num of history records, compared with mPullTotalNum in canPullToRefresh.
     */
    private int mTotalPageNum;
    private int mPullTotalNum;


    public LiveChatModel() {
        mChatList = Collections.synchronizedList(new ArrayList<Chat>());
        mChat = 0;
        mWaitShowChatMap = new HashMap<Integer, Chat>();
        mLastChatId = null;
        mTotalPageNum = 0;
        mPullTotalNum = 0;
    }

    public void requestChaRecord() {
        // With a null cursor (a fresh model or after clearChatList) no anchor id is sent; later
        // calls pass the stored cursor and ask for 20 records.
        LiveSocketManager.INSTANCE.getChatRecordInfo(mLastChatId, PAGE_SIZE_DEFAULT);
    }

    /**
     * 返回所有聊天内容
     */
    public List<Chat> getChatList() {
        return mChatList;
    }

    public void clearChatList() {
        mLastChatId = null;
        mPullTotalNum = 0;
        mChatList.clear();
    }

    /**
     * 发送聊天信息
     *
     * @param messgae
     */
    public void sendChatMsg(String messgae) {
        mChat++;
        Chat.Builder chatEent = new Chat.Builder();
        chatEent.avatar_url(LiveInfoManager.sAvatarUrl);
        chatEent.nickname(LiveInfoManager.sNickName);
        chatEent.user_type(1);
        chatEent.chat_id(mChat).user_id(LiveInfoManager.sUserId);
        // Newlines become spaces only in the locally shown copy; the socket receives the original
        // text with its newlines.
        chatEent.content(messgae.replace("\n", " "));
        // Held until chatSendSuccess arrives with the same id; without a confirmation the entry
        // stays in the map.
        mWaitShowChatMap.put(mChat, chatEent.build());
        LiveSocketManager.INSTANCE.chat(mChat, messgae, null, LiveInfoManager.sUserId,
                LiveInfoManager.sNickName, LiveInfoManager.sAvatarUrl, 1);
    }

    /**
     * 历史聊天记录赋值
     *
     * @param chatRecord
     */
    public void setChatRecord(ResponseMessage.ChatRecord chatRecord) {
        // A reply without total_num is ignored entirely, so neither the cursor nor the counters
        // change.
        if (chatRecord == null || chatRecord.total_num == null) {
            return;
        }

        if (chatRecord.records != null && chatRecord.records.size() > 0) {
            // The first record's id becomes the cursor for the next requestChaRecord.
            mLastChatId = chatRecord.records.get(0).chat_id;
            mTotalPageNum = chatRecord.total_num;

            List<Chat> chats = new ArrayList<Chat>();
            for (int i = 0; i < chatRecord.records.size(); i++) {
                ResponseMessage.ChatRecord.Record record = chatRecord.records.get(i);
                // Every history entry is built with the same fixed constants and the current
                // device fields, and records keep their server order.
                Chat messageChat = new Chat(record.chat_id, record.content, 0,
                        record.user_id, record.nickname, record.avatar_url, 3,
                        LiveInfoManager.deviceType, LiveInfoManager._ip);
                chats.add(messageChat);
            }

            mPullTotalNum = mPullTotalNum + chatRecord.records.size();
            // Inserting at index 0 puts the whole page before what is already shown, keeping its
            // order: page [a, b] on top of [c] gives [a, b, c]. The 200 cap of addChatMsg is not
            // applied here.
            mChatList.addAll(0, chats);
        }
    }

    /**
     * 是否还能再拉取数据
     *
     * @return
     */
    public boolean canPullToRefresh() {
        // Example: total_num 45 and two pages of 20 give 40 < 45, so one more pull is allowed;
        // after a third page of 5 records, 45 < 45 is false.
        return mPullTotalNum < mTotalPageNum;
    }

    /**
     * 聊天消息发送成功的回调
     *
     * @param chatId
     */
    public void chatSendSuccess(int chatId) {
        Chat chat = mWaitShowChatMap.get(chatId);
        if (chat != null) {
            // Confirmed chats are appended without the 200 cap that addChatMsg applies.
            mChatList.add(chat);
            mWaitShowChatMap.remove(chatId);
        }
    }

    /**
     * 添加聊天信息
     */
    public void addChatMsg(Chat chat) {
        // At 200 items the oldest is removed before the new one is added, so the size stays at
        // 200.
        if (mChatList.size() >= PAGE_MAX_NUM) {
            mChatList.remove(0);
        }

        mChatList.add(chat);
    }

    /**
     * 获取只看老师的信息
     *
     * @return
     */
    public List<Chat> getOnlySeeTeacher() {
        List<Chat> onlySeeTeacers = new ArrayList<Chat>();
        // Iterating a synchronizedList is not locked by the list itself, so the loop holds the
        // list's monitor.
        synchronized (mChatList) {
            for (Chat chat : mChatList) {
                // Keeps chats with user_type 3 plus the current user's own chats.
                if (chat.user_type == 3
                        || Utils.isStringEquals(chat.user_id, LiveInfoManager.sUserId)) {
                    onlySeeTeacers.add(chat);
                }
            }
        }

        return onlySeeTeacers;
    }

    /**
     * 添加提示信息
     *
     * @param message
     */
    public void setChatTip(String message) {
        if (mChatList == null) {
            return;
        }

        Chat.Builder builder = new Chat.Builder();
        builder.user_type(3);
        // The tip text is stored as raw bytes in the builder's unknown fields, using the platform
        // default charset, rather than in content.
        builder.addUnknownFields(ByteString.of(message.getBytes()));
        mChatList.add(builder.build());
    }

    /**
     * 禁言
     *
     * @param userId
     */
    public void setForBidByUserId(String userId) {
        List<Chat> datas = new ArrayList<Chat>();
        // Matches are collected first and removed after the loop, because removing inside a
        // for-each would throw ConcurrentModificationException.
        synchronized (mChatList) {
            for (Chat chat : mChatList) {
                if (Utils.isStringEquals(chat.user_id, userId)) {
                    datas.add(chat);
                }
            }
            mChatList.removeAll(datas);
        }
    }

}
