/*
 * Owns a single-thread scheduler that runs a PlaybackSyncTask once per second, and shares the
 * enabled flag and lock with that task. start replaces any running schedule and stop tears it
 * down. setSyncEnabled turns the work on each tick on or off without stopping the schedule.
 */
package com.zalrerex.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 回放数据定时调度器 1秒一次调用 PlaybackSyncTask 的 run 方法
 */
public class PlaybackSyncTimer {

    private ScheduledFuture<?> future;
    private ScheduledExecutorService executor;
    Object lock = new Object();
    /**
     * Package-private so PlaybackSyncTask reads it directly; ticks do nothing while it is false,
     * which is its initial value.
     */
    boolean enabled = false;

    private static PlaybackSyncTimer instance;

    private PlaybackSyncTimer() {
    }

    public static class InstanceHolder {
        public static PlaybackSyncTimer getInstance() {
            if (instance == null) {
                instance = new PlaybackSyncTimer();
            }
            return instance;
        }
    }

    public void start() {
        // Stopping first means calling start twice doesn't leave the first schedule running
        // alongside the new one.
        stop();

        //1秒一次调用 PlaybackSyncTask 的 run 方法
        Runnable syncTask = new PlaybackSyncTask(this);
        executor = Executors.newSingleThreadScheduledExecutor();
        future = executor.scheduleAtFixedRate(syncTask, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    public void setSyncEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void stop() {
        if (future != null) {
            future.cancel(true);
            if (executor != null) {
                executor.shutdownNow();
            }
        }
        future = null;
        executor = null;
    }

    public boolean isSyncEnabled() {
        return enabled;
    }
}
