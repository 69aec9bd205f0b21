/*
 * Opens the order list screen and, only on first creation, puts the tab fragment into the window's
 * content area; the url goes into the intent under KEY_URL.
 */
package com.sybenor.sybenor.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 我的订单：hosts {@link MyTabOrderFragment} with its four order tabs. The url extra is the order
 * page address the mine tab builds (base address plus platform sid).
 */
public class MyOrderActivity extends BaseFragmentActivity2 {

    public static final String KEY_URL = "url";

    public static void newInstance(Activity activity, String url) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the manager restores the tab fragment, and a fresh replace would reset
        // the tab and list the user was on.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MyTabOrderFragment.newInstance())
                    .commit();
        }
    }
}
