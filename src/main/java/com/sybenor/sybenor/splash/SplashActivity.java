/*
 * Launch screen: asks for storage and phone permissions, then moves on either way. A grant also
 * starts fetching the splash ad. Both outcomes end in goNext, which opens the guide while the
 * guide-shown flag is unset and otherwise lets SplashAdManager choose between the splash ad and
 * the main screen, then finishes this activity.
 */
package com.sybenor.sybenor.splash;

import android.os.Bundle;

import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.constants.IntentKeys;
import com.sybenor.sybenor.guide.GuideActivity;
import com.sybenor.sybenor.permission.PermissionHelper;
import com.sybenor.sybenor.splashad.SplashAdManager;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * 启动页：先申请存储与电话权限，再进入引导页（未展示过时）、开屏广告或主页面
 */
public class SplashActivity extends BaseFragmentActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // No settings reminder here: a denial must not stop the start with a dialog.
        // Permission-result listener that forwards both outcomes to this activity. The permission
        // lists are ignored.
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted(List<String> permission) {
                onPermissionGranted();
            }

            @Override
            public void onDenied(List<String> permission) {
                onPermissionDenied();
            }
        }, false,
                Permission.Group.STORAGE, Permission.Group.PHONE);
    }

    /**
     * With storage granted the splash ad is fetched, so openSplashOrMain can show a cached one.
     */
    void onPermissionGranted() {
        SplashAdManager.getInstance().fetchSplashAd();
        goNext();
    }

    /**
     * The app still starts without the permissions, only without the splash ad.
     */
    void onPermissionDenied() {
        goNext();
    }

    private void goNext() {
        // If the activity is already finishing, for example after goNext ran once, no further
        // screen is started.
        if (isFinishing()) {
            return;
        }
        // The flag defaults to false, so a first launch, or one after the preferences are cleared,
        // goes to the guide.
        if (!SharedPreferencesManager.getBoolean(IntentKeys.GUIDE_PREFS, IntentKeys.KEY_HAS_SHOW_GUIDE, false)) {
            GuideActivity.start(this);
        } else {
            SplashAdManager.getInstance().openSplashOrMain(this);
        }
        // Finished in both branches, so pressing back on the next screen does not return here.
        finish();
    }

}
