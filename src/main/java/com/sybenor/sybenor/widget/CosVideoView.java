/*
 * Makes a VideoView that ignores the video's own size and aspect ratio and fills whatever space
 * its parent offers. The other overrides only pass through to VideoView.
 */
package com.sybenor.sybenor.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

/**
 * 定制化的VideoView
 *
 * */
public class CosVideoView extends VideoView {
    public CosVideoView(Context context) {
        super(context);
    }

    public CosVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CosVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSepc, int heightMeasureSpec) {
        // Passing 0 as the wanted size makes getDefaultSize return the spec size for EXACTLY and
        // AT_MOST, and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSepc);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
