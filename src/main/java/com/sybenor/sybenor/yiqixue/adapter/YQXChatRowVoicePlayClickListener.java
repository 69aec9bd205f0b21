/*
 * Plays a chat voice message when its row is tapped, and swaps the row's mic icon for a frame
 * animation while the audio runs. Playback state is shared by all instances through the static
 * fields isPlaying, currentPlayListener and playMsgId, so a tap on any row first stops whichever
 * listener is playing. onClick picks a source: a locally recorded file named in the message's
 * extended content, a cached download, or else a new download. playVoice sets up the MediaPlayer
 * and posts the animation start through the handler. Completion or stopPlayVoice restores the icon
 * and clears the shared state, and destoryStopAudio stops current playback from outside any row.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.R;

import java.io.File;
import java.io.FileInputStream;

/**
 * 语音播放点击
 */
@NBSInstrumented
public class YQXChatRowVoicePlayClickListener implements View.OnClickListener {

    /**
     * Handler message codes: one starts the playing animation, the other refreshes the whole list.
     */
    public static final int YQX_CHAT_ROW_SHOW_ANIM = 1;
    public static final int YQX_CHAT_ROW_ITEM_UPDATE_UI = 2;
    Activity activity;
    /**
     * Static, so one value is shared by every row's listener and at most one voice is tracked as
     * playing across the list.
     */
    public static boolean isPlaying = false;
    public static YQXChatRowVoicePlayClickListener currentPlayListener = null;
    /**
     * The playing message's id as a string built with "" + getMsgId(), and null when nothing
     * plays.
     */
    public static String playMsgId;

    YIMMessage message;
    ImageView voiceIconView;
    private AnimationDrawable voiceAnimation = null;

    MediaPlayer mediaPlayer = null;
    ImageView iv_read_status;
    ImageView yqxUnreadVoiceimg;
    // 是否为发送方
    private boolean isSendingUser;
    private RecyclerView.Adapter adapter;
    private int mCurrentPostion;

    private static final String TAG = "VoicePlayClickListener";

    public YQXChatRowVoicePlayClickListener(YIMMessage message, boolean isSendingUser, ImageView v, RecyclerView.Adapter adapter,
                                            Activity activity, ImageView yqxUnreadVoiceimg) {
        this.message = message;
        this.adapter = adapter;
        this.voiceIconView = v;
        this.activity = activity;
        this.isSendingUser = isSendingUser;
        this.yqxUnreadVoiceimg = yqxUnreadVoiceimg;
        // The icon view's tag must already hold an Integer, or the cast fails or unboxing null
        // throws.
        mCurrentPostion = (Integer) v.getTag();
    }

    /**
     * Resets the icon first, then stops the audio; onClick calls the two halves separately when
     * the same message is tapped again.
     */
    public void stopPlayVoice() {
        stopPlayVoiceUI();
        stopPlayVoiceAudio();
    }

    private void stopPlayVoiceUI() {
        // stop play voice
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        // Puts back the static icon for the bubble side, replacing the animation drawable set by
        // showAnimation.
        if (isSendingUser) {
            voiceIconView.setImageResource(R.drawable.yqx_chat_micro_send_img_three);
        } else {
            voiceIconView.setImageResource(R.drawable.yqx_chat_micro_accept_img_three);
        }
        // The adapter is refreshed only when playMsgId names a message other than this listener's,
        // and the refresh is posted through the handler rather than run inline.
        if (playMsgId != null && !playMsgId.equals("" + message.getMsgId())) {
            handler.sendEmptyMessage(YQX_CHAT_ROW_ITEM_UPDATE_UI);
        }
        isPlaying = false;
        playMsgId = null;
    }

    private void stopPlayVoiceAudio() {
        try {
            // Stops and releases only a player that is playing; on natural completion the
            // completion listener has already released it and set it to null.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                // stop 后 Media框架 与 底层建立的联系被断开，如果要继续播放音频，只能调用 reset() 方法
                // 或是 release() 方法.

                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void playVoice(String filePath) {
        if (!(new File(filePath).exists())) {
            return;
        }
        // The shared id is claimed before setup, so if prepare throws below, playMsgId stays set
        // while isPlaying stays false.
        playMsgId = "" + message.getMsgId();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            File f = new File(filePath);
            FileInputStream fis = new FileInputStream(f);

            // The stream is closed as soon as setDataSource returns, since the player has already
            // taken the descriptor.
            mediaPlayer.setDataSource(fis.getFD());
            fis.close();

            mediaPlayer.prepare();

            // The player is released and nulled before stopPlayVoice runs, so the
            // stopPlayVoiceAudio inside it sees null and does not release a second time.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice(); // stop animation
                }

            });

