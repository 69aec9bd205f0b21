/*
 * Adapts AudioPlayManager and the resource downloader to one callback interface. Commands such as
 * play, pause, stop, seek, volume and load are forwarded by URL to the AudioPlayManager singleton.
 * Play states, progress and download results come back through OnAudioPlayListener and
 * GetResourcesObserver. Each event becomes an Object array of URL, status string or numeric code,
 * and current and total times in seconds, which is passed to the load-progress or play-progress
 * method of IAudioPlayer1BridgeCallBack. The constructor registers the bridge with the manager,
 * and release() unregisters it.
 */
package com.sybelio.library.audioplayer1.bridge;

import android.content.Context;
import android.media.AudioManager;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.audioplayer1.AudioPlayManager;
import com.sybelio.library.audioplayer1.AudioPlayStatus;
import com.sybelio.library.audioplayer1.OnAudioPlayListener;
import com.sybelio.library.audioplayer1.OnPerpareLoadedListener;
import com.sybelio.library.audioplayer1.constant.MultiAudioBean;
import com.sybelio.logger.YrLogger;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

public class AudioPlay1Bridge implements GetResourcesObserver, OnAudioPlayListener, IMultiPlay1Interface, IPlay1Interface {
    /**
     * Status strings sent as the second element of the callback arrays.
     */
    private static final String AUDIO_PLAY_ING = "playing";
    private static final String AUDIO_PLAY_PAUSE = "paused";
    private static final String AUDIO_PLAY_ENDED = "ended";
    private static final String AUDIO_PLAY_STOP = "stop";
    private static final String AUDIO_PLAY_INIT = "init";
    private static final String AUDIO_DOWN_END = "loaded";
    private static final String AUDIO_DOWN_ING = "loading";
    private AudioManager mAudioManager;
    private IAudioPlayer1BridgeCallBack mCallBack;
    private OnPerpareLoadedListener mPerpareLoadedListener;
    /**
     * Keeps the low-volume warning to at most one per bridge instance.
     */
    private boolean mIsNotice = false;
    /**
     * When false, a Stop state is reported as "ended" instead of "stop".
     */
    private boolean mCallBackStopState = true; //是否回调play state stop

    public AudioPlay1Bridge(IAudioPlayer1BridgeCallBack pCallBack, boolean pIsCallBackState) {
        mCallBack = pCallBack;
        mCallBackStopState = pIsCallBackState;
        mAudioManager = (AudioManager) ContextProvider.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        AudioPlayManager.getInstance().registerListener(this);
    }

    public void setOnPerpareLoadedListener(OnPerpareLoadedListener perpareLoadedListener) {
        mPerpareLoadedListener = perpareLoadedListener;
        AudioPlayManager.getInstance().setOnPerpareLoadedListener(mPerpareLoadedListener);
    }

    public void stopAllAudios() {
        AudioPlayManager.getInstance().stopAllAudio();
    }

    /**
     * A false result from the manager is reported as code 30303 with zero times.
     */
    @Override
    public void playAudio(String pPlayPath) {
        boolean playResult = AudioPlayManager.getInstance().playAndStopPre(pPlayPath);
        if (!playResult) {
            callBackPlayProgress(pPlayPath, "30303", 0, 0);
        }
    }

    @Override
    public void playAudioControl(String pPlayJson) {
        // isStopPre chooses between playAndStopPre and play; url, isLoop and volume are passed
        // through unchanged.
        MultiAudioBean bean = GsonUtils.getGson().fromJson(pPlayJson, MultiAudioBean.class);
        if (bean.isStopPre) {
            AudioPlayManager.getInstance().playAndStopPre(bean.url, bean.isLoop, bean.volume);
        } else {
            AudioPlayManager.getInstance().play(bean.url, bean.isLoop, bean.volume);
        }
    }

    @Override
    public void stopAudio(String pPlayUrl) {
        AudioPlayManager.getInstance().stop(pPlayUrl);
    }

    @Override
    public void pauseAudio(String pPlayUrl) {
        AudioPlayManager.getInstance().pause(pPlayUrl);
    }

    /**
     * Seconds become milliseconds, and the int cast truncates, so 2.7505 becomes 2750.
     */
    @Override
    public void seekAudio(String pPlayUrl, float seek) {
        // 秒转换为毫秒
        AudioPlayManager.getInstance().seekTo(pPlayUrl, (int) (seek * 1000));
    }

    @Override
    public void loadAudio(String pPlayUrl) {
        // If the listener claims the URL as a locally packaged source, it copies the file to cache
        // and reports back to this observer; otherwise the cache downloader fetches it.
        if (mPerpareLoadedListener != null && mPerpareLoadedListener.perparedLocalSource(pPlayUrl)) {// 资源文件在assert文件夹下特殊处理
            mPerpareLoadedListener.copySourceToCache(this, pPlayUrl);
        } else {
            CacheResource.getInstance().getCacheResource(this, pPlayUrl);
        }
    }

    @Override
    public void setAudioVolume(String pPlayUrl, float pVolume) {
        AudioPlayManager.getInstance().setVolume(pPlayUrl, pVolume);
    }


    public void release() {
        AudioPlayManager.getInstance().unregisterListener(this);
    }

