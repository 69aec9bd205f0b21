/*
 * Base activity for the live open-class screens that combines permission callbacks, a loading
 * dialog, an optional message-event handler and portrait/landscape layout switching. onCreate
 * builds the window and content, then waits for the first global layout before calling
 * onActivityPremission; onActivityResult runs that hook again when the request code maps to a
 * permission state. Layout sizes live in the public openClassLayoutData, which a subclass must set
 * before any orientation or arrow method runs. Changes reach observers through the
 * OpenClassObserverSubject singleton as OrientationFunction and FullScreenFunction messages, and
 * teardown runs from both finish and onDestroy.
 */
package com.sybelio.library.live.widget.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.loading.ICourseLoading;
import com.sybelio.library.live.permission.v2.OpenClassPermissionRequestResult;
import com.sybelio.library.live.permission.v2.OpenClassPermissionState;
import com.sybelio.library.live.permission.v2.OpenClassPermissionsDispatcher;
import com.sybelio.library.live.utils.HttpCheckUpgrade;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.vo.OpenClassObserverSubject;
import com.sybelio.library.live.vo.layoutdata.FullScreenFunction;
import com.sybelio.library.live.vo.layoutdata.OrientationFunction;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.dialog.CommonLoadingDialog;

/****
 *
 * 权限管理 Activity - 支持权限注解和事件消息接受
 */
