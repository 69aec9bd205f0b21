/*
 * Opens the parent's web page under this activity class. Every entry point funnels into start with
 * the URL and an optional title.
 */
package com.sybenor.sybenor.webkit.view;

import android.content.Context;
import android.content.Intent;

/**
 * 学习页(课堂, 回放, 作业)的web页.
 */
public class StudyWebViewActivity extends CommonWebViewActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, StudyWebViewActivity.class);
        // The keys repeat the parent's private constants as literals, so the two must change
        // together.
        intent.putExtra("load_url", url);
        intent.putExtra("middle_title", title);
        context.startActivity(intent);
    }

    public static void startRoom(Context context, String url, String title) {
        start(context, url, title);
    }

    public static void open(Context context, String url) {
        // With a null title, the bar shows an empty text.
        start(context, url, null);
    }

    public static void openWithTitle(Context context, String url, String title) {
        start(context, url, title);
    }
}
