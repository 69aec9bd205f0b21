/*
 * Keeps a registry of audio player items, keyed by id or by URL when the id is empty, and sends
 * each item's events on to registered listeners. A play call records the current URL and creates
 * or resets the item in init2. play2 then either plays a file, cached or direct path at once, or
 * records the item under its URL in sDownloadIdMap and requests the resource. The download
 * callbacks then start or fail the waiting items and drop that URL's entry. Terminal states
 * reported through onPlayState remove the item, clear the current URL and may restart the recover
 * URL.
 */
package com.sybelio.library.audioplayer2;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.audioplayer1.manager.AudioPlayerStatisticsManager;
import com.sybelio.logger.YrLogger;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.Utils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts both as the download observer and as the listener of every item it creates, so download
 * events and item state changes both come back through this instance's callbacks.
 */
public class AudioPlay2Manager implements GetResourcesObserver, OnAudioPlayListener {

    /**
     * A URL with this prefix skips the download branch in play2 and is played from the cache file
     * or as given.
     */
    private static final String FILE_HEADER = "file://";

    /**
     * Created lazily in getInstance under the class lock.
     */
    private static AudioPlay2Manager mAudioPlay2Manager;

    private YrLogger mLogger = new YrLogger("AudioPlay2Manager");

    /**
     * Static and shared; entries are added in init2 and removed when onPlayState sees a terminal
     * state, or all at once by stopAllAudio.
     */
    private static Map<String, AudioPlayerItem> sAudioMap = new ConcurrentHashMap<String, AudioPlayerItem>();

    /**
     * A plain HashSet that every callback iterates; adding the same listener twice has no effect.
     */
    private Set<OnAudioPlayListener> mPlayerObservers = new HashSet<OnAudioPlayListener>();

    /**
     * Set by playAndPausePreNeedRecover; when another URL ends or is paused through
     * pauseAndRecover, this URL is played again, and it is cleared once this URL itself ends or is
     * paused there.
     */
    private String mRecoverUrl;

    /**
     * Last URL passed to play, or empty when none; cleared in onPlayState when that URL reaches a
     * terminal state.
     */
    private String mCurrentUrl = "";

    /**
     * Maps a requested URL to the set of item keys waiting on it, so one download can serve
     * several items; the entry is dropped after completion or error, but not on progress.
     */
    private static Map<String, Set<String>> sDownloadIdMap = new ConcurrentHashMap<String, Set<String>>();

    /**
     * When set and it reports a local source for a URL, play2 copies that source into the cache
     * instead of downloading it.
     */
    private OnPerpareLoadedListener mPerpareLoadedListener;

    public static synchronized AudioPlay2Manager getInstance() {
        if (mAudioPlay2Manager == null) {
            mAudioPlay2Manager = new AudioPlay2Manager();
        }
        return mAudioPlay2Manager;
    }

    private AudioPlay2Manager() {

    }

    /**
     * For each waiting item, moves Download to DownloadComplete and plays the completed file's
     * absolute path; an item marked Pause beforehand does not start, and its mark is reset to Null
     * instead.
     */
    @Override
    public void onResourcesCompleted(String downloadId, CompletedResource completedResource) {
        if (Utils.isStringEmpty(downloadId)) {
            return;
        }
        Set<String> key = sDownloadIdMap.get(downloadId);
        if (key != null) {
            for (String k : key) {
                // An empty key falls back to the download id, matching init2's fallback from an
                // empty id to the URL.
                String itemKey = Utils.isStringEmpty(k) ? downloadId : k;
                AudioPlayerItem item = sAudioMap.get(itemKey);
                if (item != null) {
                    if (item.getAudioPlayPreStatus() != AudioPlayStatus.Pause) {
                        if (item.getAudioPlayStatus() == AudioPlayStatus.Download) {
                            item.setAudioPlayStatus(k, downloadId, AudioPlayStatus.DownloadComplete, item.getDuration());
                        }
                        item.play(completedResource.getCompleteFile().getAbsolutePath());
                    } else {
                        item.setAudioPlayPreStatus(AudioPlayStatus.Null);
                    }
                }
            }
            // After removal, later callbacks for this download id find no waiting items.
            sDownloadIdMap.remove(downloadId);
        }
    }

