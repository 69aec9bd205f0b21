/*
 * Full-screen landscape player page. start builds the intent with a name and url, onCreate hands
 * them to the player and prepares playback, and the page ends on the player's close event, on
 * back, or on destruction. The static player event hook is set in onCreate and cleared in
 * onDestroy.
 */
package com.sybenor.sybenor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.sybelio.exoplayer.JCUserAction;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.media.video.JztVideoPlayerView;

/**
 * 通用视频播放页: 横屏全屏播放传入的url.
 */
public class CommonPlayerActivity extends AbstractBaseActivity {

    public static final String KEY_PLAY_NAME = "play_name";
    public static final String KEY_PLAY_URL = "play_url";
    public static final String KEY_PLAY_TRACK_ID = "play_track_id";
    public static final String KEY_PLAY_HEADER = "play_header";

    /** 播放器关闭按钮的事件(客户端播放错误时使用) */
    private static final int EVENT_CLOSE = 103;

    private JztVideoPlayerView playerView;

    public static void start(Context context, String url) {
        // An empty name is passed when none is given.
        start(context, "", url);
    }

    public static void start(Context context, String name, String url) {
        Intent intent = new Intent(context, CommonPlayerActivity.class);
        intent.putExtra(KEY_PLAY_NAME, name);
        intent.putExtra(KEY_PLAY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_common_player);

        playerView = (JztVideoPlayerView) findViewById(R.id.common_player_view);
        // JC_USER_EVENT is static, so one hook is shared by every player; only the close event is
        // handled here.
        JCVideoPlayer.JC_USER_EVENT = new JCUserAction() {
            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {
                if (type == EVENT_CLOSE) {
                    finish();
                }
            }
        };

        Intent intent = getIntent();
        String name = intent.getStringExtra(KEY_PLAY_NAME);
        String url = intent.getStringExtra(KEY_PLAY_URL);
        // A missing name becomes an empty title; the url is passed as it was read.
        playerView.setUp(url, JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, name == null ? "" : name);
        playerView.prepareMediaPlayer();
    }

    @Override
    public void onBackPressed() {
        // 播放页本身是横屏全屏, 返回即退出
        finish();
    }

    @Override
    protected void onDestroy() {
        playerView.release();
        // Clearing the static hook keeps it from holding this finished activity.
        JCVideoPlayer.JC_USER_EVENT = null;
        super.onDestroy();
    }
}
