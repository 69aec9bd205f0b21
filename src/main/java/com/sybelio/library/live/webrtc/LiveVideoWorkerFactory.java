/*
 * Holds one process-wide RTC video worker, picking the Agora or Tencent implementation from a
 * JoinRoomLiveInfo. The check methods and onDestroy run under LOCK, so concurrent callers can't
 * build two workers. Each check method builds and initialises a worker only when none is stored,
 * and the three differ in whether and when they join the room. onDestroy clears the slot, so the
 * next check builds a fresh worker.
 */
package com.sybelio.library.live.webrtc;

import android.content.Context;

import com.sybelio.library.live.beans.course.live.JoinRoomLiveInfo;
import com.sybelio.library.live.webrtc.agora.AgoraVideoWorker;
import com.sybelio.library.live.webrtc.agora.engin.AgoraWorkerManager;
import com.sybelio.library.live.webrtc.base.ILiveVideoWorker;
import com.sybelio.library.live.webrtc.tencent.TencentVideoWorker;

public class LiveVideoWorkerFactory {
    private static final Object LOCK = new Object();
    private static ILiveVideoWorker videoWorker;

    /**
     * Read without LOCK; returns null before any check method has stored a worker and after
     * onDestroy.
     */
    public static ILiveVideoWorker getVideoWorker() {
        return videoWorker;
    }

    private static void setVideoWorker(ILiveVideoWorker videoWorker) {
        LiveVideoWorkerFactory.videoWorker = videoWorker;
    }

    /**
     * Only prepares the shared AgoraWorkerManager singleton; no worker is created here.
     */
    public static void initVideoWorkerSupport() {
        AgoraWorkerManager.getInstance().init();
    }

    public static void stopVideoWorkerSupport() {
        AgoraWorkerManager.getInstance().release();
    }

    public static void onDestroy() {
        // Destroyed and cleared together under the lock, so a check method never finds a half
        // torn-down worker.
        synchronized (LOCK) {
            if (videoWorker != null) {
                videoWorker.onDestroy();
                videoWorker = null;
            }
        }
        RtcLog.d(LiveVideoWorkerFactory.class.getSimpleName() + " onDestroy~~~~");
    }

    /**
     * Check VideoWorer if null and Init it
     *
     * @param context
     * @param liveInfo
     */
    public static void checkWorkerIfNull(Context context, JoinRoomLiveInfo liveInfo) {
        synchronized (LOCK) {
            if (videoWorker == null) {
                ILiveVideoWorker newWorker = null;
                // Agora is tested before Tencent, so Agora wins if both flags are set; if neither
                // is set, newWorker stays null and nothing is stored.
                if (liveInfo.isAgora()) {
                    newWorker = new AgoraVideoWorker(context);
                    // init runs before setVideoWorker, so a stored worker has always been
                    // initialised.
                    newWorker.init();
                } else if (liveInfo.isTencent()) {//腾讯
                    newWorker = new TencentVideoWorker(context);
                    newWorker.init();
                }
                if (newWorker != null) {
                    setVideoWorker(newWorker);
                }
            }
        }
    }

    /**
     * Check VideoWorer if null and join it
     *
     * @param context
     * @param liveInfo
     */
    public static void checkWorkerIfNullAndJoin(Context context, JoinRoomLiveInfo liveInfo) {
        // Joins only a worker that this call created; an already stored worker is not joined
        // again.
        synchronized (LOCK) {
            if (videoWorker == null) {
                ILiveVideoWorker newWorker = null;
                if (liveInfo.isAgora()) {
                    newWorker = new AgoraVideoWorker(context);
                    newWorker.init();
                } else if (liveInfo.isTencent()) {//腾讯
                    newWorker = new TencentVideoWorker(context);
                    newWorker.init();
                }
                if (newWorker != null) {
                    setVideoWorker(newWorker);
                    newWorker.joinThirdRoom();
                }
            }
        }
    }

    /**
     * JUST Check VideoWorer is or not null and join it
     *
     * @param context
     * @param liveInfo
     */
    public static void checkWorkerAndJoin(Context context, JoinRoomLiveInfo liveInfo) {
        // Joins whichever worker is stored, so unlike checkWorkerIfNullAndJoin, an existing worker
        // joins again.
        synchronized (LOCK) {
            if (videoWorker == null) {
                ILiveVideoWorker newWorker = null;
                if (liveInfo.isAgora()) {
                    newWorker = new AgoraVideoWorker(context);
                    newWorker.init();
                } else if (liveInfo.isTencent()) {//腾讯
                    newWorker = new TencentVideoWorker(context);
                    newWorker.init();
                }
                // Stored unconditionally; for an unmatched vendor this keeps null, and the join
                // below is skipped.
                setVideoWorker(newWorker);
            }
            if (videoWorker != null) {
                videoWorker.joinThirdRoom();
            }
        }
    }
}
