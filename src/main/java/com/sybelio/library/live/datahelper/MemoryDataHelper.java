/*
 * Keeps chat messages in a HashMap keyed by a counter that initHelper resets to zero. It answers
 * lookups by id only; range queries return an empty list and count returns zero.
 */
package com.sybelio.library.live.datahelper;

import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.library.live.utils.LiveLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryDataHelper extends ChatInfoDataHelper {

    public Map<Long, ChatInfo> chatInfoMap = new HashMap<>();
    public long index = 0;

    @Override
    public void initHelper() {
        LiveLog.d("===MemoryDataHelper initHelper===");
        index = 0;
    }

    @Override
    public Long save(ChatInfo info) {
        // In open-class playback mode nothing is stored and the current counter is returned
        // unchanged. Otherwise ids run 1, 2, 3 and overwrite the info's own id.
        if (!CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveCourseGlobalConfig.courseVideoType)) {
            index++;
            info.setId(index);
            chatInfoMap.put(index, info);
        }
        return index;
    }

    @Override
    public ChatInfo findById(Long id) {
        return chatInfoMap.get(id);
    }

    @Override
    public List<ChatInfo> findInfo(long startOffsetTime, long endOffsetTime) {
        return new ArrayList<>();
    }

    @Override
    public long count() {
        return 0;
    }

    @Override
    public void onDestory() {
        chatInfoMap.clear();
    }

}
