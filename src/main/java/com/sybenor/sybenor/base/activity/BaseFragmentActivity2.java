/*
 * Base activity for fragment screens that adds app-wide housekeeping on top of
 * AbstractBaseActivity. onCreate paints the window background, adds the activity to AppManager,
 * tints the status bar and picks the orientation. It then registers a local receiver that finishes
 * the activity on "key_exit_self"; onDestroy undoes both registrations. Starting an activity and
 * finishing play slide transitions. The class also offers wake-lock handling, lazy Glide and
 * tint-controller getters, fragment loading, a save-title layout, and status-bar hooks that
 * subclasses override.
 */
package com.sybenor.sybenor.base.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.imageloader.GlideUtils;
import com.sybenor.sybenor.helper.AppManager;
import com.sybenor.sybenor.utils.SystemBarTintController;
import com.sybenor.sybenor.utils.Utils;
import com.sybenor.sybenor.utils.YLogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能说明：新的基于Fragment的基类，支持WebView的子类
 *
 */
public abstract class BaseFragmentActivity2 extends AbstractBaseActivity {
    /**
     * Tag for logger.
     */
    private static final String TAG = "UI.BaseFragmentActivity";

    /**
     * To record current state.
     */
    public boolean mHasSaveInstanceState = false;
    /**
     * Created on the first call to getRequestManager and reused after that.
     */
    private RequestManager mRequestManager;
    /**
     * whether enable page animation
     */
    private boolean mEnableAnimation = true;

    /**
     * whether the animation is disabled once
     */
    private boolean mAnimationDisabledOnce = false;

    /**
     * whether enable page animation for start activity for result.
     */
    private boolean mEnableAnimationForResult = false;

    /**
     * Guards registerListener and unregisterListener, so the receiver is registered at most once
     * and unregistered only when it is registered.
     */
    private AtomicBoolean mIsRegistered = new AtomicBoolean(false);

    /**
     * 当收到广播信息，退出当前Activity
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every registered instance receives the same local broadcast, so one broadcast closes
            // all of them.
            if ("key_exit_self".equals(intent.getAction())) {
                finish();
            }
        }
    };


    /**
     * mPrimaryColor 默认颜色,可以通过 {@link #setPrimaryColorRes(int)} 进行修改主题颜色
     */
    private int mPrimaryColorRes = R.color.white;
    /**
     * On Lollipop and later this colour tints the status bar; below Lollipop, mPrimaryColorRes is
     * used instead, as chosen in getPrimaryDarkColorReal.
     */
    private int mPrimaryDarkColorRes = R.color.white;

    // Sub-core class inject system tint controller.
    protected SystemBarTintController mSystemBarTintController;

    /**
     * store wake lock.
     */
    protected PowerManager.WakeLock mWackLock;

    /**
     * 创建后时候调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this,R.color.parent_common_background_color));
        // register activity to manager.
        AppManager.getAppManager().addActivity(this);
        // setting tint color.
        setStatusBarLightColor(true);

        // Tablets may rotate freely, overriding the portrait lock set in
        // AbstractBaseActivity.onCreate; phones stay in portrait.
        if (Utils.detectDeviceType(this) == Utils.DEVICETYPE.DEVICE_PAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        registerListener();
    }

    @Override
    protected void onStart() {
        super.onStart();

        YLogUtil.i(getClass().getSimpleName() + ".onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();

        YLogUtil.i(getClass().getSimpleName() + ".onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        YLogUtil.i(getClass().getSimpleName() + ".onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();

        YLogUtil.i(getClass().getSimpleName() + ".onStop()");
    }

    @Override
    protected void onDestroy() {
        YLogUtil.i(getClass().getSimpleName() + ".onDestroy()");
        // The activity leaves AppManager and its receiver is unregistered before the superclass's
        // destroy runs.
        AppManager.getAppManager().finishActivity(this);
        unregisterListener();

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Public flag, true after state is saved and false again once state is restored.
        mHasSaveInstanceState = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mHasSaveInstanceState = false;
    }

    /**
     * 点击返回时调用
     */
    @Override
    public void onBackPressed() {
        try {
            // If the back handling throws IllegalStateException, the activity is finished instead
            // of crashing.
            super.onBackPressed();
        } catch (IllegalStateException ex) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Any exception while dispatching is swallowed, and the event is reported as consumed.
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return true;
        }

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Log.v(TAG, getClass().getSimpleName() + ".startActivityForResult()");
        super.startActivityForResult(intent, requestCode);
        // set animation.
        if (mEnableAnimationForResult) {
            overrideStartAnimation();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        Log.v(TAG, getClass().getSimpleName() + ".startActivity()");
        try {
            // ActivityNotFoundException reaches the caller; any other throwable is dropped, and
            // the start animation below still plays.
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw e;
        } catch (Throwable t) {

        }

        overrideStartAnimation();
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent,
                                          int requestCode) {
        // Passes the fragment and requestCode on, so the fragment's onActivityResult fires.
        super.startActivityFromFragment(fragment, intent, requestCode);
        // Starts from fragments always animate, with no check of mEnableAnimationForResult.
        overrideStartAnimation();
    }

