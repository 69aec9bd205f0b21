/*
 * Runnable that downloads one resource URL into the cache file CacheFiles derives from the URL and
 * the playback's roomId. The URL is passed through SdkConfig.resolveUrl, and the request uses the
 * SDK user agent and the shared CacheConfig.timeout. The file is written only on a 200 response,
 * and a failure during copying deletes the partial file.
 */
package com.zalrerex.sdk.cache2;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.http2.RoomConfig;
import com.zalrerex.sdk.config.SdkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@NBSInstrumented
final class FileDownloadTask implements Runnable {
  private String url;
  private RoomConfig playback;

  FileDownloadTask(DownloadManager downloadManager, String url, RoomConfig playback) {
    this.url = url;
    this.playback = playback;
  }

  @Override
  public final void run() {
    URL fileUrl = null;
    HttpURLConnection conn = null;
    FileOutputStream fos = null;
    InputStream is = null;
    File bundleFile = null;
    try {
      bundleFile = CacheFiles.getCacheFileForUrl(url, playback.roomId);
      fileUrl = new URL(SdkConfig.resolveUrl(url));
      conn = (HttpURLConnection) NBSInstrumentation.openConnection(fileUrl.openConnection());
      conn.setRequestProperty("User-Agent", SdkConfig.USER_AGENT);
      conn.setConnectTimeout(CacheConfig.timeout);
      conn.setReadTimeout(CacheConfig.timeout);
      conn.setRequestMethod("GET");

      // Any other status ends the task before the output stream exists, so no file is created or
      // truncated.
      if (conn.getResponseCode() != 200) {
        return;
      }
      is = conn.getInputStream();

      fos = new FileOutputStream(bundleFile);

      // Copies the body in 1 KB chunks until read returns -1.
      byte[] buf = new byte[1024];
      int len = 0;
      while ((len = is.read(buf)) != -1) {
        fos.write(buf, 0, len);
      }
      fos.flush();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
      // The partial file is deleted only if the output stream was opened; the finally block closes
      // it again, which has no effect on a closed stream.
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ignored) {
        }
        bundleFile.delete();
      }
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
