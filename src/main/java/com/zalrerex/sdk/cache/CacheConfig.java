/*
 * Process-wide settings for the local cache server: the address, storage locations, a namespace, a
 * timeout and pairs of file suffix and MIME type. Every field is public, static and mutable, and
 * other classes read it directly rather than through accessors. For example, DownloadDao reads
 * cacheDir when its single instance is built, so a value set after that has no effect on it.
 */
package com.zalrerex.sdk.cache;

import android.os.Environment;

public final class CacheConfig {
  /**
   * Host and port of the local server; changing host alters httpsBaseUrl only if done before this
   * class initializes.
   */
  public static String host = "127.0.0.1";     //本地服务ip
  public static int port = 8088;               //端口号
  public static String rootPath = "/zalrerex";  //存储根目录

  /**
   * Null by default. DownloadDao moves its database into this directory only if the value is
   * non-empty when the DAO is first constructed.
   */
  public static String cacheDir; //存储根路径，可通过这个变量来选择带SD卡路径或缓存路径

  public static String cacheNamespace = "";

  public static int timeout = 10 * 1000;

  public static String jsSuffix = ".js";
  public static String jsMimeType = "application/x-javascript";

  public static String jsonMimeType = "application/json";

  public static String cssSuffix = ".css";
  public static String cssMimeType = "text/css";

  public static String htmlSuffix = ".html";
  public static String htmlMimeType = "text/html";

  public static String pngSuffix = ".png";
  public static String pngMimeType = "image/png";

  public static String jpgSuffix = ".jpg";
  public static String jpgMimeType = "image/jpeg";

  public static String phpSuffix = ".php";
  public static String phpMimeType = "application/x-httpd-php";

  public static String xmlSuffix = ".xml";
  public static String xmlMimeType = "text/xml";

  public static String jsonSuffix = ".json";
  public static String jsonTextMimeType = "text/json";

  public static String mp4Suffix = ".mp4";
  public static String mp4MimeType = "video/mp4";

  private static String httpsBaseUrl = "https://" + host;

  /**
   * Computed once at class initialization as the external storage path plus rootPath, so assigning
   * rootPath later leaves this value unchanged.
   */
  public static String storageRoot = Environment.getExternalStorageDirectory().getPath() + rootPath;

  /**
   * Stores the argument as given, with no check for null or empty.
   */
  public static void setCacheNamespace(String namespace) {
    cacheNamespace = namespace;
  }
}
