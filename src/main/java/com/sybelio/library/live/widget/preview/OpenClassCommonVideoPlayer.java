/*
 * Wraps a texture-view video player. start, pause, resume, seek and release are queued as messages
 * on a handler, whose handleMessage then calls the matching protected *Player method.
 * buildTextureView must come first, because each *Player method returns early while the view is
 * null. It also attaches listeners: on some errors they save the position and reload, and they
 * track buffering. currentSeekToTime is shared across these steps: it is saved on error or seek,
 * used in onPrepared and cleared in onSeekComplete. The state field is read by the is* checks but
 * assigned nowhere in this class; transitions are only announced through the empty changeState
 * hook.
 */
package com.sybelio.library.live.widget.preview;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;

import java.io.IOException;

/**
 * 视频播放公用类
 */
public class OpenClassCommonVideoPlayer {

    private KSYTextureView mKsyTextureView;
    /**
     * Carries every control call. onDestory drops its pending messages and sets it to null.
     */
    private OpenClassCommonVideoPlayerHandler handler = new OpenClassCommonVideoPlayerHandler(this);
    //加载超时
    protected static final int MSG_LOADING_TIMEOUT = 10000;
    //暂停播放
    protected static final int MSG_PAUSE_PLAY = 1002;

    //开始播放
    protected static final int MSG_START_PLAY = 1001;

    //暂停播放 用户主动触发
    protected static final int MSG_PAUSE_FROM_USER_PLAY = 1003;
    //恢复播放
    protected static final int MSG_RESUME_FROM_USER_PLAY = 1004;
    //播放指定时间
    protected static final int MSG_SEEK_TO = 1005;
    //置空view
    protected static final int MSG_RELEASE_VIEW = 1099;

    /**
     * Marks that no seek is pending. onPrepared starts from the beginning when currentSeekToTime
     * holds this value, and seeks otherwise.
     */
    protected static final long SEEK_TIME_NONE = -1;
    protected String url = "";
    /**
     * Set by saveTimeToSeek; cleared by onSeekComplete or resetSeekTime.
     */
    protected long currentSeekToTime = SEEK_TIME_NONE;

    public boolean isBuffering() {
        return buffering;
    }

    /**
     * Set to true on buffering start and to false on buffering end by the info listener.
     */
    private boolean buffering;
    enum State {
        NONE("无"), LOADING("加载"), PLAYING("播放"), SEEK("跳转"), PLAY_INNER_PAUSE("内部暂停"), PLAY_USER_PAUSE("用户暂停"), PLAY_ACTIVITY_PAUSE("界面暂停"),

        PLAY_ERROR("异常"), PLAY_FINISHED("结束"), PLAY_STOP("停止");

        private String value;

        State(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return name() + ":" + value;
        }
    }

    protected State state = State.NONE;

    public State getState() {
        return state;
    }

    public boolean isPlaying(){
        if(State.PLAYING.equals(state)){
            return true;
        }
        return false;
    }

    protected void savePlayTimePointToSeek() {
        // Saves only when no seek is pending. Repeated errors before recovery therefore keep the
        // first saved point instead of overwriting it with a later position.
        if (currentSeekToTime == SEEK_TIME_NONE) {
            saveTimeToSeek(mKsyTextureView.getCurrentPosition());
        }
    }

    protected void saveTimeToSeek(long seekTo) {
        currentSeekToTime = seekTo;
    }

    protected void resetSeekTime() {
        currentSeekToTime = SEEK_TIME_NONE;
    }

    public boolean isFinished(){
        if(State.PLAY_FINISHED.equals(state) || State.PLAY_ERROR.equals(state) ){
            return true;
        }
        return false;
    }

    public boolean isPause(){

        // All three pause variants count. The error listener uses this check to ignore errors
        // raised while paused.
        if(State.PLAY_INNER_PAUSE.equals(state) || State.PLAY_USER_PAUSE.equals(state) || State.PLAY_ACTIVITY_PAUSE.equals(state) ){
            return true;
        }
        return false;
    }

    /**
     * 开始播放
     *
     * @param url 视频地址
     */
    public void start(String url) {
        // Only queues the request. startPlayer runs later from the handler and does nothing if no
        // view has been built.
        Message m = handler.obtainMessage();
        m.what = MSG_START_PLAY;
        m.obj = url;
        handler.sendMessage(m);
    }

