/*
 * Web view that serves page resources from locally downloaded files through the source loader,
 * when the download manager reports that local loading is on. It adds nothing to the user agent.
 */
package com.sybenor.sybenor.webkit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.sybelio.library.source.SourceDownLoadManager;
import com.sybelio.library.source.SourceLoader;

import java.io.InputStream;

public class XWalkCommonWebView extends CommonWebView {
    public XWalkCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isOpenLoadLocalRes() {
        // The download manager's switch decides whether local resources are used.
        return SourceDownLoadManager.getInstance().isOpen();
    }

    @Override
    public InputStream getLocalInputStream(Uri uri) {
        // Only the path part of the URI is used to look up the local file.
        return SourceLoader.getInstance().getInputStreamForLocal(uri.getPath());
    }

    @Override
    public String appendUserAgent() {
        // An empty string adds nothing to the user agent.
        String userAgentAppend = "";
        return userAgentAppend;
    }
}
