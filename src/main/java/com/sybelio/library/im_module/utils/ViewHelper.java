/*
 * Makes a view draggable inside its parent by repositioning it through margins on each move event,
 * and a Boolean false in the view's tag turns dragging off. The down event records the touch point
 * and the view's edges. Each move then offsets those stored edges by the total distance since
 * down, so the listener's fields carry state from one event to the next.
 */
package com.sybelio.library.im_module.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ViewHelper {

    public static void setDragViewWithTouch(final View view){
        view.setOnTouchListener(new View.OnTouchListener() {
            //记录触摸的坐标
            private int lastX;
            private int lastY;
            //记录控件上下左右的坐标
            private int paramTop;
            private int paramBottom;
            private int paramLeft;
            private int paramRight;
            private boolean bMark = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean dragEnable = true;
                if(v.getTag() != null && v.getTag() instanceof Boolean){
                    dragEnable = (boolean) v.getTag();
                }
                // When dragging is off, returning false leaves the event unconsumed for other
                // handlers.
                if(!dragEnable){
                    return false;
                }
                //获取父容器的大小

                int mParentWidth = ((ViewGroup) view.getParent()).getMeasuredWidth();  //获取父容器的宽度
                int mParentHeight = ((ViewGroup) view.getParent()).getMeasuredHeight();  //获得父容器的高度
                //获取按钮的大小
                int mWidth = view.getMeasuredWidth();
                int mHeight = view.getMeasuredHeight();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        bMark = false;
                        // Raw screen coordinates are used because view-relative coordinates shift
                        // as the view itself moves.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        paramLeft = view.getLeft();
                        paramTop = view.getTop();
                        paramRight = view.getRight();
                        paramBottom = view.getBottom();

                        break;

                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;

                        int left = paramLeft + dx;
                        int top = paramTop + dy;
                        int right = paramRight + dx;
                        int bottom = paramBottom + dy;

                        if(left <0){
                            left =0;
                        }
                        if(top <0){
                            top =0;
                        }
                        // Past the right or bottom edge, left or top is set so the view sits flush
                        // against that edge. For example, with parent width 1080, view width 200,
                        // left 900 and dx 100, right becomes 1200, so left is set to 880.
                        if(right >mParentWidth){
                            left =mParentWidth - mWidth;
                        }
                        if(bottom>mParentHeight){
                            top = mParentHeight - mHeight;
                        }

                        //按控件宽高新建布局参数，通过外边距设置新位置
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                mWidth,mHeight);
                        // New RelativeLayout params are applied here, so the parent is expected to
                        // be a RelativeLayout. The right and bottom margins take up the remaining
                        // space, so the view keeps its measured size.
                        layoutParams.setMargins(left,top,mParentWidth - mWidth - left,mParentHeight - mHeight - top);
                        view.setLayoutParams(layoutParams);
                        break;
                }
                return true;
            }

        });
    }

}
