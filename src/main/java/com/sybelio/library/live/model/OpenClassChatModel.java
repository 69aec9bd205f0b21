/*
 * Keeps the open-class chat as a list of database row ids. Each message becomes a ChatInfo saved
 * through a lazily fetched data helper, and the list holds the saved id. A side map links each id
 * to a user id, and two sets gather teacher and assistant user ids as messages are saved; the
 * filter methods decide visibility through these. Sent messages wait under a running counter until
 * chatSendSuccess appends their id, and history pages are put in front. A message whose unknown
 * fields contain a known tip phrase is stored as a tip instead.
 */
package com.sybelio.library.live.model;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.datahelper.ChatInfoDataHelper;
import com.sybelio.library.live.datahelper.ChatInfoDataManager;
import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 聊天消息（包括老师和同学）
 */
public class OpenClassChatModel {
    private final int PAGE_SIZE_DEFAULT = 20;
    private final int PAGE_MAX_NUM = 200;

    /**
     * Entries are ids read from ChatInfo after saving, not chat ids from the server.
     */
    private List<Long> mChatList = Collections.synchronizedList(new ArrayList<Long>());
    /**
     * Filled only when the data helper exists, so an id saved without it has no user id here.
     */
    private Map<Long, String> chatUserId = new HashMap<>();
    /**
     * Grows with every saved teacher message, history record and tip and is never cleared here, so
     * a user once seen as a teacher stays one.
     */
    private Set<String> mChatTeacherIds = new HashSet<>();
    private Set<String> mChatAssistantIds = new HashSet<>();
    private int mChat = 0;
    private Map<Integer, Long> mWaitShowChatMap = new HashMap<>();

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
    /**
     * User id given to every tip; because it also goes into the teacher set, tips pass all three
     * filter methods.
     */
    private static final String tips_id = "-1000000";

    /**
     * checkTips treats a text as a tip when it contains any of these phrases anywhere, so longer
     * text that includes one also counts.
     */
    private ArrayList<String> mTips = new ArrayList<String>() {
        private static final long serialVersionUID = 5184468540300493786L;

        {
            add("解禁");
            add("禁言");
            add("关闭");
            add("打开");
            add("已屏蔽其他同学的聊天");
            add("已显示其他同学的聊天");
        }
    };

    private ChatInfoDataHelper chatInfoDataHelper;

    public void requestChaRecord() {
        LiveSocketManager.INSTANCE.getChatRecordInfo(mLastChatId, PAGE_SIZE_DEFAULT);
    }

    public List<Long> getChatList() {
        return mChatList;
    }

    public void clearChatList() {
        mLastChatId = null;
        // Resets the cursor and pulled count so paging starts over; the total and the id maps keep
        // their values.
        mPullTotalNum = 0;
        mChatList.clear();
    }

    public void sendChatMsg(String content) {
        mChat++;
        Chat.Builder chatBuilder = new Chat.Builder();
        chatBuilder.avatar_url(LiveCourseGlobalConfig.COURSE_DATA.avatarUrl);
        chatBuilder.nickname(LiveCourseGlobalConfig.COURSE_DATA.nickname);
        chatBuilder.user_type(1);
        chatBuilder.chat_id(mChat).user_id(LiveCourseGlobalConfig.COURSE_DATA.userId);
        chatBuilder.content(content.replace("\n", " "));
        Chat chat = chatBuilder.build();

        // Saved before sending so its database id can wait in the map; it joins the list only when
        // chatSendSuccess receives the same counter value.
        ChatInfo chatInfo = saveChat(chat);
        /**
         * 等待服务器返回消息发送成功，然后添加到chatList中
         */
        mWaitShowChatMap.put(mChat, chatInfo.getId());

        LiveSocketManager.INSTANCE.chat(mChat, content, null, LiveCourseGlobalConfig.COURSE_DATA.userId,
                LiveCourseGlobalConfig.COURSE_DATA.nickname, LiveCourseGlobalConfig.COURSE_DATA.avatarUrl,
                1, LiveCourseGlobalConfig.COURSE_DATA.adornmentUrl);
    }