    @Override
    public void finish() {
        Log.v(TAG, getClass().getSimpleName() + ".finish()");
        super.finish();
        // The transition is set right after finish so it applies to this exit. It runs on every
        // finish, including the one from the exit broadcast and the back-press fallback.
        overrideFinishAnimation();
    }

    /**
     * 页面如果需要开启硬件加速调用此方法或者直接在manifests里面设置：<br/>
     * 1.在AndroidManifests.xml中对整个Application生效<br/>
     * <application android:hardwareAccelerated="true" ...>
     * 2.若仅想对某个Activity生效<br/>
     * <activity android:hardwareAccelerated="true" ...>
     * 3.若仅想对某个View生效<br/>
     * <View android:layerType="software" ... />Set View.LAYER_TYPE_SOFTWARE disable
     * hardware acceleration in View.
     */
    @SuppressLint("InlinedApi")
    protected void enableHardwareAcceleration() {
        // Skipped below Honeycomb, where this window flag does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * Get and hold a full wake lock that also turns the screen on.
     */
    protected void acquireWakeLock() {
        // make sure that no wake lock now.
        releaseWakeLock();
        // create.
        if (mWackLock == null) {
            // releaseWakeLock has just set mWackLock to null, so a new lock is always built here,
            // tagged with the subclass's simple name.
            PowerManager manager = (PowerManager) getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            // FULL_WAKE_LOCK keeps the screen bright, ACQUIRE_CAUSES_WAKEUP turns the screen on
            // when the lock is acquired, and ON_AFTER_RELEASE restarts the screen timeout on
            // release.
            mWackLock = manager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE, getClass()
                            .getSimpleName());
        }
        // acquire.
        if (mWackLock != null && !mWackLock.isHeld()) {
            // Acquired without a timeout, so the lock stays held until releaseWakeLock is called.
            mWackLock.acquire();
        }
    }

    /**
     * Release the wake lock.
     */
    protected void releaseWakeLock() {
        // release.
        if (mWackLock != null && mWackLock.isHeld()) {
            // Only a held lock is released, and the reference is dropped either way, so a second
            // call does nothing.
            mWackLock.release();
        }
        // set null.
        mWackLock = null;
    }

    /**
     * Page finish animation.
     */
    protected void overrideFinishAnimation() {
        // overridePendingTransition takes the enter animation first: common_dialog_stable for the
        // page being revealed, then slide_out_to_right for this one.
        overridePendingTransition(R.anim.common_dialog_stable, R.anim.slide_out_to_right);
    }

