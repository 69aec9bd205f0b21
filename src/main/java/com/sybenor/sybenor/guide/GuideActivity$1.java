package com.sybenor.sybenor.guide;

/**
 * Runs on the activity's behalf once posted, so the video view already has a measured size when
 * this executes.
 */
class GuideActivity$1 implements java.lang.Runnable {
    final com.sybenor.sybenor.guide.GuideActivity this$0;

    GuideActivity$1(com.sybenor.sybenor.guide.GuideActivity activity) {
        this.this$0 = activity;
    }

    public void run() {
        // Pins the surface to the view's current measured size before the video is attached, so
        // the surface is not resized once playback starts.
        this.this$0.mVideoView.setFixedSize(this.this$0.mVideoView.getWidth(), this.this$0.mVideoView.getHeight());
        this.this$0.mVideoView.invalidate();
        // The URI is read from the activity at run time, so it must be set before this runnable
        // executes.
        this.this$0.mVideoView.setVideoURI(this.this$0.uri);
        this.this$0.mVideoView.start();
    }
}
