/*
 * Runs per-room cache downloads on a thread pool and keeps their state in a shared map of
 * RoomConfig objects keyed by room id. start wraps a room in a DownloadTask2 runnable, submits it
 * to the pool chosen by threadIndex, and records the returned Future so pause, stop and start can
 * later take it off the queue and cancel it. The task walks the room's url list one page at a
 * time. It resumes partial files with a Range request, retries failed requests, and writes the
 * page index, byte count and status to DownloadDao as it goes. Status changes reach the main
 * thread through postUpdate, and shouldProceed throttles start and pause per room.
 */
package com.zalrerex.sdk.cache2;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.cache.database.DownloadDao;
import com.zalrerex.sdk.http2.RoomConfig;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.http.PeriodicReporter;
import com.zalrerex.utils.Logger;
import com.zalrerex.utils.NetworkUtils2;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * 下载管理器
 */
public class DownloadManager {
    /**
     * destroy sets this back to null, so the next getInstance call builds a fresh manager.
     */
    public static DownloadManager instance;

    /**
     * Builds the manager once, using double-checked locking on the class. It stores the
     * application context rather than the caller's context.
     */
    public static DownloadManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * These status codes are kept in RoomConfig.status and written unchanged to DownloadDao. start
     * moves IDLE, PAUSED or FAILED rooms to WAITING, the task then sets DOWNLOADING, and start
     * does not restart FINISHED rooms.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_FINISHED = 5;

    /**
     * Static, so every instance shares it. It is keyed by room id, so adding a second RoomConfig
     * with the same id replaces the first; stopAll empties it.
     */
    public static Map<String, RoomConfig> tasks = new ConcurrentHashMap<>();
    /**
     * start, pause and stop each pass this to PoolManager.getPool when they are called, so
     * changing it later makes those calls target a different pool than earlier submissions used.
     */
    public int threadIndex = 3;
    private Context context;

    /**
     * The minimum gap in milliseconds that shouldProceed requires between accepted start or pause
     * requests for one room.
     */
    private int minInterval = 500;
    /**
     * Holds the last accepted request time per room; only shouldProceed and persistAll touch it.
     */
    private ConcurrentHashMap<String, Long> lastRequestTimes = new ConcurrentHashMap<>();
    /**
     * Holds the last time progress was saved per room, which limits the download loop to about one
     * database write per second.
     */
    private ConcurrentHashMap<String, Long> lastProgressTimes = new ConcurrentHashMap<>();
    /**
     * The runnable stored in RoomConfig.callback is the lookup key, and cancelFuture drops entries
     * whose future is done or cancelled.
     */
    private ConcurrentHashMap<Runnable, Future<?>> futures = new ConcurrentHashMap<>(); // 存储 Runnable 到其 Future 的映射

    /**
     * Holds one observer per room id; a second addObserver call for the same room replaces the
     * first.
     */
    Map<String, DownloadObserver> observers = new ConcurrentHashMap<>();

    private DownloadManager(Context ctx) {
        this.context = ctx;
    }

    public void setThreadIndex(int i) {
        this.threadIndex = i;
    }

    /**
     * Registers the room under its roomId, replacing any earlier entry; start, pause and stop only
     * act on rooms found in this map.
     */
    public void addTask(RoomConfig info) {
        tasks.put(info.roomId, info);
    }

    /**
     *  添加观察者。
     *  当下载状态或者进度发生变化时，相应更新UI界面
     *  @param roomId 房间编号，表示要添加观察者的房间
     *  @param observer 要添加的观察者对象，实现DownloadObserver接口
     */
    public void addObserver(String roomId, DownloadObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        // A null roomId is not checked above, but ConcurrentHashMap rejects null keys with a
        // NullPointerException.
        synchronized (this) {
            observers.put(roomId, observer);
        }
    }

    /**
     * 将正在下载的任务停止，并将下载的任务列表中的记录都删除掉
     */
    public void stopAll() {
        // Progress has to be saved and active rooms paused before the map is cleared, because
        // persistAll iterates over tasks.
        persistAll();
        tasks.clear();
        observers.clear();
        DownloadDao.getInstance(context).close();
    }

