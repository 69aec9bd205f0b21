// Stand-in for Crosswalk 23 (not served by any registry): a resource response made by XWalkResourceClient.
package org.xwalk.core;

import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

/**
 * The fields are fixed once built in this stub, whereas Crosswalk's response also has getters and
 * setters for them.
 */
public class XWalkWebResourceResponse {
    private final String mMimeType;
    private final String mEncoding;
    private final InputStream mData;
    private final int mStatusCode;
    private final String mReasonPhrase;
    private final Map<String, String> mResponseHeaders;

    XWalkWebResourceResponse(String mimeType, String encoding, InputStream data, int statusCode,
            String reasonPhrase, Map<String, String> responseHeaders) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mData = data;
        mStatusCode = statusCode;
        mReasonPhrase = reasonPhrase;
        mResponseHeaders = responseHeaders;
    }

    WebResourceResponse toWebResourceResponse() {
        return new WebResourceResponse(mMimeType, mEncoding, mStatusCode, mReasonPhrase, mResponseHeaders, mData);
    }
}
