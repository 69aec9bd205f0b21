/*
 * Event listener for room data: the room's details and, for a playback, its list of chapters.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.event.listener.EventListener;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.RoomDetail;

import java.util.List;

/**
 * 房间数据：房间信息和回放章节
 */
public interface DataListener extends EventListener {
    void onRoomInfo(RoomDetail roomDetail);

    void onChapterList(List<ChapterEntity> chapters);
}
