/*
 * Collects the data for replaying a recorded lesson: vote timelines, the stream lines to play
 * from, the thumbnail image set and a CDN string. The collections are final, so onDestroy empties
 * them in place rather than replacing them.
 */
package com.sybelio.library.live.beans.course;

import com.sybelio.library.live.beans.course.playback.PlaybackImageInfo;
import com.sybelio.library.live.beans.course.playback.PlaybackVoteInfo;
import com.sybelio.library.live.socket.kodec.StreamItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放信息
 */
public class PaybackCourseInfo implements ICourseInfo {

    public final List<PlaybackVoteInfo> voteInfoList = new ArrayList<>();
    public final List<PlaybackVoteInfo> playbackVoteInfoList = new ArrayList<>();
    // 回放流线路
    public final List<StreamItem> playbackLineInfoList = new ArrayList<>();
    public final PlaybackImageInfo playbackImageInfo = new PlaybackImageInfo();
    public String CDN = null;

    public void onDestroy() {
        voteInfoList.clear();
        playbackVoteInfoList.clear();
        playbackLineInfoList.clear();
        playbackImageInfo.onDestory();
        CDN = null;
    }

    /**
     * Guarantees at least one line: when the list is empty it adds a single default entry named
     * "线路一" with null stream fields and both flags false.
     */
    public void onCheckPlaybackLineInfoList() {
        if (PaybackCourseInfo.this.playbackLineInfoList.size() == 0) {
            StreamItem streamItem = new StreamItem("线路一", null, null, null, false, false);
            PaybackCourseInfo.this.playbackLineInfoList.add(streamItem);
        }
    }
}
