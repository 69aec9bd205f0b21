/*
 * Plays the raw guide video full screen and leaves for MainActivity when the video completes or
 * when the enter button is tapped. Both paths go through enterMain, which records that the guide
 * was shown, stops playback, starts the main page and finishes.
 */
package com.sybenor.sybenor.guide;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.constants.IntentKeys;
import com.sybenor.sybenor.main.MainActivity;

/**
 * 引导页：播放引导视频，点击进入或播放结束后进入主页面，只展示一次
 *
 * The video starts from a runnable posted in onCreate, once the view is measured.
 */
public class GuideActivity extends BaseFragmentActivity2 implements View.OnClickListener,
        MediaPlayer.OnCompletionListener {

    GuideVideoView mVideoView;
    Uri uri;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mVideoView = (GuideVideoView) findViewById(R.id.guide_video_view);
        findViewById(R.id.guide_enter).setOnClickListener(this);
        // Builds an android.resource URI for R.raw.guide inside this package, the form the video
        // view accepts for bundled media.
        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.guide);
        // Registered before playback starts, so completion is always reported to this activity.
        mVideoView.setOnCompletionListener(this);
        // Runs on the activity's behalf once posted, so the video view already has a measured size when
        // this executes.
        mVideoView.post(new Runnable() {
            @Override
            public void run() {
                // Pins the surface to the view's current measured size before the video is attached, so
                // the surface is not resized once playback starts.
                mVideoView.setFixedSize(mVideoView.getWidth(), mVideoView.getHeight());
                mVideoView.invalidate();
                // The URI is read from the activity at run time, so it must be set before this runnable
                // executes.
                mVideoView.setVideoURI(uri);
                mVideoView.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        enterMain();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        enterMain();
    }

    private void enterMain() {
        // A click and completion can both arrive; the finishing check turns the second call into a
        // no-op, so MainActivity starts once.
        if (isFinishing()) {
            return;
        }
        // Writes the show-once flag under GUIDE_PREFS before any navigation.
        SharedPreferencesManager.putBoolean(IntentKeys.GUIDE_PREFS, IntentKeys.KEY_HAS_SHOW_GUIDE, true);
        mVideoView.stopPlayback();
        MainActivity.start(this);
        finish();
    }
}