    /**
     * 内部暂停
     */
    protected void innerPause() {
        Message m = handler.obtainMessage();
        m.what = MSG_PAUSE_PLAY;
        handler.sendMessage(m);
    }

    /**
     * 暂停播放
     *
     */
    public void pause(boolean fromActivity) {
        Message m = handler.obtainMessage();
        m.what = MSG_PAUSE_FROM_USER_PLAY;
        // The flag is boxed into obj, and the handler casts it back to Boolean.
        m.obj = fromActivity;
        handler.sendMessage(m);
    }

    /**
     * 恢复播放
     *
     */
    public void resumeIfNeedRestart(boolean needRestart) {
        Message m = handler.obtainMessage();
        m.what = MSG_RESUME_FROM_USER_PLAY;
        m.obj = needRestart;
        handler.sendMessage(m);
    }

    /**
     * 跳到指定播放进度
     *
     * @param seekTime 跳转时间戳
     */
    public void seekTo(long seekTime) {
        Message m = handler.obtainMessage();
        m.what = MSG_SEEK_TO;
        // Boxed to a Long, which the handler unboxes before calling seekPlayerTo.
        m.obj = seekTime;
        handler.sendMessage(m);
    }

    /**
     * 释放当前view
     */
    public void releaseTextureView() {
        Message m = handler.obtainMessage();
        m.what = MSG_RELEASE_VIEW;
        // The current view is captured in the message before the field is cleared. The queued
        // release then acts on that old instance, while a view built right afterwards is
        // untouched. If there is no view, obj is null and innerReleaseTextureView does nothing.
        m.obj = mKsyTextureView;

        handler.sendMessage(m);
        mKsyTextureView = null;
    }