    /**
     * Logs a failure event for every waiting key, even when the item is gone; for four listed
     * status codes the item is marked DownloadError, while any other code or a null message makes
     * the item play the download id string directly.
     */
    @Override
    public void onResourcesError(String downloadId, StatusMessage message) {
        if (Utils.isStringEmpty(downloadId)) {
            return;
        }
        Set<String> key = sDownloadIdMap.get(downloadId);
        if (key != null) {
            for (String k : key) {
                String itemKey = Utils.isStringEmpty(k) ? downloadId : k;
                AudioPlayerItem item = sAudioMap.get(itemKey);
                // The event detail is "code_id_message", or "_id_" when there is no message.
                AudioPlayerStatisticsManager.onEvent("voice", "download_failed", 0, message != null
                        ? message.getStatusCode() + "_" + downloadId + "_" + message.getStatusMessage()
                        : "_" + downloadId + "_");
                if (item != null) {
                    AudioPlayStatus audioPlayStatus = AudioPlayStatus.DownloadError;
                    if (message != null
                            && (message.getStatusCode() == 1003
                                    || message.getStatusCode() == 2019
                                    || message.getStatusCode() == 2007 || message
                                    .getStatusCode() == 2012)) {
                        item.setAudioPlayStatus(k, downloadId, audioPlayStatus, item.getDuration());
                    } else {
                        item.play(downloadId);
                    }
                }
            }
            sDownloadIdMap.remove(downloadId);
        }
    }

    /**
     * Passes download progress to listeners as buffer progress with Download status; the waiting
     * entry is kept so completion can still find it.
     */
    @Override
    public void onProgress(int percent, String downloadId) {
        if (Utils.isStringEmpty(downloadId)) {
            return;
        }
        Set<String> key = sDownloadIdMap.get(downloadId);
        if (key != null) {
            for (String k : key) {
                String itemKey = Utils.isStringEmpty(k) ? downloadId : k;
                AudioPlayerItem item = sAudioMap.get(itemKey);
                if (item != null) {
                    onBufferProgress(k, downloadId, AudioPlayStatus.Download, percent);
                }
            }
        }
    }

    /**
     * Replays every item's current state to the new observer so it catches up; progress is also
     * sent for items in Play or Pause.
     */
    public void registerListener(OnAudioPlayListener observer) {
        if (observer != null) {
            mPlayerObservers.add(observer);
            for (AudioPlayerItem item : sAudioMap.values()) {
                observer.onPlayState(item.getId(), item.getPlayUrl(), item.getAudioPlayStatus(), item.getDuration());
                if (item.getAudioPlayStatus() == AudioPlayStatus.Play
                        || item.getAudioPlayStatus() == AudioPlayStatus.Pause) {
                    observer.onPlayProgress(item.getId(), item.getPlayUrl(), item.getCurrentPosition(),
                            item.getDuration());
                }
            }
        }
    }

    public void unregisterListener(OnAudioPlayListener observer) {
        if (observer != null) {
            mPlayerObservers.remove(observer);
        }
    }

    /**
     * Looks the URL up as a map key, so it finds only items whose id was empty or equal to the
     * URL.
     */
    public AudioPlayStatus getStatus(String url) {
        return getStatus2(url);
    }

    /**
     * Stops the previously current URL unless it is the one requested, then plays the new one.
     */
    public boolean playAndStopPre(String url) {
        synchronized (mCurrentUrl) {
            if (!Utils.isStringEquals(url, mCurrentUrl)) {
                stop(mCurrentUrl);
            }
        }
        return play(url);
    }

    /**
     * Passes -1 as the volume, whereas play(url, noCache) passes 1.0f.
     */
    public boolean playAndStopPre(String url, boolean noCache) {
        return playAndStopPre(url, noCache, -1);
    }

    public boolean playAndStopPre(String url, boolean noCache, float volume) {
        synchronized (mCurrentUrl) {
            if (!Utils.isStringEquals(url, mCurrentUrl)) {
                stop(mCurrentUrl);
            }
        }
        return play(url, noCache, volume);
    }

    /**
     * The previous item is marked Pause before being paused, so if it is still waiting on a
     * download, onResourcesCompleted will not start it.
     */
    public boolean playAndPausePre(String url) {
        synchronized (mCurrentUrl) {
            if (!Utils.isStringEquals(url, mCurrentUrl)) {
                setItemPreStatus(mCurrentUrl, AudioPlayStatus.Pause);
                pause(mCurrentUrl);
            }
        }
        return play(url);
    }

