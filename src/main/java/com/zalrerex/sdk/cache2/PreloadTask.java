/*
 * Runnable that fetches a playback's preload JSON for an access token and saves it as a download
 * record. While it runs, it sets owner.preloading, clearing it in finally. It reads info.filesize
 * and compares it with the free cache space. If there is room, it removes a leftover directory
 * that has no database record, inserts the record, and posts MSG_SUCCESS. Otherwise it posts
 * MSG_NO_MEMORY. Any exception posts MSG_ERROR. Messages go through owner.handler, so
 * MessageCallback delivers them on the owner's looper thread.
 */
package com.zalrerex.sdk.cache2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.cache.database.DownloadDao;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
final class PreloadTask implements Runnable {

  private CacheManager2 owner;
  private String accessToken;
  /**
   * The playback id; it names both the database record and the cache directory.
   */
  private String fileName;
  private String cover;
  private String title;
  private CacheManager2.Callback2 listener;

  PreloadTask(CacheManager2 owner, String accessToken, String fileName, String title, String cover, CacheManager2.Callback2 listener) {
    this.owner = owner;
    this.accessToken = accessToken;
    this.fileName = fileName;
    this.title = title;
    this.cover = cover;
    this.listener = listener;
  }

  @Override
  public final void run() {
    HttpURLConnection conn = null;
    InputStream is = null;
    ByteArrayOutputStream baos = null;
    owner.preloading = true;
    try {
      String urlString = String.format("https://open.vendor.example/live/preLoad.php?access_token=%s&sdkVersion=2.92", accessToken);
      URL url = new URL(SdkConfig.resolveUrl(urlString));
      // 不记录带访问令牌的查询串
      Logger.error("下载url", url.getProtocol() + "://" + url.getHost() + url.getPath());
      conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
      conn.setRequestProperty("User-Agent", SdkConfig.USER_AGENT);
      conn.setConnectTimeout(CacheConfig.timeout);
      conn.setReadTimeout(CacheConfig.timeout);
      conn.setRequestMethod("GET");
      String data = null;
      // A non-200 response leaves data null, and the failure from parsing it is reported through
      // the catch as MSG_ERROR.
      if (conn.getResponseCode() == 200) {
        is = conn.getInputStream();
        baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        while ((len = is.read(buf)) != -1) {
          baos.write(buf, 0, len);
        }
        baos.flush();
        data = baos.toString();
      }

      // A missing "info" object, or an empty or non-numeric filesize, throws and ends as
      // MSG_ERROR.
      String fileSize = NBSJSONObjectInstrumentation.init(data).optJSONObject("info").optString("filesize");

      // For example, a filesize of "52428800" (50 MB) with 100 MB free takes this branch.
      if (CacheFiles.getAvailableSpace() > Long.parseLong(fileSize)) {
        String cacheFilePath = CacheConfig.storageRoot + "/" + fileName;
        // A directory with no matching record is treated as leftover and removed before the new
        // record is inserted.
        if(new File(cacheFilePath).exists() && DownloadDao.getInstance(owner.context).findByPlaybackId(fileName) == null){
          CacheFiles.deleteRecursively(CacheConfig.storageRoot + "/" + fileName);
        }
        // With room available but an empty body, no record is written and no message is posted.
        if (!TextUtils.isEmpty(data)) {
          DownloadDao.getInstance(owner.context).insertIfAbsent(fileName, accessToken, data,title, cover);
          Message msg = owner.handler.obtainMessage();
          msg.obj = listener;
          msg.what = CacheManager2.MSG_SUCCESS;
          owner.handler.sendMessage(msg);
        }
      } else {
        //内存不足
        Message msg = owner.handler.obtainMessage();
        msg.obj = listener;
        msg.what = CacheManager2.MSG_NO_MEMORY;
        owner.handler.sendMessage(msg);
      }
    } catch (Exception e) {
      Message msg = owner.handler.obtainMessage();
      Bundle bundle = new Bundle();
      msg.obj = listener;
      msg.what = CacheManager2.MSG_ERROR;
      // A null exception message is sent as "", so onError always gets a string.
      bundle.putString("exception",e.getMessage()==null?"":e.getMessage());
      msg.setData(bundle);
      owner.handler.sendMessage(msg);
      e.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (null != baos) {
        try {
          baos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      owner.preloading = false;
    }
  }
}
