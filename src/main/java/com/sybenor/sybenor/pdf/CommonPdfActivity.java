/*
 * start packs the title, the url and the show flag into extras. onCreate applies the title when
 * asked to, and only on first creation builds a new bundle holding just the url for the fragment,
 * so the title and the flag never reach the fragment.
 */
package com.sybenor.sybenor.pdf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * PDF 查看：hosts {@link CommonPdfFragment}, which downloads the file at the url and shows its pages.
 * The title becomes the window title when showTitle is set.
 */
public class CommonPdfActivity extends BaseFragmentActivity2 {

    public static final String KEY_TITLE = "title";
    public static final String KEY_LOAD_URL = "load_url";
    public static final String KEY_SHOW_TITLE = "show_title";

    public static void start(Context context, String title, String url, boolean showTitle) {
        Intent intent = new Intent(context, CommonPdfActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_LOAD_URL, url);
        intent.putExtra(KEY_SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        // Both conditions must hold: an empty title, or a false or missing flag, leaves the
        // default window title.
        if (intent.getBooleanExtra(KEY_SHOW_TITLE, false) && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // After recreation the manager restores the fragment with its arguments, so the file is
        // not set up a second time.
        if (savedInstanceState == null) {
            CommonPdfFragment fragment = new CommonPdfFragment();
            Bundle args = new Bundle();
            // The fragment reads the address under "load_url".
            args.putString(KEY_LOAD_URL, intent.getStringExtra(KEY_LOAD_URL));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
