/*
 * Hosts SplashADFragment in the splash ad layout; start can be called from any Context, not only
 * an activity.
 */
package com.sybenor.sybenor.splashad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 开屏广告页：全屏展示 SplashADFragment，倒计时结束或点击后由它进入主页面
 */
public class SplashADActivity extends BaseFragmentActivity2 {

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashADActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        // After a recreation the fragment manager has put the fragment back already.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss lets the transaction run even after state was saved; the
            // only loss is that this fragment would not be restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.splash_ad_container, SplashADFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
