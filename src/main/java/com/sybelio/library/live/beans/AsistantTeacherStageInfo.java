/*
 * Tracks whether the assistant teacher is on stage and that teacher's user id, and mirrors the
 * flag into the shared LIVE_INFO.asistantTeacherState as ONLINE or OFFLINE. onDestroy resets only
 * the local fields, not that shared state.
 */
package com.sybelio.library.live.beans;

import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.kodec.ResponseMessage;

/**
 * 助教老师数据
 */
public class AsistantTeacherStageInfo {

    public boolean is_stage_up; //助教老师状态
    public String asistant_user_id;

    public void parseAsistantTeacherStageInfo(ResponseMessage.QueryAsistantStageStatusRes responseMessage) {
        // A null reply is ignored, so the fields and the shared state stay as they were.
        if (responseMessage == null) return;
        is_stage_up = responseMessage.is_stage_up;
        asistant_user_id = responseMessage.asistant_user_id;
        if (is_stage_up) {
            LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState = LiveTeacherState.ONLINE;
        } else {
            LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState = LiveTeacherState.OFFLINE;
        }
    }

    public void setAsistantTeacherStageInfo(ResponseMessage.AsistantStage asistantStage) {
        // A stage message always means on stage, whatever it carries; a null argument throws when
        // its id is read.
        is_stage_up = true;
        asistant_user_id = asistantStage.asistant_user_id;
        LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState = LiveTeacherState.ONLINE;
    }

    public void onDestroy() {
        is_stage_up = false;
        asistant_user_id = null;
    }


}
