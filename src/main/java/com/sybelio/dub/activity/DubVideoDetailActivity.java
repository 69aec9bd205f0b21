/*
 * Shared base for screens that hold one DubVideoPlayView, which the subclass assigns in its own
 * onCreate. onBackPressed and onDestroy check the field for null and do nothing with an unset
 * player, while beginDubing expects it to be set. Back reaches the Activity only when the player
 * does not consume it.
 */
package com.sybelio.dub.activity;

import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.dub.view.DubVideoPlayView;

/**
 * The detail screens that play one dubbing video: back first leaves the player's full screen,
 * the player is released when the screen goes, and "begin" releases it before opening the
 * dubbing screen.
 */
public abstract class DubVideoDetailActivity extends DubBindViewBaseActivity {

    DubVideoPlayView mDubingVideoPlayerView;

    protected void beginDubing(String dubId) {
        mDubingVideoPlayerView.release();
        DubingOpenActivityManager.openDubingDetailActivity(this, dubId);
    }

    @Override
    public void onBackPressed() {
        if (mDubingVideoPlayerView != null && mDubingVideoPlayerView.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mDubingVideoPlayerView != null) {
            mDubingVideoPlayerView.release();
        }
        super.onDestroy();
    }
}
