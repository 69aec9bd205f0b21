/*
 * Network tool screen that fills in the two actions CheckNetWorkToolActivity leaves open. One
 * opens the check list screen; the other hands the speed-test URL to whatever app handles
 * ACTION_VIEW.
 */
package com.sybenor.sybenor.checknettool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sybelio.library.checknetwork.CheckNetWorkToolActivity;
import com.sybenor.sybenor.common.toast.ToastUtils;

/**
 * 网络检测工具页 (from settings): the network check opens {@link XueCheckNetworkActivity}, the speed
 * test opens its page in the browser.
 */
public class XueCheckNetworkToolActivity extends CheckNetWorkToolActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, XueCheckNetworkToolActivity.class);
        // Tags the launch as coming from settings through the base class's INTENT_FROM_WHERE
        // extra.
        intent.putExtra(INTENT_FROM_WHERE, FROM_SETTING);
        context.startActivity(intent);
    }

    @Override
    public void goCheckNetWork() {
        XueCheckNetworkActivity.start(this);
    }

    @Override
    public void goCheckNetWorkSpeed(String url) {
        try {
            // Any failure here, such as no app able to view the URL, is caught and the user sees a
            // toast instead of a crash.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("未找到可以打开网页的应用");
        }
    }
}