            // Only a received message clears its unread marker, and only while its status is
            // UNREAD, so replaying a read message changes nothing.
            if (yqxUnreadVoiceimg != null && !this.isSendingUser ) {
                // 隐藏自己未播放这条语音消息的标志
            	if(message.getMsgStatus() == YIMMsgStatus.UNREAD){
            		message.setMessageRead();
            		yqxUnreadVoiceimg.setVisibility(View.GONE);
            	}
            }

            // Shared state is published just before start, so a later tap on any row finds this
            // listener as the one to stop.
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();

            // The animation starts about 50 ms after playback begins, through the handler rather
            // than inline.
            handler.sendEmptyMessageDelayed(YQX_CHAT_ROW_SHOW_ANIM, 50);
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Created with no looper argument, so handleMessage runs on the looper of the thread that
     * constructed this listener.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case YQX_CHAT_ROW_SHOW_ANIM:
                    // 播放动画
                    showAnimation();
                    break;
                case YQX_CHAT_ROW_ITEM_UPDATE_UI:
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };

    // show the voice playing animation
    private void showAnimation() {
        // play voice, start animation
        if (isSendingUser) {
            voiceIconView.setImageResource(R.drawable.yqx_voice_send_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.yqx_voice_accept_icon);
        }
        // The drawable set above must be an AnimationDrawable, or this cast throws.
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 播放时点击，先停止
        if (isPlaying) {
            // A tap on the message that is playing acts as a toggle and only stops it; a tap on
            // another message stops the old one and goes on to play this one.
            if (playMsgId != null && playMsgId.equals("" + message.getMsgId())) {
                currentPlayListener.stopPlayVoiceAudio();
                currentPlayListener.stopPlayVoiceUI();
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                currentPlayListener.stopPlayVoice();
            }
        }

        // When extendContent is set, only that local file is tried: if it is missing, nothing
        // plays and no download starts.
        if (message.getExtendContent() != null) {
            File file = new File(message.getExtendContent());
            if (file != null && file.exists() && file.isFile()) {
                // 本地已经录制的音频
                playVoice(message.getExtendContent());
            }
        } else {
            String audioResourseUrl = message.getUrl();
            // The cache is looked up by URL; a hit plays the cached file and a miss starts a
            // download that shows a toast if it fails.
            File voiceFile = CacheResource.getInstance().getCacheFile(audioResourseUrl);
            if (voiceFile != null && voiceFile.exists()) {
                // 本地已经下载的音频
                playVoice(CacheResource.getInstance().getCacheFile(audioResourseUrl).getAbsolutePath());
            } else {
                // 下载音频
                downloadVoice(message.getUrl(), true);
            }
        }

        Log.e(TAG, "file not exist");
        if ((YIMMsgStatus.SENDSUCCESS == message.getMsgStatus()) || (YIMMsgStatus.SENDING == message.getMsgStatus())) {
        } else if (YIMMsgStatus.SENDFAIL == message.getMsgStatus()) {
        } else {
        	message.getMsgStatus();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * isShowToast decides whether a failed fetch shows a toast; the completion and progress
     * callbacks take no action.
     */
    public void downloadVoice(String resourseUrl,final boolean isShowToast) {
        CacheResource.getInstance().getCacheFile("");
        CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {

            @Override
            public void onResourcesCompleted(String url, CompletedResource completedResource) {
            }

            @Override
            public void onResourcesError(String url, StatusMessage errorMessage) {
                if (isShowToast) {
                    YQZYToast.getCustomToast("加载音频失败").show();
                }
            }

            @Override
            public void onProgress(int downloadSize, String url) {
                // do nothing
            }
        }, resourseUrl);
    }
    
    /**
     * Does nothing unless a listener is recorded and isPlaying is true, and any exception thrown
     * while stopping is caught and printed.
     */
    public static void destoryStopAudio() {
        try {
            if (YQXChatRowVoicePlayClickListener.currentPlayListener != null && YQXChatRowVoicePlayClickListener.isPlaying) {
                YQXChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
