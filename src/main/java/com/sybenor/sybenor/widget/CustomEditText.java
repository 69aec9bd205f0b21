/*
 * Extends an EditText so that it watches its window's layout passes, guesses whether the soft
 * keyboard is up, and reports this to a listener. The layout listener is built once in init, added
 * when the view attaches and removed when it detaches, so it fires only while the view is in a
 * window. On each pass it compares the bottom of the visible display frame with the decor view's
 * height. No callback is made until a listener is set through setOnKeyBoardHideListener.
 */
package com.sybenor.sybenor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * 自定义输入框
 * 1.监听键盘隐藏事件
 */
public class CustomEditText extends EditText {


    private KeyBoardListener keyBoardListener;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        /**
         * 隐藏键盘检测
         */
        globalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    // Runs on every layout pass of the window, so the listener can receive
                    // repeated shown or hidden calls without any change in keyboard state.
                    @Override
                    public void onGlobalLayout() {
                        // Window metrics are read from the hosting Activity; when the context is
                        // not an Activity the check is skipped and no callback is made.
                        if (!(getContext() instanceof Activity)) {
                            return;
                        }
                        //rect用于获取可见区域的宽高
                        Rect rect = new Rect();
                        //获取界面区域信息
                        ((Activity) getContext()).getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(rect);
                        //decorView为当前页面的顶层View
                        int totalHeight = ((Activity) getContext()).getWindow().getDecorView()
                                .getHeight();
                        // 键盘高度
                        int keyboardHeight = totalHeight - rect.bottom;
                        //判断键盘是否显示
                        if (keyBoardListener != null) {

                            // The keyboard counts as shown when the hidden strip is taller than a
                            // quarter of the window. With a 2000 px decor view and a visible
                            // bottom at 1200, the strip is 800 > 500, so onKeyboardShown(1200) is
                            // called. A 100 px gap stays under 500 and is reported as hidden.
                            if (keyboardHeight > totalHeight / 4) {
                                //显示
                                keyBoardListener.onKeyboardShown(rect.bottom);
                            } else {
                                //隐藏
                                keyBoardListener.onKeyboardHidden();
                            }
                        }
                    }
                };
        requestFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This removal pairs with the add in onAttachedToWindow; without it, the listener would
        // keep firing for this view after it leaves the window.
        getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public void setOnKeyBoardHideListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    public interface KeyBoardListener {
        void onKeyboardShown(int rootBottom);

        void onKeyboardHidden();
    }
}