    /**
     * Uses the URL as both map key and source.
     */
    public int getAudioPlayDuration(String url) {
        return getAudioPlayDuration2(url, url);
    }

    /**
     * Stores this URL as the recover URL before playing it, so it is played again when another URL
     * later ends or is paused through pauseAndRecover.
     */
    public boolean playAndPausePreNeedRecover(String url) {
        if (Utils.isStringEmpty(url)) {
            return false;
        }

        mRecoverUrl = url;
        return playAndPausePre(url);
    }

    /**
     * If a recover URL differs from the one being paused it is played first; if it is the same it
     * is cleared so nothing restarts. The given URL is paused in either case.
     */
    public boolean pauseAndRecover(String url) {
        if (!Utils.isStringEmpty(mRecoverUrl)) {
            if (mRecoverUrl.equals(url)) {
                mRecoverUrl = "";
            } else {
                play(mRecoverUrl);
            }
        }
        return pause(url);
    }

    public boolean play(String url) {
        return play(url, false);
    }

    /**
     * Returns true in every case; failures reach listeners only through onPlayState.
     */
    public boolean play(String url, boolean noCache, float volume) {

        synchronized (mCurrentUrl) {
            mCurrentUrl = url;
        }

        // Clearing the pre-status removes a Pause mark left by playAndPausePre, which would
        // otherwise stop onResourcesCompleted from starting playback.
        setItemPreStatus(url, AudioPlayStatus.Null);
        init2(url, url, noCache, volume);

        play2(url, false);

        return true;
    }

    public boolean play(String url, boolean noCache) {
        return play(url, noCache, 1.0f);
    }

    public void setVolume(String url, float volume) {
        setVolume2(url, volume);
    }

    public boolean pause(String url) {
        return pause2(url);
    }

    private void setItemPreStatus(String url, AudioPlayStatus audioPlayStatus) {
        setItemPreStatus("", url, audioPlayStatus);
    }

    /**
     * An empty id falls back to the URL; nothing happens when no item is registered under that
     * key.
     */
    private void setItemPreStatus(String id, String url, AudioPlayStatus audioPlayStatus) {
        if (Utils.isStringEmpty(id)) {
            id = url;
        }
        synchronized (sAudioMap) {
            if (sAudioMap.get(id) != null) {
                mLogger.i("pause " + url);
                sAudioMap.get(id).setAudioPlayPreStatus(audioPlayStatus);
            }
        }
    }

    public boolean stop(String url) {
        return stop2(url);
    }

    /**
     * With no current URL this stops "", which finds no item and only reports PlayErrorNoInit.
     */
    public boolean stopCurrent() {
        return stop(mCurrentUrl);
    }

    /**
     * Only items in Play are paused; items still downloading or already paused are left as they
     * are.
     */
    public void pauseAllAudio() {
        synchronized (sAudioMap) {
            Set<String> key = sAudioMap.keySet();
            if (key != null) {
                for (String k : key) {
                    AudioPlayerItem item = sAudioMap.get(k);
                    if (item.getAudioPlayStatus() == AudioPlayStatus.Play) {
                        item.pause();
                    }
                }
            }
        }
    }

    /**
     * Each item is stopped and detached before the map is cleared; sDownloadIdMap is left as it
     * is, so a download finishing later finds no item.
     */
    public void stopAllAudio() {
        synchronized (sAudioMap) {
            Set<String> key = Collections.synchronizedSet(sAudioMap.keySet());
            if (key != null) {
                for (String k : key) {
                    AudioPlayerItem item = sAudioMap.get(k);
                    item.stop();
                    item.unregisterListener(this);
                }
                sAudioMap.clear();
            }
        }
    }

    public boolean seekTo(String url, int msec) {
        return seekTo2(url, msec);
    }

    /**
     * A new item is registered with this manager and set to Download with duration 0; an existing
     * item is reset to Download only when it is Null or in a download error, so Play or Pause is
     * left alone. noCache and volume apply only to a new item.
     */
    public void init2(String id, String url, boolean noCache, float volume) {
        String mapKey = id;
        if (Utils.isStringEmpty(id)) {
            mapKey = url;
        }
        synchronized (sAudioMap) {
            AudioPlayerItem audioPlayItem = sAudioMap.get(mapKey);
            if (audioPlayItem == null) {
                audioPlayItem = new AudioPlayerItem(id, url, null, noCache, volume);
                audioPlayItem.registerListener(AudioPlay2Manager.this);
                sAudioMap.put(mapKey, audioPlayItem);
                audioPlayItem.setAudioPlayStatus(id, url, AudioPlayStatus.Download, 0);
            } else {
                if (audioPlayItem.getAudioPlayStatus() == AudioPlayStatus.Null || isBufferError(audioPlayItem)) {
                    audioPlayItem.setAudioPlayStatus(id, url, AudioPlayStatus.Download, 0);
                }
            }
        }
    }