    /**
     * 检测tips
     *
     * @param chatInfo
     * @return tips内容，不是tips时返回null
     */
    private String checkTips(Chat chatInfo) {
        // The raw unknown-field bytes are decoded with the platform default charset; any exception
        // is printed and the message is treated as not a tip.
        if (chatInfo.unknownFields() != null) {
            String value = null;
            try {
                value = new String(chatInfo.unknownFields().toByteArray());
                for (String tips :
                        mTips) {
                    if (value.contains(tips)) {
                        return value;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 保存chat
     *
     * @param chat
     */
    private ChatInfo saveChat(Chat chat) {
        String value = checkTips(chat);
        if (value != null) {
            return saveChatTips(value);
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatId(LiveToolUtils.changeIntegerToInt(chat.chat_id));
        chatInfo.setAdornmentUrl(chat.adornment_url);
        chatInfo.setAvatarUrl(chat.avatar_url);
        chatInfo.setContent(chat.content);
        chatInfo.setDeviceType(LiveToolUtils.changeIntegerToInt(chat.device_type));
        chatInfo.setUserType(LiveToolUtils.changeIntegerToInt(chat.user_type));
        chatInfo.setUserId(chat.user_id);
        chatInfo.setNickname(chat.nickname);
        chatInfo.setTo(LiveToolUtils.changeIntegerToInt(chat.to));
        chatInfo.setIp(LiveToolUtils.changeIntegerToInt(chat.ip));
        chatInfo.setMsgType(0);
        //保存
        reloadDataHelper();
        if (chatInfoDataHelper != null) {
            chatInfoDataHelper.save(chatInfo);
            // getId is read right after save, so the map key is whatever id the helper left on the
            // object.
            chatUserId.put(chatInfo.getId(), chatInfo.getUserId());
            //添加老师和助教的id
            if (chatInfo.getUserType() == 3) {
                mChatTeacherIds.add(chatInfo.getUserId());
            }
            if (chatInfo.getUserType() == 2) {
                mChatAssistantIds.add(chatInfo.getUserId());
            }
        }
        return chatInfo;
    }

    private void reloadDataHelper() {
        if (chatInfoDataHelper == null) {
            chatInfoDataHelper = ChatInfoDataManager.getDataHelper();
        }
    }

    /**
     * 保存ChatTips
     *
     * @param tips
     */
    private ChatInfo saveChatTips(String tips) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setContent(tips);
        chatInfo.setUserType(3);
        chatInfo.setMsgType(1);
        //保存
        reloadDataHelper();
        if (chatInfoDataHelper != null) {
            chatInfoDataHelper.save(chatInfo);
            chatUserId.put(chatInfo.getId(), tips_id);
            mChatTeacherIds.add(tips_id);
        }
        return chatInfo;
    }

    /**
     * 保存聊天记录
     *
     * @param record
     */
    private ChatInfo saveChatRecord(ResponseMessage.ChatRecord.Record record) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatId(LiveToolUtils.changeIntegerToInt(record.chat_id));
        chatInfo.setAdornmentUrl(null);
        chatInfo.setAvatarUrl(record.avatar_url);
        chatInfo.setContent(record.content);
        chatInfo.setDeviceType(LiveCourseGlobalConfig.deviceType);
        // Every history record is stored with user type 3 and its user joins the teacher set, so
        // history always passes the teacher filters.
        chatInfo.setUserType(3);
        chatInfo.setUserId(record.user_id);
        chatInfo.setNickname(record.nickname);
        chatInfo.setTo(0L);
        chatInfo.setIp(LiveCourseGlobalConfig.DNS_CONFIG.USER_INT_IP);
        chatInfo.setMsgType(0);
        //保存
        reloadDataHelper();
        if (chatInfoDataHelper != null) {
            chatInfoDataHelper.save(chatInfo);
            chatUserId.put(chatInfo.getId(), chatInfo.getUserId());
            mChatTeacherIds.add(chatInfo.getUserId());
        }
        return chatInfo;
    }

    public void setChatRecord(ResponseMessage.ChatRecord chatRecord) {
        if (chatRecord == null || chatRecord.total_num == null || chatRecord.records == null ||
                chatRecord.records.size() <= 0) {
            return;
        }
        // The first record becomes the cursor for the next, older page, and the page's ids go in
        // at index 0 so they show above existing messages.
        mLastChatId = chatRecord.records.get(0).chat_id;
        mTotalPageNum = chatRecord.total_num;
        List<Long> tempList = new ArrayList<>();
        for (int i = 0; i < chatRecord.records.size(); i++) {
            ResponseMessage.ChatRecord.Record record = chatRecord.records.get(i);
            ChatInfo chatInfo = saveChatRecord(record);
            if (chatInfo != null) {
                tempList.add(chatInfo.getId());
            }
        }
        // Counts records rather than pages, to compare with total_num in canPullToRefresh; e.g.
        // two pages of 20 give 40.
        mPullTotalNum += chatRecord.records.size();
        mChatList.addAll(0, tempList);
    }

    public boolean canPullToRefresh() {
        return mPullTotalNum < mTotalPageNum;
    }

    public void chatSendSuccess(int msgId) {
        Long id = mWaitShowChatMap.get(msgId);
        if (id != null) {
            mChatList.add(id);
            mWaitShowChatMap.remove(msgId);
        }
    }

    public void addChatMsg(Chat chat) {
        // Drops the oldest id so a list of 200 stays at 200; the database row and map entry are
        // kept.
        if (mChatList.size() >= PAGE_MAX_NUM) {
            mChatList.remove(0);
        }
        ChatInfo chatInfo = saveChat(chat);
        mChatList.add(chatInfo.getId());
    }

    /**
     * Appends an id saved elsewhere; it passes the filters only if this model's map holds a user
     * id for it.
     */
    public void addChatDbId(Long id) {
        if (mChatList.size() >= PAGE_MAX_NUM) {
            mChatList.remove(0);
        }
        mChatList.add(id);
    }

    public List<Long> getOnlyTeacherAndAssistant() {
        List<Long> tempList = new ArrayList<>();
        for (Long id : mChatList) {
            String userId = chatUserId.get(id);
            // Own messages are left out here unless their user is also in one of the two sets.
            if (mChatTeacherIds.contains(userId) || mChatAssistantIds.contains(userId)) {
                tempList.add(id);
            }
        }
        return tempList;
    }

    public List<Long> getOnlySeeTeacher() {
        List<Long> tempList = new ArrayList<>();
        for (Long id : mChatList) {
            String userId = chatUserId.get(id);
            if (mChatTeacherIds.contains(userId) ||
                    Utils.isStringEquals(userId, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                tempList.add(id);
            }
        }
        return tempList;
    }


    public List<Long> getFilterOtherStudents() {
        List<Long> tempList = new ArrayList<>();
        for (Long id : mChatList) {
            String userId = chatUserId.get(id);
            if (mChatTeacherIds.contains(userId) ||
                    mChatAssistantIds.contains(userId) ||
                    Utils.isStringEquals(userId, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                tempList.add(id);
            }
        }
        return tempList;
    }

    public void setChatTip(String value) {
        if (mChatList == null) {
            return;
        }
        ChatInfo chatInfo = saveChatTips(value);
        mChatList.add(chatInfo.getId());
    }

    /**
     * Scans every id ever mapped, not only the shown ones, and removes that user's ids from the
     * list; database rows and map entries stay.
     */
    public void setForBidByUserId(String userId) {
        List<Long> removeList = new ArrayList<>();
        Set<Long> ids = chatUserId.keySet();
        for (Long id :
                ids) {
            if (Utils.isStringEquals(chatUserId.get(id), userId)) {
                removeList.add(id);
            }
        }
        mChatList.removeAll(removeList);
    }
}