    /**
     * Maps player states onto callback codes and ignores events with an empty URL. Null and
     * BufferComplete send nothing.
     */
    @Override
    public void onPlayState(String url, AudioPlayStatus status) {
        if (Utils.isStringEmpty(url)) {
            return;
        }
        switch (status) {
            case Null:

                break;
            case PlayError:
                callBackPlayProgress(url, "30301", 0, 0);
                break;
            case PlayErrorNoFile:
                callBackPlayProgress(url, "30302", 0, 0);
                break;
            case Play:
                // Each time the status becomes Play, including a resume after pause, "loaded" goes
                // to the load channel and "init" to the play channel.
                callBackLoadAudioProgress(url, AUDIO_DOWN_END, 0, 0);// 下载完成信息
                callBackPlayProgress(url, AUDIO_PLAY_INIT, 0, 0);
                if (!mIsNotice) {
                    int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Uses float division: a current volume of 4 with a maximum of 15 gives about
                    // 0.27, which is below 0.3 and triggers the warning.
                    if (curVolume / maxVolume < 0.3) {
                        mIsNotice = true;
                        if (mCallBack != null) {
                            mCallBack.onVolumeTooSmall();
                        }
                    }
                }
                break;
            case Pause:
                YrLogger.d("PlayState", "-----AUDIO_PLAY_PAUSE");
                callBackPlayProgress(url, AUDIO_PLAY_PAUSE, 0, 0);
                break;
            case Complete:
                YrLogger.d("PlayState", "-----AUDIO_PLAY_ENDED");
                callBackPlayProgress(url, AUDIO_PLAY_ENDED, 0, 0);
                break;
            case Stop:
                if (mCallBackStopState) {
                    callBackPlayProgress(url, AUDIO_PLAY_STOP, 0, 0);
                } else {
                    // 不回调stop时按播放结束处理
                    YrLogger.d("PlayState", "-----AUDIO_PLAY_ENDED");
                    callBackPlayProgress(url, AUDIO_PLAY_ENDED, 0, 0);
                }
                break;
            case Buffer:
                callBackLoadAudioProgress(url, AUDIO_DOWN_ING, 0, 0);
                break;
            case BufferComplete:
                break;
            case BufferError:
                // Buffer error states are mapped to downloader status codes so they share the
                // translation in downloadError with onResourcesError.
                downloadError(url, 2006);
                break;
            case BufferErrorFileNoFind:
                downloadError(url, 2004);
                break;
            case BufferErrorInStream:
                downloadError(url, 2005);
                break;
            case BufferErrorSaveError:
                downloadError(url, 2008);
                break;
            case BufferErrorSpaceNoEnough:
                downloadError(url, 2002);
                break;
            // Falls into default, which only breaks.
            case BufferErrorLockFile:
                downloadError(url, 2011);
            default:
                break;

        }
    }


    /**
     * Progress ticks are forwarded as "playing", with milliseconds converted to seconds.
     */
    @Override
    public void onPlayProgress(String url, int current, int duration) {
        if (Utils.isStringEmpty(url)) {
            return;
        }
        callBackPlayProgress(url, AUDIO_PLAY_ING, current, duration);
    }

    @Override
    public void onProgress(int progress, String pPlayUrl) {
    }

    @Override
    public void onResourcesCompleted(String url, CompletedResource completedResource) {
        callBackLoadAudioProgress(url, AUDIO_DOWN_END, 0, 0);
    }

    @Override
    public void onResourcesError(String url, StatusMessage statusMessage) {
        downloadError(url, statusMessage.getStatusCode());
    }

    @Override
    public void onBufferProgress(String pPlayUrl, int percent) {

    }

    /**
     * Translates downloader codes into callback codes: 2002 gives 30100, 2004 gives 30101, 2005
     * and 2011 both give 30102, 2008 gives 30104, and anything else, including 2006, gives 30103.
     */
    private void downloadError(String url, int code) {
        if (code == 2002) {
            callBackLoadAudioProgress(url, "30100", 0, 0);
        } else if (code == 2004) {
            callBackLoadAudioProgress(url, "30101", 0, 0);
        } else if (code == 2005) {
            callBackLoadAudioProgress(url, "30102", 0, 0);
        } else if (code == 2011) {
            callBackLoadAudioProgress(url, "30102", 0, 0);
        } else if (code == 2008) {
            callBackLoadAudioProgress(url, "30104", 0, 0);
        } else {
            callBackLoadAudioProgress(url, "30103", 0, 0);
        }
    }

    /**
     * 下载进度回调
     */
    private void callBackLoadAudioProgress(String pAudioUrl, String progress, int progress_current,
            int progress_total) {
        // Milliseconds to seconds, so 1500 becomes 1.5. Every caller in this class passes 0 here,
        // so both values are always 0.0.
        float current = progress_current / (float) 1000;
        float total = progress_total / (float) 1000;
        YrLogger.d("PlayState", current + "========" + total);
        Object ob[] = {pAudioUrl, progress, current, total};
        if (mCallBack != null) {
            mCallBack.onLoadProgressCallBack(ob);
        }
    }

    /**
     * 播放进度广播
     */
    private void callBackPlayProgress(String pAudioUrl, String pProgess, int progress_current, int progress_total) {
        // Example: a position of 61234 ms and a duration of 180000 ms become 61.234 and 180.0.
        float current = progress_current / (float) 1000;
        float total = progress_total / (float) 1000;
        YrLogger.d("PlayState", current + "========" + total);
        Object ob[] = {pAudioUrl, pProgess, current, total};
        if (mCallBack != null) {
            mCallBack.onPlayProgressCallBack(ob);
        }
    }
}
