/*
 * Serves a cached file for a request whose body is the original URL, with support for HTTP byte
 * ranges and ETag revalidation. prepare maps the URL to a file through CacheFiles.getCacheFile,
 * stepping back through older sdkVersion values while the file is missing. buildResponse calls
 * serve only if a file exists and returns null otherwise. serve picks a 416, 206, 304 or 200
 * response, then adds the headers stored for the file.
 */
package com.zalrerex.sdk.cache.response;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.utils.PreferenceUtils;

import fi.iki.elonen.NanoHTTPD;

import com.zalrerex.sdk.http2.HttpParams;
import com.zalrerex.sdk.http2.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class CachedFileResponder extends AbstractResponder {
  private Map<String, String> requestHeaders = null;
  private File file = null;
  private Context context;

  public CachedFileResponder(Context context) {
    this.context = context;
  }

  private HttpResponse serve() {
    HttpResponse response = new HttpResponse();
    Map<String, String> headers = new HashMap<>();

    String mimeType = CacheFiles.resolveTypeKey(file.getName());
    response.setMimeType(mimeType);
    try {
      long fileLength = file.length();
      long fileLastModified = file.lastModified();
      String filePath = file.getAbsolutePath();
      // Hex of the 32-bit hashCode of path + mtime + length. It changes when the file's size or
      // modification time changes.
      String eTag = Integer.toHexString((filePath + fileLastModified + fileLength).hashCode());

      long startFrom = 0;
      long endAt = -1;

      // Looked up by lowercase name; if the header is absent, the full file is served.
      String range = requestHeaders.get("range");

      if (range != null) {
        if (range.startsWith("bytes=")) {
          range = range.substring("bytes=".length());
          // For "bytes=100-199" this gives 100 and 199. For "bytes=100-", startFrom becomes 100
          // and then parsing the empty end throws, so endAt stays -1, an open end. For
          // "bytes=-500", the minus sign is at index 0, so neither value is set and serving starts
          // at byte 0.
          int minus = range.indexOf('-');
          try {
            if (minus > 0) {
              startFrom = Long.parseLong(range.substring(0, minus));
              endAt = Long.parseLong(range.substring(minus + 1));
            }
          } catch (NumberFormatException e) {
          }
        }
      }

      // A Range header without the "bytes=" prefix also takes this branch, with startFrom 0.
      if (range != null && startFrom >= 0) {
        // Example: a 1000-byte file with "bytes=1000-" gets 416, Content-Range "bytes 0-0/1000"
        // and an empty text body.
        if (startFrom >= fileLength) {
          headers.put("Accept-Ranges", "bytes");
          headers.put("Content-Range", "bytes 0-0/" + fileLength);
          response.setStatus(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE);
          response.setMimeType("text/plain");
          InputStream inputStream = new ByteArrayInputStream("".getBytes("UTF-8"));
          response.setData(inputStream);
        } else {
          // An open end, or an end past the last byte, means to the last byte: endAt = fileLength - 1.
          if (endAt < 0 || endAt >= fileLength) {
            endAt = fileLength - 1;
          }

          // Example: bytes=100-199 gives newLen 100; endAt is clamped to the file length above.
          long newLen = endAt - startFrom + 1;
          // A reversed range such as bytes=500-100 gives 100 - 500 + 1 = -399, which becomes 0.
          if (newLen < 0)
            newLen = 0;

          // skip positions the stream at startFrom. newLen only changes what available() reports
          // on the stream.
          InputStream inputStream = new LimitedFileInputStream(this, file, newLen);
          inputStream.skip(startFrom);

          headers.put("Accept-Ranges", "bytes"); // Announce that the file
          // server accept
          // partial content
          // requestes
          headers.put("Content-Length", newLen + "");
          // For bytes 100-199 of a 1000-byte file this is "bytes 100-199/1000".
          headers.put("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + fileLength);
          response.setStatus(NanoHTTPD.Response.Status.PARTIAL_CONTENT);
          response.setData(inputStream);
        }
      } else {
        // 304 is sent only when there is no Range header and if-none-match equals the current ETag
        // exactly.
        if (eTag.equals(requestHeaders.get("if-none-match"))) {
          headers.put("Accept-Ranges", "bytes"); // Announce that the file
          // server accept partial
          // content requestes
          response.setStatus(NanoHTTPD.Response.Status.NOT_MODIFIED);
          InputStream inputStream = new ByteArrayInputStream("".getBytes("UTF-8"));
          response.setData(inputStream);
        } else {
          response.setStatus(NanoHTTPD.Response.Status.OK);
          InputStream inputStream = new FileInputStream(file);
          response.setData(inputStream);
          headers.put("Accept-Ranges", "bytes"); // Announce that the file
          // server accept partial
          // content requestes
          headers.put("Content-Length", fileLength + "");
        }
      }

    } catch (IOException ioe) {
      // The error is only logged. The stored headers below are still added, even if status or data
      // were not set.
      ioe.printStackTrace();
    }
    // 得到本地响应头
    String headerStr = CacheFiles.readFile(file);
    // When no header string is found through CacheFiles, the copy in preferences keyed by the
    // file's absolute path is used and passed to CacheFiles.writeFile.
    if (TextUtils.isEmpty(headerStr)) {
      headerStr = PreferenceUtils.getString(context, "ResponseHeader", file.getAbsolutePath());
      if (!TextUtils.isEmpty(headerStr))
        CacheFiles.writeFile(file, headerStr);
    }
    if (!TextUtils.isEmpty(headerStr)) {
      // Items are comma-separated "Name:Value" pairs. An item without a colon is skipped, and only
      // the text between the first and second colon becomes the value.
      String[] headerItem = headerStr.split(",");
      for (int i = 0; i < headerItem.length; i++) {
        if (!TextUtils.isEmpty(headerItem[i])) {
          String[] header = headerItem[i].split(":");
          if (header.length == 1) continue;
          // Skipped so that stored values cannot overwrite the lengths computed above. Any other
          // stored name does replace an entry put earlier.
          if (header[0].equals("Accept-Ranges") ||
                  header[0].equals("Content-Length")) continue;
          headers.put(header[0], header[1]);
        }
      }
    }
    response.setHeaders(headers);
    return response;
  }

  @Override
  public final HttpResponse respond(HttpParams request) {
    return super.respond(request);
  }

  /**
   * Runs before buildResponse, and sets both fields that serve reads.
   */
  @Override
  final void prepare() {
    requestHeaders = request.getHeaders();

    String url = request.getBody();
    file = CacheFiles.getCacheFile(context, url);
    // Entered only for URLs containing "&sdkVersion=2.51". Each step cuts the URL right after
    // "sdkVersion=" (11 characters) and appends an older version. For example,
    // "…&sdkVersion=2.51&t=1" becomes "…&sdkVersion=2.5", which drops the text that followed, then
    // 2.4, 2.3 and 2.1.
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
  }

  @Override
  final HttpResponse buildResponse() {
    // Returns null when no file was found.
    if (file != null && file.exists()) {
      return serve();
    }
    return null;
  }
}
