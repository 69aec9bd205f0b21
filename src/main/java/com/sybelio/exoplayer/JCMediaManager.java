/*
 * A singleton that holds one SimpleExoPlayer for every video view. prepare and releaseMediaPlayer
 * only post messages; MediaHandler runs them one by one on the HandlerThread in the order they
 * were sent, so a release sent after a prepare leaves no player. simpleExoPlayer is written on
 * that thread and read by views on the main thread, so readers see null or the previous player
 * until a queued prepare has run. Request headers are copied from updateHeadInfo under a lock each
 * time a source is built.
 */
package com.sybelio.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.sybelio.utils.ContextProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns the ExoPlayer the video views share. The player is created, prepared and released on the
 * media thread by MediaHandler, so its events arrive on that thread; this manager is the player's
 * listener.
 */
public class JCMediaManager implements Player.EventListener {
    public static final String TAG = "JCMediaManager";

    /**
     * Message codes that MediaHandler switches on.
     */
    public static final int HANDLER_PREPARE = 0;
    public static final int HANDLER_RELEASE = 2;

    private static JCMediaManager sInstance;

    /** User agent and extra headers of every media request, set by updateHeadInfo. */
    private static String sUserAgent = "";
    /**
     * Its monitor guards this map and sUserAgent together, so a prepare never mixes the headers of
     * two updates.
     */
    private static final Map<String, String> sHeadInfo = new HashMap<String, String>();

    public SimpleExoPlayer simpleExoPlayer;
    /**
     * Reset to 0 at the start of every prepare.
     */
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    protected HandlerThread mMediaHandlerThread;
    protected MediaHandler mMediaHandler;
    protected Handler mainThreadHandler;

    /**
     * The shared manager, with its media thread started on first use.
     */
    public static synchronized JCMediaManager getInstance() {
        // Lazy creation under the class lock: the first caller creates the instance and starts the
        // media thread, and later callers share both.
        if (sInstance == null) {
            sInstance = new JCMediaManager();
            sInstance.mMediaHandlerThread = new HandlerThread(TAG);
            sInstance.mMediaHandlerThread.start();
            // An inner-class handler, so its releasePlayer and prepare write this instance's
            // simpleExoPlayer.
            sInstance.mMediaHandler = sInstance.new MediaHandler(sInstance.mMediaHandlerThread.getLooper());
            sInstance.mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sInstance;
    }

    /**
     * Subclasses start their own media thread.
     */
    protected JCMediaManager() {
    }

    /**
     * Replaces the user agent and headers sent with media requests prepared from now on.
     */
    public static void updateHeadInfo(String userAgent, Map<String, String> headInfo) {
        synchronized (sHeadInfo) {
            // A null user agent is stored as an empty string rather than null.
            sUserAgent = userAgent == null ? "" : userAgent;
            // Clearing before putAll replaces the headers rather than merging them; a null map
            // leaves no extra headers.
            sHeadInfo.clear();
            if (headInfo != null) {
                sHeadInfo.putAll(headInfo);
            }
        }
    }

    /**
     * Creates a new player for url on the media thread and prepares it; the previous player is
     * released first.
     */
    public void prepare(String url) {
        // The url rides in msg.obj and is cast back to String on the media thread.
        Message msg = mMediaHandler.obtainMessage(HANDLER_PREPARE, url);
        mMediaHandler.sendMessage(msg);
    }

    /**
     * Releases the player on the media thread.
     */
    public void releaseMediaPlayer() {
        // Queued behind any pending prepare, so it releases whatever player that prepare created.
        mMediaHandler.sendEmptyMessage(HANDLER_RELEASE);
    }

    public class MediaHandler extends Handler {

        public MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_PREPARE:
                    // The old player is released before a new one is built, so at most one player
                    // exists at a time.
                    releasePlayer();
                    try {
                        Context context = ContextProvider.getApplicationContext();
                        currentVideoWidth = 0;
                        currentVideoHeight = 0;
                        DefaultHttpDataSourceFactory httpFactory;
                        synchronized (sHeadInfo) {
                            // Built under the lock so the user agent and headers come from the
                            // same updateHeadInfo call.
                            httpFactory = new DefaultHttpDataSourceFactory(sUserAgent);
                            httpFactory.getDefaultRequestProperties().set(sHeadInfo);
                        }
                        // DefaultDataSourceFactory handles local schemes itself and sends other
                        // urls through the http factory, so both local files and network media can
                        // be prepared here.
                        MediaSource source = new ExtractorMediaSource.Factory(
                                new DefaultDataSourceFactory(context, null, httpFactory))
                                .createMediaSource(Uri.parse((String) msg.obj));
                        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
                        // The listener is added before prepare so that no state event of this
                        // player is missed.
                        simpleExoPlayer.addListener(JCMediaManager.this);
                        simpleExoPlayer.prepare(source);
                    } catch (Exception e) {
                        // A failure is only logged; no error reaches the views from here, and a
                        // player created before the failure stays in simpleExoPlayer.
                        Log.e(TAG, "prepare " + msg.obj, e);
                    }
                    break;
                case HANDLER_RELEASE:
                    releasePlayer();
                    break;
                default:
                    break;
            }
        }

        /**
         * The listener is removed before release so the manager gets no events from a dead player.
         * The field is set to null so readers see that no player exists.
         */
        private void releasePlayer() {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.removeListener(JCMediaManager.this);
                simpleExoPlayer.release();
                simpleExoPlayer = null;
            }
        }
    }
}
