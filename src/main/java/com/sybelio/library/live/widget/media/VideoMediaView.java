/*
 * Video player view built on BaseMediaView: it inflates its own layout, marks itself as the video
 * media type, and places a KSYTextureView full-size inside a container. It shows play position and
 * duration as text and widens itself to match the video's aspect ratio. The loading and title
 * hooks do nothing.
 */
package com.sybelio.library.live.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ksyun.media.player.KSYTextureView;
import com.sybelio.library.live.R;
import com.sybelio.library.live.utils.LiveLog;

public class VideoMediaView extends BaseMediaView {
    private TextView tvTime;
    private RelativeLayout kstexture_layout;

    public VideoMediaView(Context context) {
        super(context);
    }

    public VideoMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        View view = LayoutInflater.from(context).inflate(R.layout.video_view, this, true);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        kstexture_layout = (RelativeLayout) view.findViewById(R.id.kstexture_layout);
        // MediaControlView reuses a player instead of creating one only when mediaType matches
        // BaseMediaView.MEDIA_TYPE_VIDEO.
        mediaType = 1;
        // Fills the time label with zeros before any media is loaded.
        showTime(0, 0);
        initPlayer();
    }

    /**
     * Removes any earlier texture view so that only one fills the container; -1 is MATCH_PARENT.
     */
    @Override
    public void layoutTextureView() {
        kstexture_layout.removeAllViews();
        kstexture_layout.addView(textureView, new RelativeLayout.LayoutParams(-1, -1));
    }

    @Override
    public KSYTextureView createTextureView() {
        return new KSYTextureView(getContext());
    }

    /**
     * Keeps the current height and sets width to height × videoWidth / videoHeight. For example, a
     * 300-pixel height with 1280x720 video gives a width of 533.
     */
    @Override
    public void videoSizeChange(int width, int height) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
        param.width = getHeight() * width / height;
        VideoMediaView.this.setLayoutParams(param);
    }

    @Override
    public void showTime(long playingBegin, long playingEnd) {
        // The (int) cast applies before the division, so 65000 ms becomes 65 seconds for
        // showRecordTime.
        tvTime.setText(showRecordTime((int) playingBegin / 1000) + "/" + showRecordTime((int) playingEnd / 1000));
    }

    @Override
    public void onDestory() {
        super.onDestory();
        LiveLog.d(this.getClass().getSimpleName() + " onDestroy~~~~");
    }

    @Override
    public void showLoading(boolean accurate) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setTitle(String title) {

    }
}
