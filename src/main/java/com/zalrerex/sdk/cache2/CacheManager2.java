/*
 * Keeps the list of offline playback packages and passes download control on to DownloadManager.
 * On construction it reads every stored playback id from DownloadDao, rebuilds a RoomConfig for
 * each from its saved JSON with parsePlayback, and registers it as a DownloadManager task. Later
 * lookups check DownloadManager.tasks first and the database second. preload hands a PreloadTask
 * to the default pool, which stores the server JSON and reports back through handler to
 * MessageCallback. playbacks is static, so each new instance replaces the list that earlier
 * instances handed out.
 */
package com.zalrerex.sdk.cache2;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.cache.database.DownloadDao;
import com.zalrerex.sdk.cache.database.DownloadInfo;
import com.zalrerex.sdk.http2.RoomConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CacheManager2 {
  /**
   * Used for every DownloadDao and DownloadManager lookup; release sets it to null.
   */
  Context context;
  /**
   * Holds the ids the database listed at load time plus those added by addPlayback; getPlaybackIds
   * returns this same list, so callers see later changes to it.
   */
  private List<String> playbackIds;
  /**
   * Per-instance guard, so loadPlaybacks reads the database once for each CacheManager2.
   */
  private boolean loaded = false;
  public static final int MSG_SUCCESS  = 1;//下载资源包成功
  public static final int MSG_NO_MEMORY = 2; //内存不足 取消下载
  public static final int MSG_ERROR = 3; //预加载出错
  /**
   * Static and replaced by every constructor, so only the newest instance's list stays current.
   */
  public static List<RoomConfig> playbacks;
  /**
   * A Handler built from a Callback binds to the looper of the constructing thread, so the manager
   * must be created on a looper thread, and Callback2 methods run on that thread.
   */
  Handler handler = new Handler(new MessageCallback(this));

  public interface Callback2{
    void onSuccess();
    void onError(int errorCode, String errorMessage);
  }

  /**
   * Set and cleared by PreloadTask on the pool thread; preload reads it to drop overlapping calls.
   */
  boolean preloading = false;

  /**
   * 加载以保存回放任务
   */
  private synchronized void loadPlaybacks(){
    if(loaded) {
      return;
    }

    playbackIds = DownloadDao.getInstance(context).listPlaybackIds();

    // Cleared first because the static list may still hold entries added by another instance.
    playbacks.clear();
    for (int i = 0; i < playbackIds.size(); i++) {
      RoomConfig playback = loadPlayback(playbackIds.get(i));
      // Ids whose record is missing or whose JSON doesn't parse are skipped, so playbacks can be
      // shorter than playbackIds.
      if (playback != null) {
        playbacks.add(playback);
      }
    }
    loaded = true;
  }

  /**
   * 根据回放ID加载回放资源包文件
   * @param playbackId 回放ID
   */
  private RoomConfig loadPlayback(String playbackId){
    DownloadInfo download = DownloadDao.getInstance(context).findByPlaybackId(playbackId);
    if(download == null){
      return null;
    }

    String data = download.data;
    String userName = download.accessToken;
    // The record's accessToken field is passed as the token and also saved as userName.
    RoomConfig playback = parsePlayback(playbackId, data, userName);
    if(playback == null){
      return null;
    }
    playback.userName = userName;
    playback.status = download.status;
    // Stored title and cover replace the values parsed from the JSON only when they are non-empty.
    if (!TextUtils.isEmpty(download.title)) {
      playback.userId = download.title;
    }
    if (!TextUtils.isEmpty(download.cover)) {
      playback.description = download.cover;
    }
    // An empty currentPage or endTime becomes 0.
    playback.currentPage = !TextUtils.isEmpty(download.currentPage) ? Integer.parseInt(download.currentPage) : 0;
    playback.endTime = !TextUtils.isEmpty(download.endTime) ? Long.parseLong(download.endTime) : 0L;
    //状态 1 或 3 重置为 2
    if (playback.status == DownloadManager.STATE_DOWNLOADING || playback.status == DownloadManager.STATE_WAITING) {
      playback.status = DownloadManager.STATE_PAUSED;
    }
    // Registering each loaded config is what lets getPlayback and findPlayback find it later in
    // DownloadManager.tasks.
    DownloadManager.getInstance(context).addTask(playback);
    return playback;
  }

  /**
   * 解析回放配置json 配置获取回放需要的数据(所有数据 包括视频url和ppt图片等)
   * @param playbackId 回放ID
   * @param data 回放配置json
   * @param accessToken 访问令牌
   * @return RoomConfig对象
   */
  public RoomConfig parsePlayback(String playbackId, String data, String accessToken) {
    // An empty id, JSON or token returns null before any parsing.
    if(TextUtils.isEmpty(playbackId) || TextUtils.isEmpty(data)){
      return null;
    }

    if(TextUtils.isEmpty(accessToken)){
      return null;
    }
    List<String> tags = new ArrayList<>();
    List<String>allowedUsers = new ArrayList<>();
    Map<String, String> videoTokens = new HashMap<>();

    RoomConfig config = null;
    try {
      JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);

      // If "info" is absent, getJSONObject throws a JSONException and no config is returned. A
      // missing "info.user" leaves the user fields empty.
      JSONObject info = jsonObject.getJSONObject("info");
      String user_id = info.optString("title");
      String room_id = info.optString("id");
      String count = info.optString("totalDuration");
      String start_time = info.optString("filesize");
      config = new RoomConfig();
      config.roomId = playbackId;
      config.userId = user_id;
      config.roomName = room_id;
      // An empty or non-numeric duration or "filesize" becomes 0.
      config.count = !TextUtils.isEmpty(count) && TextUtils.isDigitsOnly(count) ? Integer.parseInt(count) : 0;
      config.startTime = !TextUtils.isEmpty(start_time) && TextUtils.isDigitsOnly(start_time) ? Long.parseLong(start_time) : 0L;

      // access_token
      String accessTokenURL = String.format("https://open.vendor.example/playback.html?access_token=%s&encode=true&sdkmode=%d&sdkVersion=2.92", accessToken, 2);

      // The tags keep this order: the page URL for the top-level token, then the "data", "ppt" and
      // "static" entries, then one page URL for each playList entry.
      tags.add(accessTokenURL);

      // A missing "user" object becomes an empty one, so each optString below yields "".
      JSONObject user = info.optJSONObject("user");
      if (user == null) {
        user = new JSONObject();
      }
      config.language = user.optString("partner_id");
      config.nickname = user.optString("uid");
      config.avatar = user.optString("roomid");
      config.url = user.optString("xid");
      config.token = user.optString("asset_id");
      config.region = user.optString("asset_type");

      JSONArray array = jsonObject.optJSONArray("data");
      if (null != array) {
        for (int i = 0; i < array.length(); i++) {
          tags.add(array.getString(i));
        }
      }
      array = jsonObject.optJSONArray("ppt");
      if (null != array) {
        for (int i = 0; i < array.length(); i++) {
          tags.add(array.getString(i));
        }
      }
      array = jsonObject.optJSONArray("static");
      if (null != array) {
        for (int i = 0; i < array.length(); i++) {
          tags.add(array.getString(i));
        }
      }

      array = jsonObject.optJSONArray("playList");
      if (null != array) {
        for (int i = 0; i < array.length(); i++) {
          JSONObject obj = array.optJSONObject(i);
          String access_token = obj.optString("access_token");
          String videoid = obj.optString("id");
          videoTokens.put(videoid, access_token);
          accessTokenURL = String.format("https://open.vendor.example/playback.html?access_token=%s&encode=true&sdkmode=%d&sdkVersion=2.92", access_token, 2);

          tags.add(accessTokenURL);
        }
      }

      config.tags = tags;

      // Only the first element of each non-empty inner array is kept.
      array = jsonObject.optJSONArray("video");
      if (null != array) {
        for(int i = 0; i < array.length(); i++){
          JSONArray video = array.optJSONArray(i);
          if(video.length() > 0) {
            allowedUsers.add(video.getString(0));
          }
        }
      }
      config.allowedUsers = allowedUsers;
      config.description = jsonObject.optString("thumb");
      // For example, with 2 "data", 3 "ppt", 0 "static" and 1 playList entry, tags holds 1+2+3+1 =
      // 7 items; with 2 video entries, pageCount is 9.
      config.pageCount = tags.size() + allowedUsers.size();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return config;
  }

  public CacheManager2(Context context) {
    this.context = context;
    playbacks = new ArrayList<>();
    loadPlaybacks();
  }

  /**
   * A call made while a preload is running returns without touching the listener.
   */
  public void preload(final String accessToken, final String playbackId, @Nullable final String coverUrl, @Nullable final String desc, final Callback2 listener) {
    if(preloading){
      return;
    }
    PoolManager.getDefaultPool().execute(new PreloadTask(this, accessToken, playbackId, coverUrl, desc, listener));
  }

  /**
   * 下载回放资源包文件到本地
   * @param config 回放配置
   */
  public void store(RoomConfig config) {
    DownloadManager.getInstance(context).fetchData(config);
  }

  /**
   * 添加回放任务 任务开始 回放下载
   * @param playbackId 回放唯一id
   */
  public void addPlayback(String playbackId) {
    // If the id is already a DownloadManager task, it is only started. Otherwise it is looked up,
    // added to both lists, and fetched with store before start runs. An unknown id returns without
    // starting anything.
    if(!loaded){
      loadPlaybacks();
    }

    RoomConfig playback = DownloadManager.tasks.get(playbackId);
    if(playback == null){
      playback = findPlayback(playbackId);
      if(playback == null){
        return;
      }
      if(!playbackIds.contains(playbackId)) {
        playbackIds.add(playbackId);
      }
      if(!playbacks.contains(playback)) {
        playbacks.add(playback);
      }
      store(playback);
    }

    DownloadManager.getInstance(context).start(playbackId);
  }

  /**
   * 暂停所有下载  回放下载暂停
   */
  public void pause() {
    DownloadManager.getInstance(context).stopAll();
  }

  /**
   * 暂停单个下载任务 回放下载暂停
   * @param playbackId 回放ID
   */
  public void cancel(String playbackId) {
    DownloadManager.getInstance(context).pause(playbackId);
  }

  public void registerListener(String playbackId, DownloadManager.DownloadObserver observer) {
    DownloadManager.getInstance(context).addObserver(playbackId, observer);
  }

  /**
   * Seconds become milliseconds, for example 15 becomes 15000 ms, used as the connect and read
   * timeout by the download tasks. Values of 0 or less are ignored.
   */
  public void setTimeout(int timeout) {
    if (timeout > 0) {
      CacheConfig.timeout = timeout * 1000;
    }
  }

  public void clear() {
    DownloadManager.getInstance(context).persistAll();
  }

  /**
   * 开始所有下载任务
   */
  public void resume() {
    DownloadManager.getInstance(context).startAll();
  }

  /**
   * 停止回放下载
   * @param playbackId 回放ID
   */
  public void removeFromStore(String playbackId) {
    DownloadManager.getInstance(context).stop(playbackId);
  }

  /**
   * 获取本地所有离线回放数据(已同步)
   */
  public List<RoomConfig> getPlaybacks() {
    if(!loaded){
      loadPlaybacks();
    }
    return playbacks;
  }

  /**
   * 获取ID列表根据ID从列表中删除本地回访资源包文件
   * @param playbackId 回放ID
   */
  public void remove(String playbackId) {
    // The config is read from tasks before the task is dropped at the end. Then the package
    // directory under storageRoot is deleted and the download is stopped.
    RoomConfig playback = DownloadManager.tasks.get(playbackId);
    if(playbackIds.contains(playbackId)) {
      playbackIds.remove(playbackId);
    }
    if(playbacks.contains(playback)) {
      playbacks.remove(playback);
    }
    CacheFiles.deleteRecursively(CacheConfig.storageRoot + "/" + playbackId);
    DownloadManager.getInstance(context).stop(playbackId);
    DownloadManager.tasks.remove(playbackId);
  }

  /**
   * 获取单个回放数据(已同步)
   * @param playbackId 回放ID
   */
  public RoomConfig getPlayback(String playbackId) {
    if(!loaded){
      loadPlaybacks();
    }
    // Looks only in DownloadManager.tasks; unlike findPlayback, it never falls back to the
    // database.
    RoomConfig config = DownloadManager.tasks.get(playbackId);
    if(config != null) {
      return config;
    }
    return null;
  }

  public List<String> getPlaybackIds() {
    if(!loaded){
      loadPlaybacks();
    }
    return playbackIds;
  }

  public void removeByType(int type) {
    DownloadManager.getInstance(context).setThreadIndex(type);
  }

  public void cancelAll() {
    DownloadManager.getInstance(context).clearObservers();
  }

  public void reset(String playbackId) {
    DownloadManager.getInstance(context).removeObserver(playbackId);
  }

  /**
   * A second call finds context null and does nothing.
   */
  public void release() {
    if (null != context) {
      DownloadManager.getInstance(context).destroy();
      context = null;
    }
  }

  public void setCacheDir(String path) {
    if (!TextUtils.isEmpty(path)) {
      CacheConfig.storageRoot = path;
      // Keeps the last path segment with its slash, for example "/sdcard/app/cache" gives
      // "/cache".
      CacheConfig.rootPath = path.substring(path.lastIndexOf("/"), path.length());
    }
  }

  /**
   * 获取回放的配置信息
   * 先从任务表中查找，找不到时从数据库加载
   *
   * @param playbackId 回放ID
   */
  public RoomConfig findPlayback(String playbackId) {
    if(!loaded){
      loadPlaybacks();
    }
    RoomConfig cfg = DownloadManager.tasks.get(playbackId);
    if (cfg == null) {
      // A database hit also registers the config as a task, through loadPlayback.
      cfg = loadPlayback(playbackId);
    }
    return cfg;
  }
}
