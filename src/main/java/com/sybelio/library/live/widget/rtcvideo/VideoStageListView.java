/*
 * Lays video windows side by side in one row, centred horizontally, each as tall as the cached
 * height and four-thirds as wide. cacheViewSize must have stored a non-zero size before
 * renderAllVideoWindowView, because sizes and offsets come from those cached values. Callers first
 * call removeAllVideoWindowView to detach windows that are no longer listed, then
 * renderAllVideoWindowView to size, place and attach the listed ones. Every child is cast to
 * VideoWindowView, so no other child type may be added.
 */
package com.sybelio.library.live.widget.rtcvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.utils.LiveLog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class VideoStageListView extends RelativeLayout {
    private static final float VIDEO_WIDTH_HEIGHT_RATIO = (360f / 270f);
    private int viewWidth;
    private int viewHeight;

    public VideoStageListView(Context context) {
        super(context);
    }

    public VideoStageListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoStageListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoStageListView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores the longer side as width and the shorter as height, each only while still zero; a
     * 1080x1920 portrait measure caches width 1920 and height 1080, and a call made before layout
     * caches nothing and can be repeated later.
     */
    public void cacheViewSize() {
        if (viewWidth == 0) {
            viewWidth = getWidth() > getHeight() ? getWidth() : getHeight();
        }
        if (viewHeight == 0) {
            viewHeight = getWidth() > getHeight() ? getHeight() : getWidth();
        }
    }

    public void removeAllVideoWindowView(List<VideoWindowView> videoWindowViewList) {
        // Children are collected first and removed afterwards, because removing inside the index
        // loop would shift the indices and skip views.
        List<VideoWindowView> videoWindowViewRemoveList = new ArrayList<>();
        for (int index = 0; index < getChildCount(); index += 1) {
            VideoWindowView videoWindowViewInner = (VideoWindowView) getChildAt(index);
            if (videoWindowViewList.contains(videoWindowViewInner)) {
            } else {
                videoWindowViewRemoveList.add(videoWindowViewInner);
            }
        }

        for (VideoWindowView videoWindowViewInner : videoWindowViewRemoveList) {
            removeView(videoWindowViewInner);
        }
        videoWindowViewRemoveList.clear();
    }

    public void renderAllVideoWindowView(List<VideoWindowView> videoWindowViewList) {
        // Snapshot of the current children, used to skip addView for windows already attached
        // here.
        List<VideoWindowView> videoWindowViewExistList = new ArrayList<>();
        for (int index = 0; index < getChildCount(); index += 1) {
            VideoWindowView videoWindowViewInner = (VideoWindowView) getChildAt(index);
            videoWindowViewExistList.add(videoWindowViewInner);
        }

        int singleWidth = (int) (viewHeight * VIDEO_WIDTH_HEIGHT_RATIO);
        int singleHeight = viewHeight;
        int marginWidth = (int) getResources().getDimension(R.dimen.live_student_video_header_margin);
        int size = videoWindowViewList.size();
        // Centres the row: with viewWidth 1920, viewHeight 270, margin 10 and 3 windows, each
        // window is 360 wide and the row spans 1100, so the left margins are 410, 780 and 1150.
        int marginLeftStart = (viewWidth - (singleWidth * size + marginWidth * (size - 1))) / 2;

        for (int index = 0; index < videoWindowViewList.size(); index += 1) {
            VideoWindowView videoWindowView = videoWindowViewList.get(index);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(new RelativeLayout.LayoutParams(singleWidth, singleHeight));
            marginLayoutParams.setMargins(marginLeftStart + (singleWidth + marginWidth) * index, 0, 0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
            layoutParams.width = singleWidth;
            layoutParams.height = singleHeight;
            videoWindowView.setLayoutParams(layoutParams);
            if (videoWindowViewExistList.contains(videoWindowView)) {
            } else {
                addView(videoWindowView);
            }
            videoWindowView.finishedRender();
        }
        videoWindowViewExistList.clear();
    }

    public void onDestory() {
        removeAllViews();
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }
}
