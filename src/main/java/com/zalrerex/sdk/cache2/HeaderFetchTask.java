/*
 * Runnable that downloads a URL into a cache file and records the response headers in the same
 * file. It does nothing unless external storage is mounted. After connecting, it deletes any
 * existing file and gives up on statuses other than 200 and 206. Otherwise it opens the output
 * stream, writes the headers as text through CacheFiles.writeFile, then streams the body through
 * that output stream. Any exception deletes the partly written file, and the connection is always
 * disconnected.
 */
package com.zalrerex.sdk.cache2;

import android.os.Environment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.config.SdkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
final class HeaderFetchTask implements Runnable {
  private String url;
  private String fileName;

  HeaderFetchTask(DownloadManager downloadManager, String url, String fileName) {
    this.url = url;
    this.fileName = fileName;
  }

  @Override
  public final void run() {
    HttpURLConnection conn = null;
    FileOutputStream fos = null;
    InputStream is = null;
    File headerFile = null;
    try {
      headerFile = CacheFiles.getCacheFileForUrl(url, fileName);
      String storageState = Environment.getExternalStorageState();
      if (storageState.equals(Environment.MEDIA_MOUNTED)) {
        URL fileUrl = new URL(SdkConfig.resolveUrl(url));

        conn = (HttpURLConnection) NBSInstrumentation.openConnection(fileUrl.openConnection());
        conn.setRequestProperty("User-Agent", SdkConfig.USER_AGENT);

        conn.setConnectTimeout(CacheConfig.timeout);
        conn.setReadTimeout(CacheConfig.timeout);
        conn.setRequestMethod("GET");

        conn.connect();

        // Deleting before the status check means a rejected response leaves no stale file behind.
        if (headerFile != null && headerFile.exists()) {
          headerFile.delete();
        }

        if (conn.getResponseCode() != 200 && conn.getResponseCode() != 206) {
          return;
        }
        is = conn.getInputStream();
        StringBuilder stringBuilder = new StringBuilder();
        // Each header is appended as "name:value," with a trailing comma after the last one too.
        for (String key : conn.getHeaderFields().keySet()) {
          stringBuilder.append(key + ":" + conn.getHeaderField(key) + ",");
        }
        fos = new FileOutputStream(headerFile);
        CacheFiles.writeFile(headerFile, stringBuilder.toString());
        byte[] buf = new byte[1024];
        int len = 0;
        while ((len = is.read(buf)) != -1) {
          fos.write(buf, 0, len);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ignored) {
        }
        headerFile.delete();
      }
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (conn != null) {
        conn.disconnect();
      }
    }
  }
}
