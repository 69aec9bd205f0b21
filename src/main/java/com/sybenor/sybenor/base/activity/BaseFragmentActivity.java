/*
 * Holds the intent extra keys that a push notification click sets, and a static reader of those
 * extras, on top of the library's FragmentActivity base.
 */
package com.sybenor.sybenor.base.activity;

import android.content.Intent;

/**
 * The app's older FragmentActivity base (BaseFragmentActivity2 is the newer one); it keeps the
 * push-click entry that {@link MyBaseActivity} calls for every launch intent.
 */
public class BaseFragmentActivity extends com.sybelio.activity.BaseFragmentActivity {

    /**
     * Intent extra keys used when an activity is opened from a push notification click.
     */
    public static final String KEY_JPUSH_CLICK = "jpush_key_Click";
    public static final String KEY_JPUSH_NOTIFY_ID = "jpush_notify_id";
    public static final String KEY_JPUSH_MESSAGE_TYPE = "jpush_key_message_type";
    public static final String KEY_JPUSH_TIME = "jpush_notify_time";
    public static final String KEY_JPUSH_TAG = "jpush_key_jpush_tag";

    /**
     * Reads the push extras of the intent; a null intent is ignored.
     */
    public static void jpushClickOpenActivity(Intent intent) {
        if (intent != null) {
            // A missing extra reads as its default: false for the click flag and null for each
            // string.
            boolean clickOpenApp = intent.getBooleanExtra(KEY_JPUSH_CLICK, false);
            String jpushId = intent.getStringExtra(KEY_JPUSH_NOTIFY_ID);
            String msgType = intent.getStringExtra(KEY_JPUSH_MESSAGE_TYPE);
            String jpushTime = intent.getStringExtra(KEY_JPUSH_TIME);
            String jpushTag = intent.getStringExtra(KEY_JPUSH_TAG);
        }
    }
}