    /**
     * online set to true skips the download branch, so even a remote URL is played from its cache
     * file or as given.
     */
    public void play2(String id, boolean online) {
        synchronized (sAudioMap) {
            final AudioPlayerItem audioPlayItem = sAudioMap.get(id);
            if (audioPlayItem != null) {
                String url = audioPlayItem.getPlayUrl();
                if (!url.startsWith(FILE_HEADER) && Utils.isValidUrl(url) && !online) {
                    if (mPerpareLoadedListener != null && mPerpareLoadedListener.perparedLocalSource(url)) {
                        mPerpareLoadedListener.copySourceToCache(this, url);
                    } else {
                        synchronized (sDownloadIdMap) {
                            // The set is created on first use; adding the id lets several items
                            // wait on one request.
                            Set<String> download = sDownloadIdMap.get(url);
                            if (download == null) {
                                download = new HashSet<String>();
                                sDownloadIdMap.put(url, download);
                            }
                            download.add(id);
                        }
                        // The waiting id is recorded before the request, so a completion or error
                        // callback that arrives during or after getCacheResource finds it.
                        CacheResource.getInstance().getCacheResource(this, url);
                    }
                } else {
                    File playFile = CacheManager.getInstance().getCacheFile(url);
                    if (playFile != null && playFile.exists()) {
                        audioPlayItem.play(playFile.getAbsolutePath());
                    } else {
                        audioPlayItem.play(url);
                    }
                }
            } else {
                // PlayErrorNoInit is not terminal in onPlayState, so this report removes nothing.
                onPlayState(id, "", AudioPlayStatus.PlayErrorNoInit, 0);
            }
        }
    }

    /**
     * Returns the item's own stop result, or false with a PlayErrorNoInit report when no item has
     * this key.
     */
    public boolean stop2(String id) {
        synchronized (sAudioMap) {
            if (sAudioMap.get(id) != null) {
                AudioPlayerItem item = sAudioMap.get(id);
                mLogger.i("stop " + item.getPlayUrl());
                return item.stop();
            }

            onPlayState(id, "", AudioPlayStatus.PlayErrorNoInit, 0);
        }
        return false;
    }

    /**
     * Same lookup and fallback as stop2, but pauses the item.
     */
    public boolean pause2(String id) {
        synchronized (sAudioMap) {
            if (sAudioMap.get(id) != null) {
                AudioPlayerItem item = sAudioMap.get(id);
                mLogger.i("pause " + item.getPlayUrl());
                return item.pause();
            }

            onPlayState(id, "", AudioPlayStatus.PlayErrorNoInit, 0);
            return false;
        }
    }

    public void setVolume2(String id, float volume) {
        synchronized (sAudioMap) {
            AudioPlayerItem item = sAudioMap.get(id);
            if (item != null) {
                item.setVolume(volume);
            } else {
                onPlayState(id, "", AudioPlayStatus.PlayErrorNoInit, 0);
            }
        }
    }

    /**
     * Same lookup and fallback as stop2; the position is passed to the item as given.
     */
    public boolean seekTo2(String id, int msec) {
        synchronized (sAudioMap) {
            if (sAudioMap.get(id) != null) {
                AudioPlayerItem item = sAudioMap.get(id);
                return item.seekTo(msec);
            }

            onPlayState(id, "", AudioPlayStatus.PlayErrorNoInit, 0);
            return false;
        }
    }

    /**
     * Only an item in Pause is restarted; any other state is left unchanged.
     */
    public void resume2(String id) {
        synchronized (sAudioMap) {
            AudioPlayerItem item = sAudioMap.get(id);
            if (item != null) {
                if (item.getAudioPlayStatus() == AudioPlayStatus.Pause) {
                    item.play();
                }
            } else {
                onPlayState(id, "", AudioPlayStatus.PlayErrorNoInit, 0);
            }
        }
    }

