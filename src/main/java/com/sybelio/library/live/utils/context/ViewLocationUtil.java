/*
 * Places a popup view just below an anchor view, or just above it when the space below is shorter
 * than the popup.
 */
package com.sybelio.library.live.utils.context;

import android.view.View;

public class ViewLocationUtil {


    /**
     * 计算在anchor view 上方或下方弹出popWindow时的位置.
     * @param anchor 锚点View
     * @param popView 要弹出的View
     */
    public static int[] calculatePopWindowPos(final View anchor, final View popView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // Null views give {0, 0}.
        if (anchor == null || popView==null) {
            return windowPos;
        }
        // 获取锚点View在屏幕上的左上角坐标位置
        anchor.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchor.getHeight();

        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchor.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchor.getContext());

        // Measures the popup without constraints so its natural size is known before it is shown.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int popHeight = popView.getMeasuredHeight();
        final int popWidth = popView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
         boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight  < popHeight);
        if (isNeedShowUp) {
            // Either way the popup's right edge meets the screen's right edge.
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