public abstract class BasePermissionActivity extends com.sybelio.activity.BaseFragmentActivity
        implements OpenClassPermissionRequestResult {

    public static String LOGIN_DATA = "LOGIN_DATA";

    /**
     * Walks the chain of ContextWrapper base contexts from the view's context and returns the
     * first one that is this activity type; it returns null when the chain ends without one, for
     * example when the view was built with a plain application context.
     */
    public static BasePermissionActivity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof BasePermissionActivity) {
                return (BasePermissionActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private CommonLoadingDialog mLoadingDialog; // loading窗口

    /**
     * Builds a new non-cancelable dialog on each call and keeps only the newest in mLoadingDialog,
     * which is the one dismessLoadingDialog closes.
     */
    public synchronized void showLoadingDialog(String message) {
        mLoadingDialog = new CommonLoadingDialog(BasePermissionActivity.this,
                R.style.base_loading_dialog, message, false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.e("getLoadingDialog", "onCancel" + dialog.toString());
                        dialog.dismiss();
                    }
                });
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setSupportKeycodeBack(true);
        mLoadingDialog.show();
    }

    /**
     * Dismisses and clears the dialog; a call with no dialog shown does nothing, so finish can
     * call it unconditionally.
     */
    public synchronized void dismessLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

    }

    /**
     * Reset to false in onCreate.
     */
    protected boolean foreground = false;

    protected ILiveModelMessageEvent messageEvent;
    protected ICourseLoading courseLoading;
    protected HttpCheckUpgrade httpCheckUpgrade;

    public abstract ILiveModelMessageEvent initLiveModelMessageEvent();

    protected abstract void onActivityPremission();

    /**
     * Not assigned in this class; initArrowViews, switchFullScreen, initLayoutData,
     * switchOrientation and onConfigurationChanged all dereference it, so the subclass must set it
     * before any of them runs.
     */
    public OpenClassLayoutData openClassLayoutData;

    private View arrowOpenView;
    private View arrowCloseView;

    /**
     * The arrows at the right edge that open and close the landscape info panel; both start hidden.
     */
    protected void initArrowViews(RelativeLayout rootContainer) {
        arrowOpenView = View.inflate(this, R.layout.open_class_arrow_open_view, null);
        arrowCloseView = View.inflate(this, R.layout.open_class_arrow_close_view, null);
        RelativeLayout.LayoutParams openParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        openParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        openParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rootContainer.addView(arrowOpenView, openParams);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The right margin equals the landscape info panel width, which puts the close arrow at
        // the panel's left edge while the open arrow sits at the screen edge.
        closeParams.rightMargin = openClassLayoutData.getInfoViewLandscapeWidth();
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootContainer.addView(arrowCloseView, closeParams);
        arrowOpenView.setVisibility(View.GONE);
        arrowCloseView.setVisibility(View.GONE);
        arrowOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open arrow leaves full-screen so the info panel comes back; the close arrow
                // below enters full-screen.
                switchFullScreen(false);
            }
        });
        arrowCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFullScreen(true);
            }
        });
    }

    /**
     * These four toggles need initArrowViews to have run first, since the arrow views are null
     * until then.
     */
    public void showArrowOpenView() {
        arrowOpenView.setVisibility(View.VISIBLE);
    }

    public void dismissArrowOpenView() {
        arrowOpenView.setVisibility(View.GONE);
    }

    public void showArrowCloseView() {
        arrowCloseView.setVisibility(View.VISIBLE);
    }

    public void dismissArrowCloseView() {
        arrowCloseView.setVisibility(View.GONE);
    }

    /** Landscape only: the preview takes the whole screen and the info panel hides, or back. */
    protected void switchFullScreen(boolean fullScreen) {
        if (openClassLayoutData.getOrientation() != ScreenOrientation.LANDSCAPE) {
            return;
        }
        // The flag is stored before the notification so observers read the new state when they
        // react.
        openClassLayoutData.setPreviewFullscrean(fullScreen);
        OpenClassObserverSubject.getInstance().notifyObserver(new FullScreenFunction());
    }

    /**
     * The first orientation pass waits until the activity has started, because the info panel's
     * fragments only get their views once their transaction runs.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        OpenClassObserverSubject.getInstance().notifyObserver(new OrientationFunction());
    }

    /**
     * Sizes of the two layouts: in portrait the preview is 16:9 over the full width; in landscape
     * the info panel has a fixed width at the right.
     */
    protected void initLayoutData(ScreenOrientation orientation) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The shorter side is used so the result does not depend on the current rotation: on a
        // 1080x1920 screen shortSide is 1080 and the preview height is 1080 * 9 / 16 = 607, with
        // integer division dropping the .5.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int previewPortraitHeight = shortSide * 9 / 16;
        int infoViewLandscapeWidth = (int) getResources().getDimension(R.dimen.live_open_class_infoview_landscape_width);
        openClassLayoutData.init(orientation, previewPortraitHeight, infoViewLandscapeWidth);
    }

    public void switchOrientation() {
        // The choice is based on the stored orientation, not the current configuration; sensor
        // landscape lets the device pick either landscape direction.
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, is treated as portrait.
        ScreenOrientation orientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ScreenOrientation.LANDSCAPE : ScreenOrientation.PORTRAIT;
        // Order matters: the keyboard is hidden, sizes are recomputed for the new orientation,
        // full-screen is reset, and only then are observers told, so they read fresh data.
        onKeyboardHideAction();
        initLayoutData(orientation);
        openClassLayoutData.setPreviewFullscrean(false);
        OpenClassObserverSubject.getInstance().notifyObserver(new OrientationFunction());
        // Portrait has no side panel, so both arrows are hidden; in landscape a FullScreenFunction
        // also goes out so observers lay out the non-full-screen state just set.
        if (orientation == ScreenOrientation.PORTRAIT) {
            dismissArrowOpenView();
            dismissArrowCloseView();
        } else {
            OpenClassObserverSubject.getInstance().notifyObserver(new FullScreenFunction());
        }
    }

    public abstract void onKeyboardHideAction();

    protected abstract void onInitView();

    protected abstract int getContentLayout();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveLog.d(this.getClass().getSimpleName() + " onCreate");

        // The handler is registered before the content view exists, so it must not touch views
        // during registerView.
        this.messageEvent = this.initLiveModelMessageEvent();
        if (this.messageEvent != null) {
            this.messageEvent.registerView(this);
        }

        try {
            // Android only accepts a window feature request before setContentView, which is why
            // this comes first; a failure is printed and ignored.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The full-screen flag is added only on devices that are neither all-screen nor tablets.
        if (!SystemUtil.isAllScreenDevice(this) && !SystemUtil.isSupportPad(this)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        this.setContentView(getContentLayout());
        this.httpCheckUpgrade = new HttpCheckUpgrade(this);
        this.httpCheckUpgrade.onCheckVersion();
        this.foreground = false;
        this.onInitView();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final View layout = findViewById(android.R.id.content);
        // The listener removes itself on its first call, so onActivityStartFinished runs once,
        // after the first layout pass; below API 16 the older method name is used.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                onActivityStartFinished();
            }
        });
    }

    protected void onActivityStartFinished() {
        onActivityPremission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super is not called; the result goes straight to the dispatcher with this activity as
        // the target.
        LiveLog.d("onRequestPermissionsResult:" + requestCode);
        // delegate the permission handling to the dispatcher
        OpenClassPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void finish() {
        // Teardown also happens here because finish can come well before onDestroy; the null reset
        // keeps onDestroy from destroying the handler a second time.
        super.finish();
        if (this.messageEvent != null) {
            this.messageEvent.onDestroy();
            this.messageEvent = null;
        }
        this.dismessLoadingDialog();
        this.onFinish();
    }

    public abstract void onFinish();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.messageEvent != null) {
            this.messageEvent.onDestroy();
            this.messageEvent = null;
        }
        // The upgrade checker is released only here, not in finish.
        if (this.httpCheckUpgrade != null) {
            this.httpCheckUpgrade.onDestroy();
            this.httpCheckUpgrade = null;
        }
        this.onDestoryView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LiveLog.d("permissionState:" + requestCode);
        // A request code with no matching permission state yields null and is ignored; a match
        // runs the permission hook again.
        OpenClassPermissionState permissionState = OpenClassPermissionState.permission(requestCode);
        LiveLog.d("permissionState:" + permissionState);
        if (permissionState != null) {
            onActivityPremission();
        }
    }

    public abstract void backAction();

    public abstract void onDestoryView();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and handed to backAction, so super never sees them and the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {
        // Every lookup, including the one in initLayoutData, sets fontScale to 1.0 on the returned
        // configuration before calling updateConfiguration.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0f; //1为标准字体大小
        resources.updateConfiguration(null, null);
        return resources;
    }
}
