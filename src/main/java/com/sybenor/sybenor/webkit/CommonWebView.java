/*
 * Configures a WebView. In the test environment on API 19 and up it turns on remote content
 * debugging. It opens local resources through SourceLoader by URI path and reports local resource
 * loading as off. It also supplies a filter list made of fixed host fragments plus
 * StaticResourceDataManager's domain white array.
 */
package com.sybenor.sybenor.webkit;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.sybelio.library.source.SourceLoader;
import com.sybelio.library.whitepage.StaticResourceDataManager;
import com.sybelio.webkit.BaseWebView;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.util.LogHelper;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Webview
 */
public class CommonWebView extends BaseWebView {

    /**
     * Static, so it is shared by every instance. getFilterUrls adds the white array into it on
     * each call, and the set keeps duplicates out.
     */
    private static final HashSet<String> FILTER_URLS = new HashSet<String>(Arrays.asList(".example-school.", "qiyukf.", ".example-talk.", ".example-study."));

    /**
     * Instantiates a new web view.
     *
     * @param context the context
     * @param attr    the attr
     */
    public CommonWebView(Context context, AttributeSet attr) {
        super(context, attr);
        LogHelper.logInfoWithTag("webdev", "*****BuildConfig.build_env = 3, ApiConstant.isTestEnv()=" + ServerConfig.isTestEnv());

        // setWebContentsDebuggingEnabled exists only from KITKAT on, and it is static, acting on
        // every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && ServerConfig.isTestEnv()) {
            setWebContentsDebuggingEnabled(true);
            LogHelper.logInfoWithTag("webdev", "*******setWebContentsDebuggingEnabled**********");
        }
    }


    @Override
    public InputStream getLocalInputStream(Uri uri) {
        // Only the path is used; the scheme, host and query are ignored.
        return SourceLoader.getInstance().getInputStreamForLocal(uri.getPath());
    }

    @Override
    public String[] getFilterUrls() {
        FILTER_URLS.addAll(Arrays.asList(StaticResourceDataManager.DOMAIN_WHITE_ARRAY));
        return FILTER_URLS.toArray(new String[]{});
    }


    @Override
    public boolean isOpenLoadLocalRes() {
        return false;
    }
}
