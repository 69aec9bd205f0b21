/*
 * Starts this CommonWebViewActivity subclass with a URL and a title. All layout and fragment
 * set-up comes from the parent's onCreate.
 */
package com.sybenor.sybenor.webkit.view;

import android.content.Context;
import android.content.Intent;

/**
 * 海星商城web页.
 */
public class SeaStarWebViewActivity extends CommonWebViewActivity {

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, SeaStarWebViewActivity.class);
        // These literal keys must stay equal to the parent's private extra constants.
        intent.putExtra("load_url", url);
        intent.putExtra("middle_title", title);
        context.startActivity(intent);
    }
}
