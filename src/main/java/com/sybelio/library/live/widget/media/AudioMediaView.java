/*
 * Audio-only media view that shows a title and a played/total time string. init inflates the
 * layout, sets mediaType to audio before calling initPlayer, so the base class registers no
 * video-size listener, and layoutTextureView is empty, so the created texture view is not placed
 * in this layout. Loading callbacks do nothing.
 */
package com.sybelio.library.live.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ksyun.media.player.KSYTextureView;
import com.sybelio.library.live.R;
import com.sybelio.library.live.utils.LiveLog;

public class AudioMediaView extends BaseMediaView {
    private TextView tvTitle;
    private TextView tvTime;

    public AudioMediaView(Context context) {
        super(context);
    }

    public AudioMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.audio_view, this, true);
        tvTitle = (TextView) root.findViewById(R.id.audio_view_title);
        tvTime = (TextView) root.findViewById(R.id.audio_view_time);
        mediaType = MEDIA_TYPE_AUDIO;
        initPlayer();
    }

    @Override
    public void showLoading(boolean isWaiting) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void layoutTextureView() {
    }

    @Override
    public KSYTextureView createTextureView() {
        return new KSYTextureView(getContext());
    }

    @Override
    public void showTime(long currentTime, long totalTime) {
        // Millisecond times become seconds and are formatted by showRecordTime, e.g. 65000 and
        // 3725000 give "01:05/1:02:05".
        tvTime.setText(showRecordTime((int) currentTime / 1000) + "/" + showRecordTime((int) totalTime / 1000));
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Logs after the base class has stopped and released the player.
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }
}
