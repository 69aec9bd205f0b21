/*
 * Keeps one AudioPlayerItem per URL in a static concurrent map and drives download, playback and
 * cleanup for them through a lazily created singleton. play creates or reuses an item and marks it
 * Buffer. It then plays local paths at once, or has CacheResource or the preload listener fetch
 * remote ones; onResourcesCompleted and onResourcesError later start the item. Items report back
 * through onPlayState, which notifies registered observers and removes items that complete, stop
 * or fail, also resuming mRecoverUrl when it names another track. mCurrentUrl remembers the last
 * URL passed to play so the playAndStopPre and playAndPausePre variants can stop or pause it
 * first.
 */
package com.sybelio.library.audioplayer1;

import android.view.SurfaceHolder;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.audioplayer1.manager.AudioPlayerStatisticsManager;
import com.sybelio.logger.YrLogger;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AudioPlayManager implements GetResourcesObserver, OnAudioPlayListener {
    // 封装的播放器集合
    private static Map<String, AudioPlayerItem> sAudioMap = new ConcurrentHashMap<String, AudioPlayerItem>();

    /**
     * When set and it reports a local source for a URL, play copies that source into the cache
     * instead of downloading it.
     */
    private OnPerpareLoadedListener mPerpareLoadedListener;

    /**
     * URL of the most recent play call, or "" when none; playAndStopPre and playAndPausePre
     * compare against it.
     */
    private String mCurrentUrl;

    private YrLogger mLogger = new YrLogger("AudioPlayManager");
    /**
     * Every state, progress and buffer event is fanned out to these; a HashSet keeps one entry
     * even if the same listener registers twice.
     */
    private Set<OnAudioPlayListener> mPlayerObservers;

    private static AudioPlayManager mAudioPlayManager;
    
    // 用于恢复音乐时使用
    private String mRecoverUrl;
    
    /**
     * URLs with this prefix are played directly by the item and never go through the cache.
     */
    private static final String FILE_HEADER = "file://";

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static AudioPlayManager getInstance() {
        if (mAudioPlayManager == null) {
            mAudioPlayManager = new AudioPlayManager();
        }
        return mAudioPlayManager;
    }

    private AudioPlayManager() {
        mPlayerObservers = new HashSet<OnAudioPlayListener>();
        mCurrentUrl = "";
    }

    @Override
    public void onResourcesCompleted(String request, CompletedResource completedResource) {
        if (Utils.isStringEmpty(request)) {
            return;
        }
        AudioPlayerItem item = sAudioMap.get(request);
        if (item != null) {
            // A Pause pre-status, set by playAndPausePre while this item was downloading, blocks
            // playback: the marker is reset to Null and the finished file is not played. Otherwise
            // a Buffer status moves to BufferComplete and the item plays the cached file's
            // absolute path.
            if (item.getAudioPlayPreStatus() != AudioPlayStatus.Pause) {
                // 设置缓存工作完成
                if (item.getAudioPlayStatus() == AudioPlayStatus.Buffer) {
                    item.setAudioPlayStatus(request, AudioPlayStatus.BufferComplete);
                }
                item.play(completedResource.getCompleteFile().getAbsolutePath());
            } else {
                item.setAudioPlayPreStatus(AudioPlayStatus.Null);
            }
        }
    }

    @Override
    public void onResourcesError(String request, StatusMessage statusMessage) {
        if (Utils.isStringEmpty(request)) {
            return;
        }
        AudioPlayerItem item = sAudioMap.get(request);
        // Without a status message only the request is reported.
        AudioPlayerStatisticsManager.onEvent("voice", "download_failed", 0,
                statusMessage != null
                        ? statusMessage.getStatusCode() + "_" + request + "_" + statusMessage.getStatusMessage()
                        : request);
        if (item != null) {
            AudioPlayStatus mAudioPlayerState = AudioPlayStatus.BufferError;
            // For status codes 1003, 2019, 2007 or 2012 the item is marked BufferError and nothing
            // plays; for any other code, or a null message, the item tries to play the original
            // request URL directly.
            if (statusMessage != null) {
                if (statusMessage.getStatusCode() == 1003
                        || statusMessage.getStatusCode() == 2019 
                        || statusMessage.getStatusCode() == 2007
                        || statusMessage.getStatusCode() == 2012) {
                    item.setAudioPlayStatus(request, mAudioPlayerState);
                    return;
                }
            }
            item.play(request);
        }
    }

    @Override
    public void onProgress(int progress, String request) {
        if (Utils.isStringEmpty(request)) {
            return;
        }
        AudioPlayerItem item = sAudioMap.get(request);
        // Buffer progress is forwarded only for URLs still in the map, so events for removed items
        // are dropped.
        if (item != null) {
            onBufferProgress(request, progress);
        }
    }

    /**
     * 注册监听器
     * 
     * @param listener
     */
    public void registerListener(OnAudioPlayListener listener) {
        if (listener != null) {
            mPlayerObservers.add(listener);
            // A newly registered listener is sent the current state of every item at once, plus
            // position and duration for items that are playing or paused, so it need not wait for
            // the next event.
            for (AudioPlayerItem item : sAudioMap.values()) {
                listener.onPlayState(item.getPlayUrl(), item.getAudioPlayStatus());
                if (item.getAudioPlayStatus() == AudioPlayStatus.Play || item.getAudioPlayStatus() == AudioPlayStatus.Pause) {
                    listener.onPlayProgress(item.getPlayUrl(), item.getCurrentPosition(), item.getDuration());
                }
            }
        }
    }

    /**
     * 移除监听器
     * 
     * @param listener
     */
    public void unregisterListener(OnAudioPlayListener listener) {
        if (listener != null) {
            mPlayerObservers.remove(listener);
        }
    }

    /**
     * 获取播放状态
     * 
     * @param url
     *            唯一的url地址
     * @return 返回的播放状态
     */
    public AudioPlayStatus getStatus(String url) {
        // Empty and unknown URLs both report Null, which play also treats as a state to restart
        // buffering from.
        if (Utils.isStringEmpty(url)) {
            return AudioPlayStatus.Null;
        }
        AudioPlayerItem item = sAudioMap.get(url);
        if (item == null) {
            return AudioPlayStatus.Null;
        } else {
            return item.getAudioPlayStatus();
        }
    }

    /**
     * 停止上一个播放
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean playAndStopPre(String url) {
        synchronized (mCurrentUrl) {
            // When url equals the current one nothing is stopped, so play continues with the
            // existing item.
            if (!Utils.isStringEquals(url, mCurrentUrl)) {
                stop(mCurrentUrl);
            }
        }
        return play(url);
    }

    /**
     * 停止上一个播放
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean playAndStopPre(String url, boolean isLoop) {
        // -1 is forwarded as the volume, the same value the two-argument play passes.
        return playAndStopPre(url, isLoop, -1);
    }

    /**
     * 停止上一个播放
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean playAndStopPre(String url, boolean isLoop, float volume) {
        synchronized (mCurrentUrl) {
            if (!Utils.isStringEquals(url, mCurrentUrl)) {
                stop(mCurrentUrl);
            }
        }
        return play(url, isLoop, volume);
    }

    /**
     * 暂停上一个播放
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean playAndPausePre(String url) {
        synchronized (mCurrentUrl) {
            if (!Utils.isStringEquals(url, mCurrentUrl)) {
                // The Pause pre-status is set before pausing so that, if the previous track is
                // still downloading, onResourcesCompleted will not start it when the download
                // finishes.
                setItemPreStatus(mCurrentUrl, AudioPlayStatus.Pause);
                pause(mCurrentUrl);
            }
        }
        // play then clears the new URL's own pre-status, so its download completion will start
        // playback.
        return play(url);
    }

    /**
     * 根据URL预加载，返回音频时间
     * 
     * @param url
     *            音频地址
     * @return 音频的实际时间
     */
    public int getAudioPlayDuration(String url) {
        if (Utils.isStringEmpty(url)) {
            return 0;
        }
        AudioPlayerItem item = sAudioMap.get(url);
        if (item == null) {
            // The temporary item is neither stored nor registered; it only prepares the cached
            // file to read its duration. Without a cached file a toast is shown and 0 returned,
            // and any exception during preparation also yields 0.
            AudioPlayerItem tempItem = new AudioPlayerItem(url, null, false);
            File file = CacheResource.getInstance().getCacheFile(url);
            if (file != null) {
                tempItem.setPlayPath(file.getAbsolutePath());
            } else {
                YQZYToast.getCustomToast("找不到播放路径!").show();
                return 0;
            }
            try {
                tempItem.initPrepareMedia();
                return tempItem.getDuration();
            } catch (Exception e) {
                return 0;
            }
        } else {
            return item.getDuration();
        }
    }

    /**
     * 暂停上一个播放,记录恢复播放
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean playAndPausePreNeedRecover(String url) {
        if (Utils.isStringEmpty(url)) {
            return false;
        }
        // Remembering the URL means that when another track later ends, or is paused through
        // pauseAndRecover, this one is played again. Example: after
        // playAndPausePreNeedRecover("a"), pauseAndRecover("b") plays "a" and pauses "b", while
        // pauseAndRecover("a") clears the record and pauses "a".
        this.mRecoverUrl = url;
        return playAndPausePre(url);
    }
    
    /**
     * 暂停播放，如果需要恢复播放，恢复播放
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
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

    /**
     * 播放
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean play(String url) {
        return play(url, false);
    }

    /**
     * Returns true for every non-empty URL, even if the download later fails; true only means
     * playback or download was started.
     */
    public boolean play(String url, boolean isLoop, float volumn) {
        if (Utils.isStringEmpty(url)) {
            return false;
        }
        synchronized (mCurrentUrl) {
            mCurrentUrl = url;
        }
        // Clears any Pause pre-status left by playAndPausePre, so this URL's download completion
        // will play it.
        setItemPreStatus(url, AudioPlayStatus.Null);
        synchronized (sAudioMap) {
            AudioPlayerItem item = sAudioMap.get(url);
            // A new item starts in Buffer. An existing item returns to Buffer only from Null or
            // one of the buffer-error statuses, so a playing or paused item keeps its status.
            if (item == null) {
                item = new AudioPlayerItem(url, null, isLoop, volumn);
                item.registerListener(this);
                sAudioMap.put(url, item);
                item.setAudioPlayStatus(url, AudioPlayStatus.Buffer);
            } else if (item.getAudioPlayStatus() == AudioPlayStatus.Null || isBufferError(item)) {
                item.setAudioPlayStatus(url, AudioPlayStatus.Buffer);
            }

            // 设置音量
            item.setVolume(volumn);

            if ((!url.startsWith(FILE_HEADER)) && Utils.isValidUrl(url)) {
                // 做预加载判断
                if (mPerpareLoadedListener != null && mPerpareLoadedListener.perparedLocalSource(url)) {
                    mPerpareLoadedListener.copySourceToCache(this, url);
                } else {
                    CacheResource.getInstance().getCacheResource(this, url);
                }
            } else {
                item.play(url);
            }
        }
        return true;
    }

    /**
     * 播放url
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean play(String url, boolean isLoop) {
        return play(url, isLoop, -1);
    }

    /**
     * 设置音量
     * 
     * @param url
     *            url
     * @param volume
     *            音量（0.0至1.0）
     */
    public void setVolume(String url, float volume) {
        if (Utils.isStringEmpty(url)) {
            return;
        }
        synchronized (sAudioMap) {
            AudioPlayerItem item = sAudioMap.get(url);
            if (item != null) {
                item.setVolume(volume);
            }
        }
    }

    /**
     * 暂停
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean pause(String url) {
        if (Utils.isStringEmpty(url)) {
            return false;
        }
        synchronized (sAudioMap) {
            // false when no item exists for the URL; otherwise whatever the item's pause returns.
            if (sAudioMap.get(url) != null) {
                mLogger.i("pause " + url);
                return sAudioMap.get(url).pause();
            }
            return false;
        }
    }

    /**
     * 设置预置状态
     * 
     * @param url
     *            唯一的url地址
     */
    private void setItemPreStatus(String url, AudioPlayStatus status) {
        if (Utils.isStringEmpty(url)) {
            return;
        }
        synchronized (sAudioMap) {
            if (sAudioMap.get(url) != null) {
                mLogger.i("pause " + url);
                sAudioMap.get(url).setAudioPlayPreStatus(status);
            }
        }
    }

    /**
     * 停止
     * 
     * @param url
     *            唯一的url地址
     * @return 是否成功
     */
    public boolean stop(String url) {
        if (Utils.isStringEmpty(url)) {
            return false;
        }
        synchronized (sAudioMap) {
            if (sAudioMap.get(url) != null) {
                mLogger.i("stop " + url);
                return sAudioMap.get(url).stop();
            }
            return false;
        }
    }

    /**
     * 停止当前播放
     * 
     * @return 是否成功
     */
    public boolean stopCurrent() {
        // With no current track mCurrentUrl is "", so this returns false.
        return stop(mCurrentUrl);
    }

    /**
     * Only items in Play are paused; items still buffering are left alone, so a download that
     * finishes later still starts them.
     */
    public void pauseAllAudio() {
        synchronized (sAudioMap) {
            Set<String> set = sAudioMap.keySet();
            if (set != null)
                for (String s : set) {
                    AudioPlayerItem item = sAudioMap.get(s);
                    if (item.getAudioPlayStatus() == AudioPlayStatus.Play) {
                        item.pause();
                    }
                }
        }
    }

    /**
     * 停止所有播放
     */
    public void stopAllAudio() {
        synchronized (sAudioMap) {
            // Each item is stopped and detached from this manager, then the map is emptied in one
            // step; mCurrentUrl and mRecoverUrl are left unchanged.
            Set<String> set = Collections.synchronizedSet(sAudioMap.keySet());
            if (set != null) {
                for (String s : set) {
                    AudioPlayerItem item = sAudioMap.get(s);
                    item.stop();
                    item.unregisterListener(this);
                }
                sAudioMap.clear();
            }
        }
    }

    /**
     * 控制播放进度
     * 
     * @param msec
     *            拖动时间
     * @return 是否成功
     */
    public boolean seekTo(String url, int msec) {
        if (Utils.isStringEmpty(url)) {
            return false;
        }
        synchronized (sAudioMap) {
            if (sAudioMap.get(url) != null) {
                // false when no item exists for the URL; otherwise the item's own seek result.
                return sAudioMap.get(url).seekTo(msec);
            }
            return false;
        }
    }

    @Override
    public void onPlayState(String url, AudioPlayStatus audioPlayerStatus) {
        if (Utils.isStringEmpty(url)) {
            return;
        }
        // Observers hear the state first, even for events that then remove the item.
        for (OnAudioPlayListener observer : mPlayerObservers) {
            observer.onPlayState(url, audioPlayerStatus);
        }

        // Complete, Stop, PlayError and PlayErrorNoFile end an item's life: it is detached and
        // removed, so the next play of that URL builds a fresh item and buffers again.
        if (audioPlayerStatus == AudioPlayStatus.Complete || audioPlayerStatus == AudioPlayStatus.Stop
                || isPlayError(audioPlayerStatus)) {
            synchronized (mCurrentUrl) {
                if (Utils.isStringEquals(url, mCurrentUrl)) {
                    mCurrentUrl = "";
                }
            }
            synchronized (sAudioMap) {
                AudioPlayerItem item = sAudioMap.get(url);
                if (item != null) {
                    item.unregisterListener(this);
                    sAudioMap.remove(url);
                    // When a track other than the recorded one ends, the recorded track is played
                    // again. Example: with "a" recorded, "b" completing calls play("a"), while "a"
                    // completing just clears the record.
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

    @Override
    public void onPlayProgress(String url, int finishCount, int totalCount) {
        // Forwarded to all observers unchanged; unlike onPlayState there is no empty-URL check.
        for (OnAudioPlayListener observer : mPlayerObservers) {
            observer.onPlayProgress(url, finishCount, totalCount);
        }
    }

    @Override
    public void onBufferProgress(String url, int progress) {
        for (OnAudioPlayListener observer : mPlayerObservers) {
            observer.onBufferProgress(url, progress);
        }
    }

    /**
     * 播放视频数据
     * 
     * @param url
     *            视频的唯一URL
     * @param surfaceHolder
     *            视频层
     * @return 是否成功
     */
    public boolean playVideo(String url, SurfaceHolder surfaceHolder) {
        return playVideo(url, surfaceHolder, false);
    }

    /**
     * 播放视频数据
     * 
     * @param url
     *            视频的唯一URL
     * @param surfaceHolder
     *            视频层
     * @param isLoop
     *            是否循环
     * @return 是否成功
     */
    public boolean playVideo(String url, SurfaceHolder surfaceHolder, boolean isLoop) {
        if (Utils.isStringEmpty(url)) {
            return false;
        }
        mCurrentUrl = url;
        synchronized (sAudioMap) {
            AudioPlayerItem item = sAudioMap.get(url);
            if (item == null) {
                item = new AudioPlayerItem(url, null, isLoop, surfaceHolder);
                item.registerListener(this);
                sAudioMap.put(url, item);
                item.setAudioPlayStatus(url, AudioPlayStatus.Buffer);
            } else if (item.getAudioPlayStatus() == AudioPlayStatus.Null
                    || item.getAudioPlayStatus() == AudioPlayStatus.BufferError) {
                item.setAudioPlayStatus(url, AudioPlayStatus.Buffer);
            }
            if (!url.startsWith(FILE_HEADER)) {
                CacheResource.getInstance().getCacheResource(this, url);
            } else {
                item.play(url);
            }
        }
        return true;
    }

    /**
     * True for the plain BufferError and its five specific variants; play restarts buffering from
     * any of them.
     */
    private boolean isBufferError(AudioPlayerItem item) {
        return item.getAudioPlayStatus() == AudioPlayStatus.BufferError ||
                item.getAudioPlayStatus() == AudioPlayStatus.BufferErrorSpaceNoEnough ||
                item.getAudioPlayStatus() == AudioPlayStatus.BufferErrorFileNoFind || 
                item.getAudioPlayStatus() == AudioPlayStatus.BufferErrorInStream ||
                item.getAudioPlayStatus() == AudioPlayStatus.BufferErrorSaveError || 
                item.getAudioPlayStatus() == AudioPlayStatus.BufferErrorLockFile;
    }

    private boolean isPlayError(AudioPlayStatus audioPlayerStatus) {
        // The two error statuses that onPlayState treats as ending an item.
        return audioPlayerStatus == AudioPlayStatus.PlayError || audioPlayerStatus == AudioPlayStatus.PlayErrorNoFile;
    }

    /**
     * 设置预加载监听器
     * 
     * @param listener
     */
    public void setOnPerpareLoadedListener(OnPerpareLoadedListener listener) {
        // Passing null makes play always fetch remote URLs through CacheResource.
        this.mPerpareLoadedListener = listener;
    }
}
