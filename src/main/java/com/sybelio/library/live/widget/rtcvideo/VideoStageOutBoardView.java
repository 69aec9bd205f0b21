/*
 * Places fixed-size video windows freely over a board, each at an offset given by its LiveItemInfo
 * point as a fraction of the board size in units of 1/10000. cacheViewSize supplies the board size
 * that renderAllVideoWindowView and moveWindow scale by; before it is called both values are zero
 * and every window lands at the top-left. removeAllVideoWindowView clears every child, so
 * renderAllVideoWindowView can then add each listed window afresh. Clipping is turned off so
 * windows near an edge may draw past the board's bounds.
 */
package com.sybelio.library.live.widget.rtcvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;

import java.util.List;

@Deprecated
public class VideoStageOutBoardView extends RelativeLayout {
    private int viewWidth;
    private int viewHeight;

    public VideoStageOutBoardView(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public VideoStageOutBoardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public VideoStageOutBoardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoStageOutBoardView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setClipChildren(false);
        setClipToPadding(false);
        // Only this constructor also turns off clipping to the outline.
        setClipToOutline(false);
    }

    public void cacheViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void removeAllVideoWindowView(List<VideoWindowView> videoWindowViewList) {
        // Removes every child, whatever list is passed in.
        removeAllViews();
    }

    public void renderAllVideoWindowView(List<VideoWindowView> videoWindowViewList) {
        int realViewWidth = viewWidth;
        int realViewHeight = viewHeight;

        int realItemViewWidth = (int) getResources().getDimension(R.dimen.live_student_video_max_width);
        int realItemViewHeight = (int) getResources().getDimension(R.dimen.live_student_video_max_height);

        for (int index = 0; index < videoWindowViewList.size(); index += 1) {
            VideoWindowView videoWindowView = videoWindowViewList.get(index);
            Point point = videoWindowView.getLiveItemInfoPoint() ;
            // Point coordinates are in 1/10000 of the board: with viewWidth 2000 and x 2500, the
            // left margin is 2000*2500/10000 = 500.
            int marginLeft = realViewWidth * LiveToolUtils.changeIntegerToInt(point.x) / 10000;
            int marginTop = realViewHeight * LiveToolUtils.changeIntegerToInt(point.y) / 10000;
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(new RelativeLayout.LayoutParams(realItemViewWidth, realItemViewHeight));
            marginLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
            layoutParams.width = realItemViewWidth;
            layoutParams.height = realItemViewHeight;
            videoWindowView.setLayoutParams(layoutParams);
            // addView needs a parentless window; the full clear above, and the row stage's own
            // removal pass that the manager runs first, detach each window beforehand.
            addView(videoWindowView);
            videoWindowView.bringToFront();
            videoWindowView.finishedRender();
        }
    }


    /**
     * Re-places one already attached window at its current point and raises it above the others
     * without re-rendering its video.
     */
    public void moveWindow(VideoWindowView videoWindowView) {
        int realViewWidth = viewWidth;
        int realViewHeight = viewHeight;

        int realItemViewWidth = (int) getResources().getDimension(R.dimen.live_student_video_max_width);
        int realItemViewHeight = (int) getResources().getDimension(R.dimen.live_student_video_max_height);

        Point point = videoWindowView.getLiveItemInfoPoint();

        int marginLeft = realViewWidth * LiveToolUtils.changeIntegerToInt(point.x) / 10000;
        int marginTop = realViewHeight * LiveToolUtils.changeIntegerToInt(point.y) / 10000;
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(new RelativeLayout.LayoutParams(realItemViewWidth, realItemViewHeight));
        marginLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        layoutParams.width = realItemViewWidth;
        layoutParams.height = realItemViewHeight;
        videoWindowView.setLayoutParams(layoutParams);
        // 移动位置是把已经渲染好的视频挪到最顶层
        removeView(videoWindowView);
        addView(videoWindowView);
        videoWindowView.bringToFront();
    }

    public void onDestory() {
        removeAllViews();
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }
}
