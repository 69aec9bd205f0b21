package com.sybenor.sybenor.splash;

import com.sybenor.sybenor.permission.PermissionHelper;

import java.util.List;

/**
 * Permission-result listener that forwards both outcomes to the owning SplashActivity. The
 * permission lists are ignored.
 */
class SplashActivity$1 implements PermissionHelper.PermissionResultListener {
    final SplashActivity splashActivity;

    SplashActivity$1(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onGranted(List<String> permission) {
        splashActivity.onPermissionGranted();
    }

    @Override
    public void onDenied(List<String> permission) {
        splashActivity.onPermissionDenied();
    }
}
