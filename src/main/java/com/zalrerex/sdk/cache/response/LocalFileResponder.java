/*
 * Returns the whole cached file for a request URL, with its MIME type and stored headers. It
 * returns null when the request or URL is empty, no file exists, or the file cannot be opened. It
 * uses the same 2.51, 2.5, 2.4, 2.3, 2.1 sdkVersion fallback as CachedFileResponder. No status is
 * set, so the response keeps HttpResponse's default status.
 */
package com.zalrerex.sdk.cache.response;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.utils.PreferenceUtils;

import com.zalrerex.sdk.http2.HttpResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public final class LocalFileResponder extends AbstractResponder {
    private Context context;

    public LocalFileResponder(Context context) {
        this.context = context;
    }

    @Override
    final void prepare() {

    }

    @Override
    final HttpResponse buildResponse() {
        HttpResponse response = new HttpResponse();
        try {
            // Both guards lead to null rather than an exception when the request or its URL is
            // missing.
            if (null != request) {
                String url = request.getBody();
                if (!TextUtils.isEmpty(url)) {
                    //本地文件没有找到时向旧版本回退
                    File file = CacheFiles.getCacheFile(context, url);
                    // Each step cuts the URL right after "sdkVersion=" (11 characters) and appends
                    // an older version, dropping any parameters that followed.
                    if ((file == null || !file.exists()) && url.contains("&sdkVersion=2.51")) {
                        int startIndex = url.indexOf("sdkVersion=") + 11;
                        url = url.substring(0, startIndex) + "2.5";
                        file = CacheFiles.getCacheFile(context, url);

                        if (file == null || !file.exists()) {
                            startIndex = url.indexOf("sdkVersion=") + 11;
                            url = url.substring(0, startIndex) + "2.4";
                            file = CacheFiles.getCacheFile(context, url);

                            if (file == null || !file.exists()) {
                                startIndex = url.indexOf("sdkVersion=") + 11;
                                url = url.substring(0, startIndex) + "2.3";
                                file = CacheFiles.getCacheFile(context, url);

                                if (file == null || !file.exists()) {
                                    startIndex = url.indexOf("sdkVersion=") + 11;
                                    url = url.substring(0, startIndex) + "2.1";
                                    file = CacheFiles.getCacheFile(context, url);
                                }
                            }
                        }
                    }

                    if (file != null && file.exists()) {
                        // If the file disappears between the exists check and this call,
                        // FileNotFoundException leads to null.
                        response.setData(new FileInputStream(file));
                        // The MIME type comes from the file name only; unlike
                        // FallbackFileResponder, no name forces JSON.
                        response.setMimeType(CacheFiles.resolveTypeKey(file.getName()));
                        String headerStr = CacheFiles.readFile(file);
                        if (TextUtils.isEmpty(headerStr)) {
                            headerStr = PreferenceUtils.getString(context, "ResponseHeader", file.getAbsolutePath());
                            if (!TextUtils.isEmpty(headerStr))
                                CacheFiles.writeFile(file, headerStr);
                        }
                        Map<String, String> headerMap = new HashMap<>();
                        if (!TextUtils.isEmpty(headerStr)) {
                            String[] headerItem = headerStr.split(",");
                            for (int i = 0; i < headerItem.length; i++) {
                                if (!TextUtils.isEmpty(headerItem[i])) {
                                    String[] header = headerItem[i].split(":");
                                    if (header.length == 1) continue;
                                    // A "Transfer-Encoding:chunked" item is dropped here, as is
                                    // any name containing "X-Android".
                                    if (!header[0].contains("Transfer-Encoding") && !header[0].contains("X-Android"))
                                        headerMap.put(header[0], header[1]);
                                }
                            }
                        }
                        response.setHeaders(headerMap);
                        return response;
                    }
                }
            }
        } catch (FileNotFoundException _e) {
            // Only FileNotFoundException is caught here; any other exception reaches the caller.
            _e.printStackTrace();
        }
        return null;
    }
}
