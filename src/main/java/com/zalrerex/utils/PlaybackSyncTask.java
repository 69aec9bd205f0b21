/*
 * On each tick while the owning timer's enabled flag is set, copies the player's current time into
 * the playback data manager, holding the timer's lock.
 */
package com.zalrerex.utils;

import com.zalrerex.sdk.ChatMessageSender;
import com.zalrerex.sdk.data.PlaybackDataManage;

/**
 * 1秒一次调用 PlaybackSyncTask 的 run 方法
 */
class PlaybackSyncTask implements Runnable {

    final PlaybackSyncTimer owner;

    PlaybackSyncTask(PlaybackSyncTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.lock) {
            if (owner.enabled) {
                int millis = (int) ChatMessageSender.getInstance().getCurrentTime();
                PlaybackDataManage.getInstance().updatePlayTime(millis);
            }
        }
    }
}
