/*
 * Starts the settings screen with a URL extra and fills the whole content area with
 * SettingFragment.
 */
package com.sybenor.sybenor.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 设置页：hosts {@link SettingFragment}. The url extra is the settings customer-service address the
 * mine tab passes along.
 */
public class SettingActivity extends BaseFragmentActivity2 {

    public static final String KEY_URL = "url";

    public static void newInstance(Activity activity, String url) {
        Intent intent = new Intent(activity, SettingActivity.class);
        // The extra is stored under the public KEY_URL; this activity does not read it itself.
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the fragment manager restores the fragment,
        // and replacing again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SettingFragment.newInstance())
                    .commit();
        }
    }
}
