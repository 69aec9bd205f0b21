/*
 * Manages the soft keyboard for a chat input and tracks its open and closed state by watching
 * layout changes of a reference view. startInput resets earlier state, attaches the layout
 * listener and opens the keyboard. On devices that are not all-screen it first clears the
 * fullscreen flag and shows the keyboard after a delay. onLayoutChange reads shrinking or growing
 * bottoms, measured against the status-bar height, to decide whether to show or hide the keyboard
 * or to call the listener. A weak-reference handler runs the delayed actions. isShowState guards
 * show and hide so each runs once per cycle.
 */
package com.sybelio.library.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.utils.system.SystemUtil;

import java.lang.reflect.Field;

/**
 * 监听键盘弹出和隐藏等工具类
 * 需要手动设置弹出时匹配的布局
 */
public class LiveOpenKeyboardObserver implements View.OnLayoutChangeListener {
    /**
     * Delayed MSG_SHOW_KEYBOARD and MSG_HIDE_STATE_BAR messages go through this handler; onDestroy
     * nulls it, and later calls to startInput or hideInput would then fail on it.
     */
    private LiveOpenKeyboardObserverHandler handler = new LiveOpenKeyboardObserverHandler(this);

    /**
     * Callbacks raised by onLayoutChange and the show/hide actions so the caller can adjust its
     * status bar and custom keyboard.
     */
    public interface LiveOpenKeyboardLinstener {
        public void showStatebar();

        public void hideStatebar();

        public void showKeyboard();

        public void hideKeyboard();
    }

    public static final int MSG_SHOW_KEYBOARD = 1;//显示键盘
    public static final int MSG_HIDE_STATE_BAR = 2;//隐藏状态栏

    private Activity activity;

    private boolean mIsAllScreenDevice;

    private View observerView;

    /**
     * True between showKeyboardAction and hideKeyboardAction; both methods return early when it is
     * already in the target state.
     */
    private volatile boolean isShowState = false;

    private EditText chatRealInput;

    private Window window;

    private LiveOpenKeyboardLinstener linstener;

    private int mScreenWidth;

    private int mScreenHeight;

    private OpenClassLayoutData openClassLayoutData;

    /**
     * Must be set before the reference view grows after startInput, because onLayoutChange reads
     * its orientation without a null check.
     */
    public void setOpenClassLayoutData(OpenClassLayoutData openClassLayoutData){
        this.openClassLayoutData = openClassLayoutData;
    }

    public LiveOpenKeyboardObserver(Activity activity, boolean isAllScreenDevice, View observerView, Window window, LiveOpenKeyboardLinstener linstener) {
        this.activity = activity;
        this.mIsAllScreenDevice = isAllScreenDevice;
        this.observerView = observerView;//监听的View，作为调整布局的参照依据点
        this.window = window;//弹出布局目标窗口
        this.linstener = linstener;
        // Screen size is captured once here and is not refreshed on rotation; onLayoutChange
        // compares against it.
        DisplayMetrics mDisplayMetrics = window.getContext().getResources().getDisplayMetrics();
        mScreenWidth = mDisplayMetrics.widthPixels;
        mScreenHeight = mDisplayMetrics.heightPixels;
    }

