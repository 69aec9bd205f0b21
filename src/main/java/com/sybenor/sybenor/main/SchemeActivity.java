/*
 * Turns one incoming address into an action within a single onCreate. The load_url extra wins over
 * the intent data. The main screen is started if ActivityStack has none, then dispatch checks the
 * scheme and host and opens the live room. Any address it does not recognise is only logged, and
 * the screen closes in every case.
 */
package com.sybenor.sybenor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.constants.IntentKeys;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.message.action.MessageAction;
import com.sybenor.sybenor.util.LogHelper;

/**
 * 协议跳转页：打开推送或外部链接带来的 yqyunketang:// 地址，目前支持 live（进入直播间）
 *
 * The address comes as the "load_url" extra (PushClickHandler) or as the intent's data. The page
 * shows nothing: it makes sure the main screen is open underneath, hands the address on and
 * closes.
 */
public class SchemeActivity extends BaseFragmentActivity2 {

    private static final String TAG = "SchemeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = null;
        String loadUrl = intent.getStringExtra("load_url");
        // An empty or missing extra falls back to the data. With neither present uri stays null,
        // and dispatch logs it and stops.
        if (!TextUtils.isEmpty(loadUrl)) {
            uri = Uri.parse(loadUrl);
        } else if (intent.getData() != null) {
            uri = intent.getData();
        }

        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            // Started before dispatch runs, whether or not the address turns out valid.
            MainActivity.start(this);
        }
        dispatch(uri, intent.getStringExtra("middle_title"));
        finish();
    }

    private void dispatch(Uri uri, String title) {
        // The scheme must equal IntentKeys.PRODUCT_NAME exactly; TextUtils.equals compares
        // case-sensitively.
        if (uri == null || !TextUtils.equals(IntentKeys.PRODUCT_NAME, uri.getScheme())) {
            LogHelper.logErrorWithTag(TAG, "unsupported scheme url: " + uri);
            return;
        }
        if (TextUtils.equals("live", uri.getHost())) {
            int roomType = 0;
            long clazzRoomId = 0L;
            try {
                // parseInt and parseLong throw NumberFormatException on null, so a missing
                // parameter aborts just as a malformed one does.
                roomType = Integer.parseInt(uri.getQueryParameter("roomType"));
                clazzRoomId = Long.parseLong(uri.getQueryParameter("clazzRoomId"));
            } catch (NumberFormatException e) {
                LogHelper.logErrorWithTag(TAG, "parse roomType or clazzRoomId error: " + uri);
                return;
            }
            // A non-empty middle_title extra wins; otherwise the courseName query value is used,
            // which may be null.
            String courseName = TextUtils.isEmpty(title) ? uri.getQueryParameter("courseName") : title;
            MessageAction.openLiveRoom(roomType, clazzRoomId, courseName);
        } else {
            LogHelper.logErrorWithTag(TAG, "unsupported scheme host: " + uri);
        }
    }
}