    /**
     * Listeners are told first, then the terminal cleanup below runs.
     */
    @Override
    public void onPlayState(String id, String url, AudioPlayStatus audioPlayStatus, int duration) {
        for (OnAudioPlayListener listener : mPlayerObservers) {
            listener.onPlayState(id, url, audioPlayStatus, duration);
        }

        // Complete, Stop and the play errors are terminal. The current URL is cleared if it is this
        // one, and the item is unregistered and removed so the next play builds a fresh item.
        if (audioPlayStatus == AudioPlayStatus.Complete || audioPlayStatus == AudioPlayStatus.Stop
                || isPlayError(audioPlayStatus)) {
            synchronized (mCurrentUrl) {
                if (Utils.isStringEquals(url, mCurrentUrl)) {
                    mCurrentUrl = "";
                }
            }
            synchronized (sAudioMap) {
                if (Utils.isStringEmpty(id)) {
                    id = url;
                }

                AudioPlayerItem item = sAudioMap.get(id);
                if (item != null) {
                    item.unregisterListener(AudioPlay2Manager.this);
                    sAudioMap.remove(id);

                    // After removal, a recover URL equal to the one that ended is cleared;
                    // otherwise it is restarted through play, which re-enters the sAudioMap lock
                    // already held, allowed because Java monitors are reentrant.
                    if (!Utils.isStringEmpty(mRecoverUrl)) {
                        if (mRecoverUrl.equals(url)) {
                            mRecoverUrl = "";
                        } else {
                            play(mRecoverUrl);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the concurrent map without taking the sAudioMap lock; an unknown key gives Null.
     */
    public AudioPlayStatus getStatus2(String url) {
        AudioPlayerItem item = sAudioMap.get(url);
        if (item == null) {
            return AudioPlayStatus.Null;
        } else {
            return item.getAudioPlayStatus();
        }
    }

    /**
     * For an unknown id, builds a throwaway item that is never stored, points it at the cache file
     * if there is one or else the URL, prepares it and reads its duration; any exception gives 0.
     */
    public int getAudioPlayDuration2(String id, String url) {
        AudioPlayerItem item = sAudioMap.get(id);
        if (item == null) {
            AudioPlayerItem audioPlayItem = new AudioPlayerItem(url, null, false);
            File cacheFile = CacheResource.getInstance().getCacheFile(url);
            if (cacheFile != null) {
                audioPlayItem.setPlayPath(cacheFile.getAbsolutePath());
            } else {
                audioPlayItem.setPlayPath(url);
            }

            try {
                audioPlayItem.initPrepareMedia();
                return audioPlayItem.getDuration();
            } catch (Exception e) {
                return 0;
            }
        } else {
            return item.getDuration();
        }
    }

    @Override
    public void onPlayProgress(String id, String url, int now, int total) {
        for (OnAudioPlayListener listener : mPlayerObservers) {
            listener.onPlayProgress(id, url, now, total);
        }
    }

    @Override
    public void onBufferProgress(String id, String url, AudioPlayStatus audioPlayStatus, int percent) {
        for (OnAudioPlayListener listener : mPlayerObservers) {
            listener.onBufferProgress(id, url, audioPlayStatus, percent);
        }
    }

    /**
     * The download error states; in init2 they let a failed item go back to Download and retry.
     */
    private boolean isBufferError(AudioPlayerItem item) {
        return item.getAudioPlayStatus() == AudioPlayStatus.DownloadError
                || item.getAudioPlayStatus() == AudioPlayStatus.DownloadErrorSpaceNoEnough
                || item.getAudioPlayStatus() == AudioPlayStatus.DownloadErrorFileNoFind
                || item.getAudioPlayStatus() == AudioPlayStatus.DownloadErrorInStream
                || item.getAudioPlayStatus() == AudioPlayStatus.DownloadErrorSaveError
                || item.getAudioPlayStatus() == AudioPlayStatus.DownloadErrorLockFile;
    }

    /**
     * Only these two play errors count as terminal; PlayErrorNoInit does not.
     */
    private boolean isPlayError(AudioPlayStatus audioPlayStatus) {
        return audioPlayStatus == AudioPlayStatus.PlayError || audioPlayStatus == AudioPlayStatus.PlayErrorNoFile;
    }

    /**
     * Consulted by play2 on each remote play; passing null turns the local-source path off.
     */
    public void setOnPerpareLoadedListener(OnPerpareLoadedListener mPerpareLoadedListener) {
        this.mPerpareLoadedListener = mPerpareLoadedListener;
    }
}
