/*
 * Hosts a web page fragment below a title bar and routes back presses into it. The static starters
 * pack the URL, title and flags into the Intent. onCreate shows the title and, on a fresh start,
 * builds a CommonWebViewFragment from the same extras. Whenever the back stack changes, the title
 * is cleared and the page now on top shows its own title. Back presses go to that page first.
 */
package com.sybenor.sybenor.webkit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.AbstractBaseActivity;

/**
 * 通用web页: 标题栏 + CommonWebViewFragment.
 * Extras: "load_url", "middle_title", "key_params", "isOrder", "filter_urls_flag".
 */
public class CommonWebViewActivity extends AbstractBaseActivity {

    /**
     * Subclasses' starters write these same strings as literals, so renaming a key here breaks
     * them.
     */
    private static final String KEY_LOAD_URL = "load_url";
    private static final String KEY_MIDDLE_TITLE = "middle_title";
    private static final String KEY_PARAMS = "key_params";
    private static final String KEY_IS_ORDER = "isOrder";
    private static final String KEY_FILTER_URLS = "filter_urls_flag";

    private View titleBar;
    private TextView titleText;

    /**
     * Delegates with no title and URL filtering off. These are also the values onCreate uses when
     * the extras are absent.
     */
    public static void start(Context context, String url) {
        start(context, url, null, false);
    }

    public static void start(Context context, String url, boolean filterUrls) {
        start(context, url, null, filterUrls);
    }

    public static void start(Context context, String url, String title) {
        start(context, url, title, false);
    }

    /**
     * Every starter funnels here except openOrderWebViewActivity. A null title is stored as a null
     * extra, which shows as an empty title.
     */
    public static void start(Context context, String url, String title, boolean filterUrls) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_LOAD_URL, url);
        intent.putExtra(KEY_MIDDLE_TITLE, title);
        intent.putExtra(KEY_FILTER_URLS, filterUrls);
        context.startActivity(intent);
    }

    /**
     * Sets only the URL and the order flag, so the title stays empty and URL filtering stays off.
     */
    public static void openOrderWebViewActivity(Context context, String url, boolean isOrder) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_LOAD_URL, url);
        intent.putExtra(KEY_IS_ORDER, isOrder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);

        titleBar = findViewById(R.id.common_title_bar);
        titleText = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.common_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_MIDDLE_TITLE);
        // The title is shown straight from the extra, and a missing extra shows as an empty
        // string.
        setTitleText(title);

        // On recreation the FragmentManager restores the fragment and the back stack itself, so
        // adding another one here would stack a second page.
        if (savedInstanceState == null) {
            // key_params is read, but none of this class's starters put it, so it is null when the
            // Intent comes from them.
            CommonWebViewFragment webViewFragment = CommonWebViewFragment.newInstanceWithParams(
                    intent.getStringExtra(KEY_LOAD_URL),
                    intent.getStringExtra(KEY_PARAMS),
                    intent.getBooleanExtra(KEY_IS_ORDER, false),
                    intent.getBooleanExtra(KEY_FILTER_URLS, false));
            // 传入的标题由fragment在onResume时设置
            if (!TextUtils.isEmpty(title)) {
                webViewFragment.getArguments().putString("title", title);
            }
            // 第一页也进回退栈: fragment按栈中1个页面判断为首页
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, webViewFragment)
                    .addToBackStack(null)
                    .commit();
        }
        // 返回到某页时显示该页的标题
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // R.id.fragment holds the page now on top after a push or a pop. The title is
                // cleared first, so the previous page's text is gone before that page shows its
                // own.
                Fragment page = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (page instanceof CommonWebViewFragment) {
                    setTitleText(null);
                    ((CommonWebViewFragment) page).showArgumentsTitle();
                }
            }
        });
    }

    /**
     * Null becomes an empty string. Before setContentView has run, titleText is null and the call
     * does nothing.
     */
    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title == null ? "" : title);
        }
    }

    /**
     * 竖屏: 显示标题栏
     */
    public void onPortrait() {
        // titleBar is set only in onCreate, so neither this method nor onLandscape may be called
        // before it.
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 横屏(全屏播放): 隐藏标题栏
     */
    public void onLandscape() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The page decides whether to step back or finish. isAdded keeps a page that is not
        // attached from receiving the call.
        if (page instanceof CommonWebViewFragment && page.isAdded()) {
            ((CommonWebViewFragment) page).goBackOrFinish();
        } else {
            super.onBackPressed();
        }
    }
}
