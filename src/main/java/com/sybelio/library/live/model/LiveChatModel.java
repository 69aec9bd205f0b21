/*
 * Holds a live class's chat as Chat objects. History pages fetched over the socket are put in
 * front, and incoming messages are put at the end. The user's own messages join only after the
 * server confirms them. sendChatMsg builds a local Chat and parks it in a waiting map under a
 * running counter; chatSendSuccess moves it into the list by that key. The filter methods return
 * new lists, and setForBidByUserId removes every message of one user.
 */
package com.sybelio.library.live.model;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveConstatnt;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * 聊天消息（包括老师和同学）
 */
@Deprecated
public class LiveChatModel {
    /**
     * Number of messages requested per history page.
     */
    private final int PAGE_SIZE_DEFAULT = 20;
    /**
     * Only addChatMsg applies this cap, by dropping the oldest entry first, so history pages and
     * confirmed sends can take the list past it.
     */
    private final int PAGE_MAX_NUM = 200;

    private List<Chat> mChatList = Collections.synchronizedList(new ArrayList<Chat>());
    /**
     * Running local id for sent messages: it keys the waiting map and goes to the socket chat
     * call, so the confirmation's msgId must equal it.
     */
    private int mChat = 0;
    private Map<Integer, Chat> mWaitShowChatMap = new HashMap<>();

    /**
     * 分页用的lastChatId
     */
    private Integer mLastChatId = null;
    /**
     * 总消息页数
     */
    private int mTotalPageNum = 0;
    /**
     * 拉取消息的总数
     */
    private int mPullTotalNum = 0;

    public void requestChaRecord() {
        // mLastChatId is null for the first page; after that it holds the first record id of the
        // last page received, used as the paging cursor.
        LiveSocketManager.INSTANCE.getChatRecordInfo(mLastChatId, PAGE_SIZE_DEFAULT);
    }

    public List<Chat> getChatList() {
        return mChatList;
    }

    public void clearChatList(){
        // Resetting the cursor makes the next request start from the first page again;
        // mPullTotalNum and mTotalPageNum keep their values.
        mLastChatId = null;
        mChatList.clear();
    }

    public void sendChatMsg(String content) {
        mChat++;
        Chat.Builder chatBuilder = new Chat.Builder();
        chatBuilder.avatar_url(LiveCourseGlobalConfig.COURSE_DATA.avatarUrl);
        chatBuilder.nickname(LiveCourseGlobalConfig.COURSE_DATA.nickname);
        chatBuilder.user_type(1);
        chatBuilder.chat_id(mChat).user_id(LiveCourseGlobalConfig.COURSE_DATA.userId);
        // Newlines become spaces only in this local copy; the socket call below receives the
        // original content.
        chatBuilder.content(content.replace("\n", " "));

        Chat chat = chatBuilder.build();
        /**
         * 等待服务器返回消息发送成功，然后添加到chatList中
         */
        mWaitShowChatMap.put(mChat, chat);

        LiveSocketManager.INSTANCE.chat(mChat, content, null, LiveCourseGlobalConfig.COURSE_DATA.userId,
                LiveCourseGlobalConfig.COURSE_DATA.nickname, LiveCourseGlobalConfig.COURSE_DATA.avatarUrl,
                1, LiveCourseGlobalConfig.COURSE_DATA.adornmentUrl);
    }

    public void setChatRecord(ResponseMessage.ChatRecord chatRecord) {
        if (chatRecord == null || chatRecord.total_num == null || chatRecord.records == null ||
                chatRecord.records.size() <= 0) {
            return;
        }
        // The first record becomes the cursor for the next, older page, and the page goes in at
        // index 0 so it shows above existing messages.
        mLastChatId = chatRecord.records.get(0).chat_id;
        mTotalPageNum = chatRecord.total_num;
        List<Chat> tempList = new ArrayList<>();
        for (int i = 0; i < chatRecord.records.size(); i++) {
            ResponseMessage.ChatRecord.Record record = chatRecord.records.get(i);
            Chat chat = new Chat(record.chat_id, record.content, 0, record.user_id,
                    record.nickname, record.avatar_url, 3,
                    LiveCourseGlobalConfig.deviceType, LiveCourseGlobalConfig.DNS_CONFIG.USER_INT_IP, null);
            tempList.add(chat);
        }
        mPullTotalNum += chatRecord.records.size();
        mChatList.addAll(0, tempList);
    }

    public boolean canPullToRefresh() {
        // Compares records pulled so far with total_num from the server; e.g. 40 pulled of 55
        // still allows another pull.
        return mPullTotalNum < mTotalPageNum;
    }

    public void chatSendSuccess(int msgId) {
        Chat chat = mWaitShowChatMap.get(msgId);
        // An unknown msgId, or one already confirmed, finds nothing and changes nothing.
        if (chat != null) {
            mChatList.add(chat);
            mWaitShowChatMap.remove(msgId);
        }
    }

    public void addChatMsg(Chat chat) {

        if (mChatList.size() >= PAGE_MAX_NUM) {
            // Drops the oldest message, so a list of 200 stays at 200 after the add.
            mChatList.remove(0);
        }
        mChatList.add(chat);
    }

    public List<Chat> getOnlySeeTeacher() {
        List<Chat> tempList = new ArrayList<>();
        for (Chat chat : mChatList) {
            // 3: 老师
            if (chat.user_type == LiveConstatnt.USER_TYPE_TEACHER ||
                    Utils.isStringEquals(chat.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                tempList.add(chat);
            }
        }
        return tempList;
    }


    public List<Chat> getFilterOtherStudents() {
        List<Chat> tempList = new ArrayList<>();
        for (Chat chat : mChatList) {
            // 3: 老师，2: 助教
            if (chat.user_type == LiveConstatnt.USER_TYPE_TEACHER ||
                    Utils.isStringEquals(chat.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId) ||
                    chat.user_type == LiveConstatnt.USER_TYPE_ASSISTANT) {
                tempList.add(chat);
            }
        }
        return tempList;
    }

    public void setChatTip(String value) {
        if (mChatList == null){
            return;
        }
        Chat.Builder builder = new Chat.Builder();
        builder.user_type(3);
        // The tip text travels in the message's unknown fields rather than its content, with user
        // type 3.
        builder.addUnknownFields(ByteString.of(value.getBytes()));
        mChatList.add(builder.build());
    }

    public void setForBidByUserId(String userId) {
        List<Chat> removeList = new ArrayList<>();
        for (Chat chat :
                mChatList) {
            // Matches on user id, so this removes both history and live messages from that user
            // already in the list.
            if (Utils.isStringEquals(chat.user_id, userId)) {
                removeList.add(chat);
            }
        }
        mChatList.removeAll(removeList);
    }
}
