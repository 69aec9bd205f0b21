/*
 * Carries a notice's id and display text under the notice_id and content JSON keys; toString and
 * parse convert it to and from JSON through the shared Gson instance.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.google.gson.annotations.SerializedName;
import com.sybelio.utils.GsonUtils;

public class YIMNoticeMsg {
    @SerializedName("notice_id")
    public int notice_id;

    @SerializedName("content")
    public String content;//消息显示内容

    public YIMNoticeMsg(int notice_id, String content) {
        this.notice_id = notice_id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getNotice_id() {
        return notice_id;
    }

    @Override
    public String toString() {
        return GsonUtils.getGson().toJson(this);
    }

    public static YIMNoticeMsg parse(String json) {
        return GsonUtils.getGson().fromJson(json, YIMNoticeMsg.class);
    }
}