    /**
     * 强制销毁
     */
    public void onDestroy() {
        // Drops pending messages and detaches from the view first, so no queued or layout callback
        // reaches the nulled fields.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (observerView != null) {
            observerView.removeOnLayoutChangeListener(LiveOpenKeyboardObserver.this);
            observerView = null;
        }
        activity = null;
        window = null;
        linstener = null;
        chatRealInput = null;
    }

    /**
     * 显示键盘
     */
    protected void showKeyboardAction() {
        // Runs once per input cycle, either from the delayed message or from onLayoutChange,
        // whichever comes first.
        if (isShowState) {
            return;
        }
        isShowState = true;
        if (linstener != null) {//显示状态栏
            linstener.showStatebar();
        }
        if (chatRealInput != null) {//为输入框获取焦点
            chatRealInput.setFocusable(true);
            chatRealInput.setFocusableInTouchMode(true);
            chatRealInput.requestFocus();
            chatRealInput.setSelection((chatRealInput.getText().toString()).length());
            // Uses the window's context, so it must run before onDestroy nulls window.
            InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current keyboard state, which is why the isShowState guard
            // above prevents a second call from closing it again.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboardAction() {
        // The listener is told before isShowState is cleared.
        if (!isShowState) {
            return;
        }
        if (linstener != null) {//隐藏键盘
            linstener.hideKeyboard();
        }
        isShowState = false;
        // Restores the fullscreen flag that startInput cleared on devices that are not all-screen.
        if (!mIsAllScreenDevice) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Fixed 20dp estimate rounded up, e.g. density 2.75 gives ceil(55.0) = 55 px.
     */
    private int getStateBar1() {
        float mDensityDpi = observerView.getResources().getDisplayMetrics().density;//设备密度
        return (int) Math.ceil(20 * mDensityDpi);
    }

    /**
     * Reads the framework's internal dimen id by reflection; any failure leaves sbar at 0.
     */
    private int getStateBar2() {
        Class<?> c;
        Object obj;
        Field field;
        int x, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = observerView.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }

    /**
     * Returns the framework "status_bar_height" dimension in pixels; onLayoutChange uses twice
     * this value as its threshold between a status-bar change and a keyboard change.
     */
    private int getStatusBarHeight() {
        Resources mResources = observerView.getResources();
        int resourceId = mResources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeightFromSystem = mResources.getDimensionPixelSize(resourceId);
        int h2 = 0;
        if (resourceId > 0) {
            h2 = observerView.getResources().getDimensionPixelSize(resourceId);
        }
        if (h2 == 0) {
            h2 = getStateBar2();
        }
        if (h2 == 0) {
            h2 = getStateBar1();
        }
        Log.v("dbw", "Status height:" + statusBarHeightFromSystem);
        return statusBarHeightFromSystem;
    }

    private void addLayoutChangeLinstener() {
        if (observerView != null) {
            observerView.addOnLayoutChangeListener(LiveOpenKeyboardObserver.this);
        }
    }

    private void removeLayoutChangeLinstener() {
        if (observerView != null) {
            observerView.removeOnLayoutChangeListener(LiveOpenKeyboardObserver.this);
        }
    }

    /**
     * Cancels a pending show and detaches the layout listener, so a previous input session cannot
     * fire into the new listener.
     */
    private void reset() {
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_KEYBOARD);
        }
        isShowState = false;
        chatRealInput = null;
        linstener = null;
        removeLayoutChangeLinstener();
    }

    /**
     * 开始输入，弹出键盘
     */
    public void startInput(EditText realInput, LiveOpenKeyboardLinstener newlinstener) {
        reset();
        chatRealInput = realInput;
        linstener = newlinstener;
        addLayoutChangeLinstener();
        // Clearing fullscreen makes the status bar appear, which shrinks the view and normally
        // triggers showKeyboardAction in onLayoutChange; the 500 ms message is a fallback if no
        // such layout change arrives.
        if (!mIsAllScreenDevice) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 500);
        } else {
            showKeyboardAction();
        }
    }

    /**
     * 结束输入，收起键盘
     */
    public void hideInput(EditText old) {
        // A show still waiting on the handler is cancelled so it cannot reopen the keyboard after
        // this call.
        handler.removeMessages(MSG_SHOW_KEYBOARD);
        if (mIsAllScreenDevice) {
            hideKeyboardAction();
        }
        // The current input takes priority; the old one is only used to close the keyboard when no
        // current input is held.
        if (chatRealInput == null&&old==null) {
            return;
        }
        if (chatRealInput != null) {
            InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            chatRealInput.clearFocus();
            imm.hideSoftInputFromWindow(chatRealInput.getWindowToken(), 0);
            chatRealInput = null;
        }else if(old!=null){
            InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            old.clearFocus();
            imm.hideSoftInputFromWindow(old.getWindowToken(), 0);
        }

    }

    /**
     * Dispatches the two message codes to the observer's show and hide actions.
     */
    private static class LiveOpenKeyboardObserverHandler extends AbstractWeakReferenceHandler<LiveOpenKeyboardObserver> {
        public LiveOpenKeyboardObserverHandler(LiveOpenKeyboardObserver mWeakReferenceObject) {
            super(mWeakReferenceObject);
        }

        @Override
        public void handleMessage(Message msg, LiveOpenKeyboardObserver mWeakReferenceObject) {
            switch (msg.what) {
                case MSG_SHOW_KEYBOARD:
                    mWeakReferenceObject.showKeyboardAction();
                    break;
                case MSG_HIDE_STATE_BAR:
                    mWeakReferenceObject.hideKeyboardAction();
                    break;
            }
        }
    }

    //布局变化监听
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // Only vertical size changes at the bottom matter; width-only or top-only changes are
        // ignored.
        if (bottom == oldBottom) {
            return;
        }
        LiveLog.d(getClass().getSimpleName() + "弹出:" + left + " " + top + " " + right + " " + bottom + " " + oldLeft + " " + oldTop + " " + oldRight + " " + oldBottom);
        if (bottom < oldBottom) {//弹出键盘
            // A small shrink is read as the status bar appearing after startInput cleared
            // fullscreen, e.g. with a 72 px status bar, a 100 px drop is below 144, so the pending
            // delayed show is cancelled and the keyboard is shown now.
            if ((oldBottom - bottom) < 2 * getStatusBarHeight()) {//显示键盘
                if (handler != null) {
                    handler.removeMessages(MSG_SHOW_KEYBOARD);
                }
                showKeyboardAction();
            } else {//弹出系统键盘，隐藏自定义键盘
                if (linstener != null) {
                    linstener.showKeyboard();
                }
            }
        } else {//键盘弹下去
            //判断是不是横屏平板
            if(openClassLayoutData.getOrientation().equals(ScreenOrientation.LANDSCAPE)&& SystemUtil.isSupportPad(activity)){
                // On a landscape pad, any growth ends input at once: the listener is detached and
                // the hide runs on the next handler turn without the checks below.
                removeLayoutChangeLinstener();
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_HIDE_STATE_BAR);
                }
                return;
            }
            if (window == null) {
                return;
            }

            Rect frame = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
            // Space the status bar and keyboard take, e.g. screen 2000 px with a visible frame of
            // 1200 px gives 800, which is over 2000/3 ≈ 666, so the keyboard is treated as still
            // open.
            int statusBarKeyboardHeight = mScreenHeight - (frame.bottom - frame.top);
            boolean nowIsKeyboardShow = statusBarKeyboardHeight > mScreenHeight / 3;
            if (nowIsKeyboardShow) {//键盘仍在显示期间
                return;
            }
            // Leftover space greater than two status bars, such as a navigation bar shown while
            // the keyboard closes, means it is not yet safe to hide the status bar.
            if (statusBarKeyboardHeight > (getStatusBarHeight() * 2)) {//键盘收缩过程中，可能会有导航栏显示出来，此时不能去隐藏状态栏
                return;
            }
            // A large growth means the keyboard has closed; the listener is detached first so the
            // layout changes caused by hiding do not fire again, and the hide runs after 100 ms.
            if ((bottom - oldBottom) > (getStatusBarHeight() * 2)) {//延时隐藏---且屏幕高度变化超过两个statusbar
                removeLayoutChangeLinstener();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_STATE_BAR, 100);
                }
            } else {//收起系统键盘，显示自定义键盘
                // A small growth is the status bar going away, so the caller is told to hide its
                // status bar.
                if (linstener != null) {
                    linstener.hideStatebar();
                }
            }
        }
    }
}
