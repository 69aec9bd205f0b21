/*
 * Answers a request whose body is a URL with the whole cached file as a 200 response. It returns
 * null when no file is found or anything throws. The lookup falls back through older sdkVersion
 * values, some file names get the JSON MIME type, and the stored headers are attached except
 * transfer-encoding and X-Android ones. prepare does nothing; all the work is in buildResponse.
 */
package com.zalrerex.sdk.cache.response;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.utils.PreferenceUtils;

import fi.iki.elonen.NanoHTTPD;

import com.zalrerex.sdk.http2.HttpParams;
import com.zalrerex.sdk.http2.HttpResponse;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public final class FallbackFileResponder extends AbstractResponder {

    private Context context;

    public FallbackFileResponder(Context context) {
        this.context = context;
    }

    @Override
    public final HttpResponse respond(HttpParams request) {
        return super.respond(request);
    }

    @Override
    final void prepare() {

    }

    @Override
    final HttpResponse buildResponse() {
        HttpResponse response = new HttpResponse();
        try {
            String url = request.getBody();
            //本地文件没有找到时向旧版本回退
            File file = CacheFiles.getCacheFile(context, url);
            // The test is "&sdkVersion=2.5", which a 2.51 URL also contains. So
            // "…&sdkVersion=2.51" goes straight to 2.4 here, then 2.3 and 2.1, without trying 2.5.
            if ((file == null || !file.exists()) && url.contains("&sdkVersion=2.5")) {
                int startIndex = url.indexOf("sdkVersion=") + 11;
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
            if (file != null && file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                String fileName = file.getName();
                String mimeType = CacheFiles.resolveTypeKey(fileName);

                // A substring match on the file name, so a name such as "playback_7" is served as
                // application/json whatever its suffix.
                if (fileName.contains("playback") || fileName.contains("questions") || fileName.contains("heartbeat") ||
                        fileName.contains("commands")) {
                    mimeType = CacheConfig.jsonMimeType;
                }
                response.setStatus(NanoHTTPD.Response.Status.OK);
                response.setMimeType(mimeType);
                response.setData(inputStream);
                // When CacheFiles has no header string, the copy in preferences keyed by the
                // absolute path is used and written back through CacheFiles.writeFile.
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
                            // Matches any name containing these strings, so for example
                            // "X-Android-Sent-Millis" is also dropped. No Content-Length is added
                            // in this class.
                            if (!header[0].contains("Transfer-Encoding") && !header[0].contains("X-Android"))
                                headerMap.put(header[0], header[1]);
                        }
                    }
                }
                response.setHeaders(headerMap);
                return response;
            }
        } catch (Exception e) {
            // Failures just return null.
        }
        return null;
    }
}