    /**
     * Page start animation.
     */
    protected void overrideStartAnimation() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.common_dialog_stable);
    }

    /**
     * Set normal page animation whether enable.
     *
     * @param enabled True will enable animation, otherwise disable animation.
     */
    public void setAnimationEnabled(boolean enabled) {
        mEnableAnimation = enabled;
    }

    /**
     * 禁用一次返回的动画
     */
    public void disableAnimationOnce() {
        mAnimationDisabledOnce = true;
    }

    /**
     * Set page for result animation whether enable.
     *
     * @param enabled True will enable animation, otherwise disable animation.
     */
    public void setForResult(boolean enabled) {
        mEnableAnimationForResult = enabled;
    }

    private void registerListener() {
        // compareAndSet turns a repeated call into a no-op while the receiver is registered.
        if (!mIsRegistered.compareAndSet(false, true))
            return;
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("key_exit_self");
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    private void unregisterListener() {
        if (!mIsRegistered.compareAndSet(true, false))
            return;
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * The lazy set-up is not synchronised, so calls must stay on the main thread, as annotated.
     */
    @MainThread
    public RequestManager getRequestManager() {
        if (mRequestManager == null) {
            // Bound to this activity, so image requests follow its lifecycle.
            mRequestManager = GlideUtils.getRequestManager(this);
        }
        return mRequestManager;
    }


    public SystemBarTintController getSystemBarTintController() {
        if (mSystemBarTintController == null) {
            mSystemBarTintController = createSystemBarTintController();
        }
        return mSystemBarTintController;
    }


    public void setStatusBarColor() {
        if (!isCustomStatusBarTint()) {
            // Unlike getSystemBarTintController, this builds a new controller on every call and
            // replaces the cached one.
            mSystemBarTintController = createSystemBarTintController();
            if (isStatusBarTintEnable()) {
                mSystemBarTintController.setTintColorValue(getPrimaryDarkColorReal());
            } else {
                mSystemBarTintController.setTintEnable(false);
            }
        }
    }

    /**
     * 开启沉浸式模式 Android M+ 修改字体颜色为深色
     * @param isDarkColor true修改字体颜色为深色  false字体颜色白色 仅在Android M + 生效
     */
    public void setStatusBarLightColor(boolean isDarkColor) {
        // onCreate calls this with true, so by default the status-bar text is dark on Android M
        // and later.
        if (!isCustomStatusBarTint()) {
            mSystemBarTintController = createSystemBarTintController();
            if (isStatusBarTintEnable()) {
                mSystemBarTintController.setStatusBarColor(this, getPrimaryDarkColorReal());
                mSystemBarTintController.StatusBarLightMode(this, isDarkColor);
            } else {
                mSystemBarTintController.setTintEnable(false);
            }
        }
    }

    /**
     * 获取mPrimaryColor
     */
    protected int getPrimaryColorRes() {
        return mPrimaryColorRes;
    }

    /**
     * 设置mPrimaryColor
     */
    public void setPrimaryColorRes(int primaryColor) {
        mPrimaryColorRes = primaryColor;
    }

    protected int getPrimaryDarkColor() {
        return mPrimaryDarkColorRes;
    }

    public void setPrimaryDarkColorRes(int primaryDarkColor) {
        mPrimaryDarkColorRes = primaryDarkColor;
    }

    private int getPrimaryDarkColorReal() {
        // With the defaults, both branches give R.color.white. After setPrimaryDarkColorRes(x),
        // only API 21 and above use x; older versions keep mPrimaryColorRes.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? getPrimaryDarkColor() : getPrimaryColorRes();
    }

    /**
     * Inject a system tint controller.
     *
     * @return A new system tint controller.
     */
    protected SystemBarTintController createSystemBarTintController() {
        // Subclasses override this to inject their own controller; both status-bar setters call it
        // afresh each time.
        return new SystemBarTintController(this);
    }

    protected void loadFragment(int resId, BaseFragment baseFragment) {
        // A zero container id or a null fragment does nothing.
        if (resId == 0 || baseFragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(resId, baseFragment);
        // Commits even after state has been saved, so the add can be lost if the activity is
        // recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows base_title_fragment as the screen: its return view closes the screen and its right
     * button reads "保存" and saves.
     */
    protected void setSaveTitleContentView(View.OnClickListener onSave) {
        setContentView(R.layout.base_title_fragment);
        findViewById(R.id.return_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The layout must contain return_view and a TextView with id right_button, or the lookup,
        // cast or setter fails.
        TextView saveButton = (TextView) findViewById(R.id.right_button);
        saveButton.setText("保存");
        saveButton.setOnClickListener(onSave);
    }

    /** Subclasses can override this to control the tinting of the activity. */
    protected boolean isCustomStatusBarTint() {
        // Returning true skips both status-bar setters entirely, including the call made in
        // onCreate.
        return false;
    }

    /**
     * Subclasses can override this to disable the tinting of the activity.
     *
     * @return 是否需要状态栏沉浸 默认可沉浸
     */
    protected boolean isStatusBarTintEnable() {
        // Returning false makes the setters turn tinting off instead of colouring the bar.
        return true;
    }
}
