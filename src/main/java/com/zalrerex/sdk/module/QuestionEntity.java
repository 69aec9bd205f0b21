/*
 * Holds one question and an optional reply. parse reads the question fields from JSON, converts
 * time to ms, copies the nested answer into the reply fields when present and then calls validate;
 * isReplied reports whether the reply carries text.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * 问答: a question and, once answered, the reply. time is the offset in ms from the lesson start,
 * used when a playback replays the questions.
 */
public class QuestionEntity extends HtBaseMessageEntity {
    public static final int MESSAGE_TYPE = 2;

    private String id;
    private String nickname;
    private String sendtime;
    private String replyNickname;
    private String replyContent;
    private String replyTime;
    private int time;

    public QuestionEntity() {
        setMessageType(MESSAGE_TYPE);
    }

    /**
     * Reads qid, nickname, msg, sendtime, time (seconds from the lesson start) and, when present, the
     * "answer" object (nickname, msg, sendtime).
     */
    public static QuestionEntity parse(JSONObject object) {
        QuestionEntity entity = new QuestionEntity();
        entity.id = object.optString("qid");
        entity.nickname = object.optString("nickname");
        entity.setRole(object.optString("role"));
        // Unlike ChatEntity, the text is stored as sent, without URL decoding.
        entity.setContent(object.optString("msg"));
        entity.sendtime = object.optString("sendtime");
        // Seconds to ms, truncated: 90.4 gives 90400; a missing time gives 0.
        entity.time = (int) (object.optDouble("time", 0) * 1000);
        // optJSONObject gives null when answer is absent or not an object; the reply fields then
        // stay null.
        JSONObject answer = object.optJSONObject("answer");
        if (answer != null) {
            entity.setReply(answer.optString("nickname"), answer.optString("msg"), answer.optString("sendtime"));
        }
        entity.validate();
        return entity;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSendtime() {
        return sendtime;
    }

    public int getTime() {
        return time;
    }

    public boolean isReplied() {
        // True only for non-empty reply text; a reply set with "" content still counts as
        // unanswered.
        return replyContent != null && replyContent.length() > 0;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReply(String nickname, String content, String time) {
        // Stores the three values as given; null content makes isReplied false.
        this.replyNickname = nickname;
        this.replyContent = content;
        this.replyTime = time;
    }

    @Override
    public void validate() {
        // The reply fields are left alone, so the reply getters can return null when no answer was
        // parsed.
        if (id == null) id = "";
        if (content == null) content = "";
        if (nickname == null) nickname = "";
        if (sendtime == null) sendtime = "";
    }
}