    /**
     * 取消Future以执行当前正在运行的任务。
     * @param info RoomConfig对象，封装了任务相关信息
     */
    public void cancelFuture(RoomConfig info){
        // cancel(true) also interrupts the worker thread when the task is already running, not
        // only when it is still queued.
        boolean interrupt = true;
        if(info == null) return;
        if (info.callback == null) return;
        // Futures are looked up by the runnable in info.callback, so a room whose callback was
        // already cleared has nothing to cancel.
        Future<?> future = futures.get(info.callback);
        if (future == null) return;
        // Completed futures are only removed from the map, so it does not keep growing with
        // finished tasks.
        if (future.isDone() || future.isCancelled()) {
            futures.remove(info.callback, future);
            return;
        }
        // cancel returns false when the task completes between the check above and this call; the
        // entry then stays in the map.
        boolean cancelled = future.cancel(interrupt);
        if (cancelled) {
            Logger.info("DownLoadManager",info.roomId+" Running task cancelled.");
            futures.remove(info.callback, future);
        } else {
            Logger.info("DownLoadManager",info.roomId+" Running task cannot be cancelled.");
        }
    }

    /**
     * Drops the request if another accepted start or pause for this room came within minInterval.
     * Otherwise it takes the runnable out of the pool queue and cancels its future.
     */
    public void pause(String roomId) {
        if (!shouldProceed(roomId)) return;
        RoomConfig info = tasks.get(roomId);
        if (info != null) {
            Runnable runnable = info.callback;
            PoolManager.getPool(threadIndex).remove(runnable);

            cancelFuture(info);

            // With the callback cleared, the next start builds a fresh DownloadTask2 instead of
            // resubmitting this one.
            info.callback = null;

            if (info.status == STATE_DOWNLOADING || info.status == STATE_WAITING) {
                info.status = STATE_PAUSED;
                Logger.info("DownLoadManager", "直播ID" + info.roomId + "暂停：" + info.status);
                // The running task checks status on each chunk it reads, so setting PAUSED makes
                // it save progress and return even if the cancel above did not stop it.
                DownloadDao.getInstance(context).updateProgress(info.roomId, info.currentPage + "", info.endTime + "", info.status);
                this.postUpdate(info);
                PeriodicReporter.getInstance().cancel(roomId);
            }
        }
    }

    /**
     * Calls start for every registered room. start itself skips rooms that are waiting,
     * downloading or finished, and requests that shouldProceed refuses.
     */
    public void startAll() {
        for (Map.Entry<String, RoomConfig> entry : tasks.entrySet()) {
            RoomConfig info = entry.getValue();
            if (info.status == STATE_DOWNLOADING && info.status == STATE_PAUSED) {
                continue;
            }
            start(info.roomId);
        }
    }

    /**
     * Notifications are posted to the main looper so that observer code runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Status is set to WAITING before submission, so a repeated start for the same room returns at
     * the check below until the task changes that status.
     */
    public void start(String roomId) {
        if (!shouldProceed(roomId)) return;

        RoomConfig info = tasks.get(roomId);
        if (info == null || info.status == STATE_DOWNLOADING || info.status == STATE_WAITING) {
            return;
        }
        if (info.status == STATE_FINISHED) return;

        info.status = STATE_WAITING;
        postUpdate(info);

        Runnable runnable;

        // A runnable left from an earlier run is resubmitted. It is first removed from the queue
        // and its old future cancelled, so the same runnable is not queued twice.
        if (info.callback != null) {
            runnable = info.callback;
            // 如果任务之前是暂停的，移除队列中的任务
            PoolManager.getPool(threadIndex).remove(info.callback);

            cancelFuture(info);

        } else {
            // 如果任务是新的，创建新的下载任务
            runnable = new DownloadTask2(info);
            info.callback = runnable;
        }
        // 提交任务到线程池并存储Future
        Future<?> future = PoolManager.getPool(threadIndex).submit(runnable);
        // The future is stored so that cancelFuture can find it later through info.callback.
        futures.put(runnable, future);
    }

