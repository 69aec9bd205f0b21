/*
 * Keeps quality records for video lines keyed by string in insertion order, plus a recommended
 * line that reload reads through SharedPreferencesManager. Which stored name reload asks for
 * depends on whether the course is an open-class playback. The track methods each add one to a
 * counter on currentVideoPlayLine and ignore the call while that field is null. resetCycle clears
 * the cycle flag on every record.
 */
package com.sybelio.library.live.model;

import android.app.Activity;

import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.utils.SharedPreferencesManager;

import java.util.Iterator;
import java.util.LinkedHashMap;

@Deprecated
public class VideoPlayLineAnalysisEngine<T> {
    private static final String SHARED_LIVE_PREFERENCES_SET = "SHARED_LIVE_PREFERENCES_SET";
    private static final String SHARED_LIVE_PREFERENCESVIDEO_LINE = "SHARED_LIVE_PREFERENCESVIDEO_LINE";
    private static final String SHARED_LIVE_PREFERENCESVIDEO_PLAYBACK = "SHARED_LIVE_PREFERENCESVIDEO_PLAYBACK";
    private static final String SHARED_LIVE_PREFERENCESVIDEO_LIVE = "SHARED_LIVE_PREFERENCESVIDEO_LIVE";

    /**
     * Insertion order is kept, so resetCycle visits records in the order they were added.
     */
    private LinkedHashMap<String, VideoPlayLineAnalysisData<T>> videoLineMap = new LinkedHashMap<>();
    private String recommendLine = null; // 推荐线路
    /**
     * Raw type. This is the record the track methods increment.
     */
    private VideoPlayLineAnalysisData currentVideoPlayLine = null;

    public VideoPlayLineAnalysisEngine() {
    }

    /**
     * 重新导入
     */
    public void reload(Activity activity) {
        // The two reads differ only in the last argument, PLAYBACK versus LIVE. The activity
        // parameter is not used.
        if (LiveCourseGlobalConfig.courseVideoType.equals(CourseVideoType.OPEN_CLASS_PLAYBACK)) {
            recommendLine = SharedPreferencesManager.getString(SHARED_LIVE_PREFERENCES_SET, SHARED_LIVE_PREFERENCESVIDEO_LINE, SHARED_LIVE_PREFERENCESVIDEO_PLAYBACK);
        } else {
            recommendLine = SharedPreferencesManager.getString(SHARED_LIVE_PREFERENCES_SET, SHARED_LIVE_PREFERENCESVIDEO_LINE, SHARED_LIVE_PREFERENCESVIDEO_LIVE);
        }
    }

    /**
     * 每次切线路，要置为0
     */
    public void resetCycle() {
        Iterator itr = this.videoLineMap.values().iterator();
        while (itr.hasNext()) {
            VideoPlayLineAnalysisData data = (VideoPlayLineAnalysisData) itr.next();
            data.cycle = false;
        }
    }

    /**
     * 卡一次+1
     */
    public void trackStuck() {
        // A call made while no current line exists is dropped instead of throwing
        // NullPointerException.
        if (this.currentVideoPlayLine == null) {
            return;
        }
        this.currentVideoPlayLine.stuck++;
    }

    /**
     * 失败一次+1
     */
    public void trackError() {
        if (this.currentVideoPlayLine == null) {
            return;
        }
        this.currentVideoPlayLine.error++;
    }

    /**
     * 成功一次+1
     */
    public void trackGood() {
        if (this.currentVideoPlayLine == null) {
            return;
        }
        this.currentVideoPlayLine.good++;
    }

    /**
     * 分析保存
     */
    public void analysisSave() {

    }

    /**
     * 交换线路
     */
    public T exchange() {
        return null;
    }
}
