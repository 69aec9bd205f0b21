/*
 * Keeps a process-wide clock value that a caller seeds with startSync and that a java.util.Timer
 * then advances by 1000 ms each second, read back through getSyncTime. All fields are guarded by
 * the singleton's monitor, which the timer task also takes.
 */
package com.sybenor.sybenor.util;

import java.util.Timer;
import java.util.TimerTask;

public class TimeSync {

    private final long minInterval = 2000;

    private Timer timer;

    private TickTask syncTask;

    private long syncTime;

    private TimeSync() {
    }

    private static class InstanceHolder {

        public static final TimeSync INSTANCE = new TimeSync();

    }

    public static TimeSync getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized long getSyncTime() {
        return syncTime;
    }

    public synchronized void stopSync() {
        try {
            if (timer != null) {
                timer.purge();
                timer = null;
            }
            if (syncTask != null) {
                syncTask.cancel();
                syncTask = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private synchronized void restartSync() {
        stopSync();
        timer = new Timer();
        syncTask = new TickTask();
    }

    public synchronized void startSync(long newSyncTime) {
        // Values within 2000 ms of the current one are ignored, e.g. at 10,000 a new 11,500 is
        // dropped but 13,000 restarts the timer; the first call compares against 0.
        if (Math.abs(newSyncTime - syncTime) < minInterval) {
            return;
        }
        syncTime = newSyncTime;
        try {
            restartSync();
            // With no initial delay the first tick runs at once, so the time reads newSyncTime +
            // 1000 almost immediately.
            timer.scheduleAtFixedRate(syncTask, 0, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class TickTask extends TimerTask {

        @Override
        public void run() {
            // This runs on the timer thread and takes the same lock as the getter and setters.
            synchronized (TimeSync.this) {
                // A task replaced by restartSync may still fire once; only the current task may
                // advance the time.
                if (syncTask == this) {
                    syncTime += 1000;
                }
            }
        }

    }
}