    /**
     * 创建视频播放控件
     *
     * @param context 上下文
     * @return 视频播放控件
     */
    public KSYTextureView buildTextureView(Context context) {
        // Any previous view is released first. That release is queued, so it runs after this
        // method returns and affects only the old instance.
        releaseTextureView();

        mKsyTextureView = new KSYTextureView(context);
        mKsyTextureView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Errors are ignored while paused or when url is null. Codes -10002 and -1004 only
                // save the current position. Code -10004 also saves it and reloads the url without
                // clearing it, so a later prepare can seek back to that point.
                if (isPause()) {
                    // 在暂停期间播放错误不处理
                    return false;
                }
                if (url == null) {
                    return false;
                }
                if (what == -10002 || what == -1004) {
                    savePlayTimePointToSeek();
                    Log.e("----LOG---", "异常重新播放");
                }
                if (what == -10004) {
                    savePlayTimePointToSeek();
                    Log.e("----LOG---", "异常重新载入播放");

                    mKsyTextureView.reload(url, false);
                }
                return false;
            }
        });
        mKsyTextureView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // A pending position means seek first and let onSeekComplete start playback.
                // Otherwise playback starts at once.
                if (currentSeekToTime != SEEK_TIME_NONE) {
                    mKsyTextureView.seekTo(currentSeekToTime, true);
                } else {
                    mKsyTextureView.start();
                }


            }
        });
        mKsyTextureView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                // Starts playback after each completed seek and clears the pending position, so
                // the next prepare starts normally.
                mKsyTextureView.start();
                currentSeekToTime = SEEK_TIME_NONE;

            }
        });
        mKsyTextureView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
            }
        });
        mKsyTextureView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                switch (what) {
                    //开始缓冲
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // Buffering start cancels any earlier timeout and arms a fresh 10-second
                        // one; buffering end cancels it. Rendering start reports PLAYING through
                        // changeState.
                        buffering = true;
                        handler.removeMessages(MSG_LOADING_TIMEOUT);
                        handler.sendEmptyMessageDelayed(MSG_LOADING_TIMEOUT, 10000L);
                        break;
                    //结束缓冲
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        buffering = false;
                        handler.removeMessages(MSG_LOADING_TIMEOUT);
                        break;
                    //开始渲染，状态为PLAYING
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        changeState(State.PLAYING);
                       break;
                }
                return false;
            }
        });

        return mKsyTextureView;
    }

    public static class OpenClassCommonVideoPlayerHandler extends AbstractWeakReferenceHandler<OpenClassCommonVideoPlayer> {

        public OpenClassCommonVideoPlayerHandler(OpenClassCommonVideoPlayer referent) {
            super(referent);
        }

        @Override
        public void handleMessage(Message msg, OpenClassCommonVideoPlayer reference) {
            // Runs each queued command on the player. Ids not listed here, including the timeout
            // id, fall through with no action.
            switch (msg.what) {
                case MSG_START_PLAY:
                    reference.startPlayer((String) msg.obj);
                    break;
                case MSG_PAUSE_PLAY:
                    reference.innerPausePlayer();
                    break;
                case MSG_PAUSE_FROM_USER_PLAY:
                    reference.pausePlayer((Boolean) msg.obj);
                    break;
                case MSG_RESUME_FROM_USER_PLAY:
                    reference.resumeIfNeedRestartPlayer((Boolean) msg.obj);
                    break;
                case MSG_SEEK_TO:
                    reference.seekPlayerTo((Long) msg.obj);
                    break;
                case MSG_RELEASE_VIEW:
                    reference.innerReleaseTextureView((KSYTextureView) msg.obj);
                    break;
            }
        }
    }

    /**
     * 状态变化回调
     *
     * @param state 当前状态
     */
    protected void changeState(State state) {
    }

    protected void startLoadingTimeoutTimer(){
        handler.removeMessages(MSG_LOADING_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_LOADING_TIMEOUT, 10000L);
    }

    protected void stopLoadingTimeoutTimer(){
        handler.removeMessages(MSG_LOADING_TIMEOUT);
    }


    protected void startPlayer(String url) {
        if (mKsyTextureView == null) {
            return;
        }
        // The url is stored before the data source call so that the error listener can reload it.
        // If an IOException is thrown, the url stays set and LOADING is not reported.
        this.url = url;
        try {
            mKsyTextureView.setVolume(1.0f, 1.0f);
            mKsyTextureView.setDataSource(url);
            mKsyTextureView.prepareAsync();
            // LOADING is reported once prepareAsync returns; actual playback begins from
            // onPrepared.
            changeState(State.LOADING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void innerPausePlayer() {
        if (mKsyTextureView == null) {
            return;
        }
        mKsyTextureView.pause();
        changeState(State.PLAY_INNER_PAUSE);
    }

    protected void pausePlayer(boolean fromActivity) {
        if (mKsyTextureView == null) {
            return;
        }
        mKsyTextureView.pause();
        // fromActivity decides which pause state is reported; for example, pause(true) reports
        // PLAY_ACTIVITY_PAUSE.
        if(fromActivity){
            changeState(State.PLAY_ACTIVITY_PAUSE);
        }else{
            changeState(State.PLAY_USER_PAUSE);
        }
    }

    protected void resumeIfNeedRestartPlayer(boolean restart) {
        // Resumes only when a view exists and the state is neither finished nor error.
        if (!isFinished() && mKsyTextureView != null) {
            mKsyTextureView.start();
            changeState(State.PLAYING);
        }
    }

    public void seekPlayerTo(long seekTime) {
        // Seeks only when a view and a url exist and the state is not NONE, PLAY_ERROR or
        // PLAY_STOP. The position is saved so that onSeekComplete can clear it. The 10-second
        // timeout is re-armed whether or not the seek happened.
        if (isSeekAble()) {
            saveTimeToSeek(seekTime);
            mKsyTextureView.seekTo(seekTime, true);
            changeState(State.SEEK);
        }
        handler.removeMessages(MSG_LOADING_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_LOADING_TIMEOUT, 10000L);
    }

    protected void innerReleaseTextureView(KSYTextureView textureView) {
        if (textureView != null) {
            // Only url is reset here; currentSeekToTime keeps its value.
            url = "";
            textureView.release();
        }
    }


    public void stop() {
    }


    private boolean isSeekAble() {
        return mKsyTextureView != null  //释放view的时候 不操作
                && !State.NONE.equals(state)    //初始状态不操作
                && !State.PLAY_ERROR.equals(state)          //异常状态不操作
                && !State.PLAY_STOP.equals(state)           //停止状态不操作
                && url != null;                            //空url不操作
    }

    public void onDestory(){

            // Releases the view directly instead of through the queue, then drops every pending
            // message, queued commands and the timeout included.
            if (mKsyTextureView != null) {
                innerReleaseTextureView(mKsyTextureView);
                mKsyTextureView = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }



    }
}
