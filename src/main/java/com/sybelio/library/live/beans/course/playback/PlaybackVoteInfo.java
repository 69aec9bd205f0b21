/*
 * Builds one replay vote from JSON, keeping its start and stop offsets together with a
 * VoteStartNewBroadcast rebuilt from the "data" object. showTag and hideTag are not set by the
 * parser.
 */
package com.sybelio.library.live.beans.course.playback;

import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.VoteOption;
import com.sybelio.library.live.socket.kodec.VoteType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaybackVoteInfo {

    public int vote_start_offset_time;
    public int vote_stop_offset_time;
    public long showTag;// 显示投票内容标记
    public long hideTag;// 隐藏投票内容标记

    public ResponseMessage.VoteStartNewBroadcast voteStartNewBroadcast;

    public PlaybackVoteInfo() {

    }

    /**
     * The "data" object and its "options_array" must both be present, since the code reads them
     * without null checks. Options are parsed before the type is checked, and each option gets an
     * empty second argument. A NO_RIGHT_SURVEY vote returns null instead of an object, so callers
     * must skip null results. For any other type, question and user ids are passed as read and the
     * last constructor argument is empty.
     */
    public static PlaybackVoteInfo fromJSONObject(JSONObject jObject) {
        PlaybackVoteInfo voteInfo = new PlaybackVoteInfo();
        int start_offset_time = jObject.optInt("vote_start_offset_time");
        int stop_offset_time = jObject.optInt("vote_stop_offset_time");

        JSONObject dataJson = jObject.optJSONObject("data");
        //type
        int typeInt = dataJson.optInt("type");
        //question_id
        String question_idStr = dataJson.optString("question_id");
        //user_id
        String user_idStr = dataJson.optString("user_id");

        List<VoteOption> options_array = new ArrayList<>();
        JSONArray options_arrayArray = dataJson.optJSONArray("options_array");
        for (int i = 0; i < options_arrayArray.length(); i++) {
            JSONObject options_arrayJson = options_arrayArray.optJSONObject(i);
            String option_name = options_arrayJson.optString("option_name");
            boolean is_right = options_arrayJson.optBoolean("is_right");
            VoteOption option = new VoteOption(option_name, "", is_right);
            options_array.add(option);
        }

        voteInfo.vote_start_offset_time = start_offset_time;
        voteInfo.vote_stop_offset_time = stop_offset_time;
        VoteType voteType = VoteType.fromValue(typeInt);
        if (VoteType.NO_RIGHT_SURVEY.equals(voteType)) {
            return null;
        }
        voteInfo.voteStartNewBroadcast = new ResponseMessage.VoteStartNewBroadcast(
                voteType,
                options_array,
                question_idStr,
                user_idStr,
                ""
        );
        return voteInfo;
    }
}