    /**
     * Does nothing without a network connection. Otherwise HeaderFetchTask runs on the default
     * pool, not on the pool chosen by threadIndex.
     */
    public void createTask(String url, String roomId) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            return;
        }
        PoolManager.getDefaultPool().execute(new HeaderFetchTask(this, url, roomId));
    }

    /**
     * Unlike pause, stop is not throttled, keeps info.callback and deletes the room's database
     * rows. A later start therefore reuses the same runnable, but the stored progress is gone.
     */
    public void stop(String roomId) {
        RoomConfig info = tasks.get(roomId);
        if (info != null) {
            info.status = STATE_PAUSED;
            // 从线程池中移除这个任务
            PoolManager.getPool(threadIndex).remove(info.callback);
            cancelFuture(info);
            // 删除数据库中关于这个任务的所有信息
            DownloadDao.getInstance(context).deleteByPlaybackId(roomId);
            PeriodicReporter.getInstance().cancel(roomId);
        }
    }

    /**
     * Saves every room's page index, byte count and status, storing FAILED as PAUSED, and pauses
     * rooms that are still waiting or downloading.
     */
    public void persistAll() {
        for (Map.Entry<String, RoomConfig> entry : tasks.entrySet()) {
            RoomConfig info = entry.getValue();
            // 失败的任务按暂停状态保存
            int status = (info.status == STATE_FAILED ? STATE_PAUSED : info.status);
            DownloadDao.getInstance(context).updateProgress(info.roomId, info.currentPage + "", info.endTime + "", status);

            // Progress is written above first. pause() then writes again. The room's throttle
            // entry is cleared first so that pause() always runs here.
            if (info.status == STATE_DOWNLOADING || info.status == STATE_WAITING) {
                // 如果任务正在下载或等待，先暂停它
                lastRequestTimes.remove(info.roomId);
                pause(info.roomId);
            }
        }
    }

    /**
     * Uses the room's description field as the download url; if it is null or empty, nothing is
     * queued.
     */
    public void fetchData(final RoomConfig recorder) {
        String url = recorder.description;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PoolManager.getDefaultPool().execute(new FileDownloadTask(this, url, recorder));
    }

    public void clearObservers() {
        observers.clear();
    }

    public void postUpdate(RoomConfig info) {
        mainHandler.post(new CallbackNotifier(this, info));
    }

    /**
     * Throttles start and pause. A room with no entry counts as last seen at 0, so its first call
     * passes. Example: a call accepted at 10000 ms refuses one at 10400 (400 is not above 500)
     * without updating the time; a call at 10600 gives 600, is accepted, and becomes the new last
     * time.
     */
    public boolean shouldProceed(String roomId) {
        long now = System.currentTimeMillis();
        long last = lastRequestTimes.containsKey(roomId) ? lastRequestTimes.get(roomId) : 0;
        if (now - last > minInterval) {
            lastRequestTimes.put(roomId, now);
            return true;
        } else {
            return false;
        }
    }

    public interface DownloadObserver {
        void onStateChanged(RoomConfig curInfo);
    }

    /**
     * 销毁下载器
     */
    public void destroy() {
        // Clears observers, then saves and pauses every room through stopAll. It then resets the
        // DAO singleton and drops this instance so getInstance builds a new one.
        clearObservers();
        stopAll();
        DownloadDao.getInstance(context).resetInstance();
        instance = null;
    }

    public synchronized void removeObserver(String roomId) {
        if (observers.containsKey(roomId)) {
            observers.remove(roomId);
        }
    }

    /**
     * A runnable that downloads one room's urls in order, starting at currentPage. download
     * fetches each url. On success, a 416 reply or an already complete file, it hands off to
     * tryNextUrl; on errors it calls itself again for the same index.
     */
    @NBSInstrumented
    final class DownloadTask2 implements Runnable {

        private DownloadManager outerManager = DownloadManager.this;
        private RoomConfig info;
        private int currentIndex;
        private boolean finished = false;

        private int resultCode = 0;// 0 = 正常下载，1=当前下载的文件该结束 ，2=重连 , 3 = 出错了
        /**
         * Counts consecutive failed attempts for the current url; any 200 or 206 reply resets it
         * to 0.
         */
        private int retryCount = 0;// 重试次数

        public DownloadTask2(RoomConfig info) {
            super();
            this.info = info;
        }

        /**
         * Downloads urlList[index] into the room's cache file, resuming from the bytes already on
         * disk. Recursion stands in for loops: retries and the move to the next url both start
         * from the finally block, after the connection and the files are closed.
         */
        private void download(int index, RoomConfig room, List<String> urlList) {
            if (room.status == STATE_PAUSED || room.status == STATE_FAILED) {
                return;
            }
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            // Example: with pageCount 3 and currentPage 3 after the last url, tryNextUrl takes its
            // finishing branch.
            if (room.currentPage >= room.pageCount) {
                // 下载完成
                tryNextUrl(room, index, urlList);
                return;
            }

            // This is reset on each attempt, so an early return inside the try leaves 0 and the
            // finally block starts nothing further.
            resultCode = 0;

            HttpURLConnection urlC = null;

            RandomAccessFile fileOut = null;
            InputStream in = null;
            String u = urlList.get(index);
            Logger.info("DownLoadManager","下载url:"+u);
            try {
                int contentLength = -1;
                long fileLastLength = 0;
                File file = null;

                if (u.contains("vod.pc.call.js")){
                    Logger.info("DownLoadManager","下载url:"+u);
                }
                // A separate GET used only for the reported length. It gives -1 when the server
                // sends no length and 0 for non-200 replies, and any exception it throws goes to
                // the retry handling in the catch block.
                contentLength = fetchContentLength(u);
                Logger.info("DownLoadManager","获取文件长度:"+contentLength);

                // 获取本地缓存文件
                file = CacheFiles.getCacheFileForUrl(u, room.roomId);
                if (file != null && file.exists()) {
                    fileLastLength = file.length(); // 获取本地已下载的文件长度
                }

                URL url = new URL(SdkConfig.resolveUrl(u));
                urlC = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                // Example: a server length of 1000 with 400 bytes on disk sends "Range:
                // bytes=400-". With 1000 or more bytes on disk, the download skips straight to the
                // next url.
                if (contentLength > 0) {
                    if (fileLastLength >= contentLength) {
                        tryNextUrl(room, index, urlList);
                        return;
                    } else if (fileLastLength > 0 && fileLastLength < contentLength) {
                        // 当文件长度大于0，小于需要的文件长度时，表示未下载完全，再次下载
                        // 设置断点续传的请求
                        Logger.info("DownLoadManager", "断点续传：  contentLength:" + contentLength + "fileLastLength" + fileLastLength);
                        urlC.setRequestProperty("range", "bytes=" + fileLastLength + "-");
                    }
                } else if (fileLastLength > 0) {
                    Logger.error("DownLoadManager", "出错了");
                    room.endTime = room.endTime - fileLastLength;
                    // 服务器错误
                    // 删除个文件，重新下载
                    file.delete();
                    fileLastLength = 0;
                }
                Logger.info("DownLoadManager", "开始请求网络");
                urlC.setRequestProperty("User-Agent", SdkConfig.USER_AGENT); // 设置 User-Agent
                // Identity encoding keeps the received byte count equal to the length compared
                // above.
                urlC.setRequestProperty("Accept-Encoding", "identity");
                urlC.setConnectTimeout(CacheConfig.timeout);
                urlC.setReadTimeout(CacheConfig.timeout);
                urlC.setRequestMethod("GET"); // 设置请求方法
                urlC.connect(); // 建立连接

                // 检查是否已暂停
                if (room.status == STATE_PAUSED || room.status == STATE_FAILED) {
                    DownloadDao.getInstance(outerManager.context).updateProgress(room.roomId, room.currentPage + "", room.endTime + "", STATE_PAUSED);
                    return;
                }
                int responseCode = urlC.getResponseCode();
                Logger.info("DownLoadManager", "响应 code:" + responseCode + ",contentLength:" + contentLength);
                // Full and partial replies go through the same loop; the seek below picks the
                // write offset.
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    retryCount = 0;
                    in = urlC.getInputStream();
                    StringBuilder headerBuilder = new StringBuilder();
                    // 获取所有响应头字段
                    Map<String, List<String>> headerMap = urlC.getHeaderFields();
                    Iterator<String> iterator = headerMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        headerBuilder.append(key + ":" + urlC.getHeaderField(key) + ",");
                    }
                    byte[] b = new byte[1024];
                    int len = 0;
                    fileOut = new RandomAccessFile(file, "rw");
                    if (responseCode == HttpURLConnection.HTTP_OK && fileLastLength > 0) {
                        // A full body was sent instead of the requested range, so it is written
                        // from zero and the earlier bytes are taken back out of endTime.
                        room.endTime = room.endTime - fileLastLength;
                        fileLastLength = 0;
                        fileOut.setLength(0);
                    }
                    CacheFiles.writeFile(file, headerBuilder.toString());
                    // Writing continues after the bytes already resumed, or starts at 0 for a new
                    // or truncated file.
                    fileOut.seek(fileLastLength);
                    while ((len = in.read(b)) != -1) {
                        // Status is checked on every 1024-byte chunk, so pause, stop and
                        // persistAll take effect in the middle of a transfer.
                        if (room.status == STATE_PAUSED || room.status == STATE_FAILED) {
                            DownloadDao.getInstance(outerManager.context).updateProgress(room.roomId, room.currentPage + "", room.endTime + "", STATE_PAUSED);
                            resultCode = 0;
                            return;
                        }
                        fileOut.write(b, 0, len);
                        // endTime serves as the room's running byte count and is saved together
                        // with the page index.
                        room.endTime += len;
                        long currentTime = System.currentTimeMillis();
                        long lastProgressTime = lastProgressTimes.containsKey(room.roomId) ? lastProgressTimes.get(room.roomId) : 0;
                        // Example: after a save at 5000 ms, chunks up to 6000 ms are written with
                        // no database update; the first chunk after that saves again and posts an
                        // update.
                        if (currentTime - lastProgressTime > 1000) { // 每秒最多更新一次
                            room.status = STATE_DOWNLOADING;
                            DownloadDao.getInstance(outerManager.context).updateProgress(room.roomId, room.currentPage + "", room.endTime + "", room.status);
                            postUpdate(room);
                            lastProgressTimes.put(room.roomId, currentTime);
                        }
                    }

                    // 完成当前URL下载，尝试下一个
                    if (room.status == STATE_DOWNLOADING) {
                        resultCode = 1;
                    }
                } else {
                    // 如果返回码 是416：Range Not Satisfiable (请求范围不符合要求)
                    if (responseCode == 416) {
                        // tryNextUrl increments currentPage, so currentPage and index move on to
                        // the next url together.
                        resultCode = 1;
                    } else {
                        // 重试逻辑
                        if (retryCount >= 20) {
                            // 达到重试上限
                            resultCode = 3;
                        } else {
                            retryCount++;
                            // Bad status codes share the retry count with exceptions, and the
                            // retry runs from the finally block without any delay.
                            resultCode = 2;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Logger.info("DownLoadManager", "异常:" + e.getMessage());
                }
                // Exceptions, including timeouts and failures in fetchContentLength, use the same
                // limit. While retryCount is 0 to 19, it is raised and the url retried at once; at
                // 20, resultCode 3 fails the room, which gives 21 consecutive attempts.
                if (retryCount >= 20) {
                    // 达到重试上限
                    resultCode = 3;
                } else {
                    retryCount++;
                    resultCode = 2;
                }
            } finally {
                // The connection and files are closed before the switch, because the switch may
                // start the next download on this same thread.
                if (urlC != null) {
                    urlC.disconnect();
                }
                if (fileOut != null) {
                    try {
                        fileOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Code 0 also covers the early returns that already called tryNextUrl themselves,
                // so nothing is started twice.
                switch (resultCode) {
                    case 0:
                        break;
                    case 1:
                        tryNextUrl(room, index, urlList);
                        break;
                    case 2:
                        Logger.info("DownLoadManager", "重连中,第" + retryCount + "次重连");
                        download(index, room, urlList);
                        break;
                    case 3:
                        markFailed(room);
                        break;
                }
            }
        }

        /**
         * Saves and posts FAILED. run then refuses to continue this room until start sets it back
         * to WAITING.
         */
        private void markFailed(RoomConfig info) {
            info.status = (STATE_FAILED);
            DownloadDao.getInstance(outerManager.context).updateProgress(info.roomId, info.currentPage + "", info.endTime + "", info.status);
            postUpdate(info);
        }

        /**
         * Advances currentPage and index together and downloads the next url; once currentPage has
         * reached pageCount, the room is finished instead.
         */
        private void tryNextUrl(RoomConfig room, int index, List<String> urlList) {
            // 尝试下载下一个URL或者标记为完成
            if (room.currentPage < room.pageCount) {
                room.currentPage++;
                DownloadDao.getInstance(outerManager.context).updateProgress(room.roomId, room.currentPage + "", room.endTime + "", room.status);
                download(index + 1, room, urlList);
            } else {
                // On finish, the stored endTime is replaced with startTime before FINISHED is
                // saved.
                room.endTime = room.startTime;
                room.status = (STATE_FINISHED);
                DownloadDao.getInstance(outerManager.context).updateProgress(room.roomId, room.currentPage + "", room.endTime + "", STATE_FINISHED);
                postUpdate(room);
                PeriodicReporter.getInstance().schedule(room);
                PeriodicReporter.getInstance().cancel(room.roomId);
            }
        }

        /**
         * Returns the body length from a 200 reply, -1 if the server states none, and 0 for any
         * other status. Errors are rethrown carrying only the original message.
         */
        private static int fetchContentLength(String urlString) throws Exception {
            HttpURLConnection urlC = null;
            try {
                URL url = new URL(SdkConfig.resolveUrl(urlString));
                urlC = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                urlC.setRequestMethod("GET");
                urlC.setRequestProperty("User-Agent", SdkConfig.USER_AGENT);
                urlC.setConnectTimeout(10 * 1000); // 设置连接超时时间
                urlC.setReadTimeout(10 * 1000); // 设置读取超时时间
                urlC.setRequestProperty("Accept-Encoding", "identity");
                if (urlC.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return urlC.getContentLength();
                }
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                throw new Exception(e.getMessage());
            } finally {
                if (urlC != null) {
                    urlC.disconnect();
                }
            }
        }

        @Override
        public final void run() {
            // The lock on info is held for the whole download, so a second run for the same room
            // waits for it and then checks the status again.
            if (info.status == STATE_DOWNLOADING || info.status == STATE_FINISHED) {
                // 如果已经在下载或已完成，直接返回
                return;
            }
            synchronized (info) {
                // A room that was paused, failed or finished while queued only has its progress
                // saved again.
                if (info.status == STATE_PAUSED || info.status == STATE_FAILED || info.status == STATE_FINISHED) {
                    DownloadDao.getInstance(outerManager.context).updateProgress(info.roomId, info.currentPage + "", info.endTime + "", info.status);
                    return;
                } else {
                    PeriodicReporter.getInstance().report(info);
                }

                info.status = (STATE_DOWNLOADING);
                postUpdate(info);
                // 开始下载逻辑，从当前索引对应的URL开始
                if (info.currentPage < info.pageCount) {
                    // The url list is the room's tags followed by allowedUsers, and currentPage
                    // indexes into it, so a resumed download continues at the first url not yet
                    // finished.
                    List<String> theUrls = new ArrayList<>();
                    theUrls.clear();
                    theUrls.addAll(info.tags);
                    theUrls.addAll(info.allowedUsers);
                    currentIndex = info.currentPage;
                    download(currentIndex, info, theUrls);
                } else {
                    // 如果当前索引已经超出URL列表范围，标记为完成
                    tryNextUrl(info, info.currentPage, null);
                }
            }
        }
    }

}
