/*
 * Runs one classroom session at a time behind a lazily created singleton. start first tears down
 * any previous session through release, then builds the page controller, a PlaybackController or a
 * camera PlayerController, and the network receiver. Either a token fetch or a finished download
 * then decides which page URL is loaded. From then on the page drives the session through the
 * MtEventListener callbacks, which send media commands to playerController and room messages to
 * eventListener by the listener interfaces it implements. State is shared with the SdkConfig,
 * PlaybackSession, PlaybackDataManage and ChatMessageSender singletons, and release undoes what
 * start and the offline branch set.
 */
package com.zalrerex.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.media.player.api.ValidateFailListener;
import com.zalrerex.sdk.broadcast.NetStateReceiver;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache2.CacheManager2;
import com.zalrerex.sdk.cache2.DownloadManager;
import com.zalrerex.sdk.config.ConfigAccess;
import com.zalrerex.sdk.config.LiveState;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.constants.ApiConstants;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.AuthListener;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.DataListener;
import com.zalrerex.sdk.event.ErrorReporter;
import com.zalrerex.sdk.event.MtEventListener;
import com.zalrerex.sdk.event.ResultListener;
import com.zalrerex.sdk.event.SignalListener;
import com.zalrerex.sdk.event.VideoModeListener;
import com.zalrerex.sdk.event.VideoStatusListener;
import com.zalrerex.sdk.event.listener.ChatListener;
import com.zalrerex.sdk.event.listener.EventListener;
import com.zalrerex.sdk.event.listener.MemberTotalListener;
import com.zalrerex.sdk.event.listener.NoticeListener;
import com.zalrerex.sdk.event.listener.QuestionListener;
import com.zalrerex.sdk.event.listener.RollAnnounceListener;
import com.zalrerex.sdk.event.playback.PlaybackListener;
import com.zalrerex.sdk.http.AccessTokenClient;
import com.zalrerex.sdk.http.PlaylistFetcher;
import com.zalrerex.sdk.http.StatsReporter;
import com.zalrerex.sdk.http2.RoomConfig;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.PageInfo;
import com.zalrerex.sdk.module.PlaybackSession;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.RollEntity;
import com.zalrerex.sdk.module.RoomDetail;
import com.zalrerex.sdk.module.StreamUrl;
import com.zalrerex.sdk.module.TimelineEvent;
import com.zalrerex.sdk.net.server.LocalHttpServer;
import com.zalrerex.sdk.player.PlaybackController;
import com.zalrerex.sdk.player.PlayerController;
import com.zalrerex.sdk.player.WebViewController;
import com.zalrerex.utils.Logger;
import com.zalrerex.utils.NetworkUtils2;
import com.zalrerex.utils.PlaybackSyncTimer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK 入口: one classroom at a time, live or playback. It gets the access token, shows the room
 * page (PPT, whiteboard and the room's messages) in a MtWebView, plays the camera and desktop
 * video in MtVideoView, and hands the page's messages to the screen's listeners. It also holds
 * the playback cache (CacheManager2 and the local server) and watches the network.
 */
public final class HtSdk implements MtEventListener, NetStateReceiver.NetStateCallback {
    private static final String TAG = "HtSdk";
    /**
     * Created on the first getInstance call, under the class lock, and then kept for the life of
     * the process.
     */
    private static HtSdk instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The application context taken in start, so it does not hold on to the activity; it registers
     * and unregisters the network receiver and is handed to CacheManager2 and LocalHttpServer.
     */
    private Context context;
    private EventListener eventListener;
    private PlaybackListener playbackListener;
    private PlaybackController.ProgressListener progressListener;
    private VideoModeListener videoModeListener;
    private VideoStatusListener videoStatusListener;

    private WebViewController webViewController;
    private PlayerController playerController;
    private ViewGroup webContainer;
    private ViewGroup cameraContainer;
    /**
     * True while the page sits in cameraContainer and the video in webContainer; start resets it
     * so every room begins unswapped.
     */
    private boolean exchanged = false;
    private String accessToken;
    private String pageUrl;
    /**
     * Filled by onRoomInit and cleared by release, so getRoomDetail returns null until the page
     * has sent its room info.
     */
    private RoomDetail roomDetail;
    /**
     * Path of the first stream from onAudioStreams; switchLine refuses to run until it is set.
     */
    private String streamName;
    /**
     * Changed only by play and pause; seeking does not touch it.
     */
    private boolean playing = false;
    /**
     * True only while a playback runs from the cache; release checks it to know whether it must
     * undo the debug mode and the cache namespace.
     */
    private boolean offline = false;

    private NetStateReceiver netStateReceiver;
    /**
     * Remembers a lost connection, so that only the first "available" event after a loss reloads
     * the page.
     */
    private boolean networkLost = false;
    private CacheManager2 cacheManager;
    /**
     * Null when no server runs, including after a failed start.
     */
    private LocalHttpServer localServer;

    private HtSdk() {
    }

    public static synchronized HtSdk getInstance() {
        if (instance == null) {
            instance = new HtSdk();
        }
        return instance;
    }

    /**
     * The screen: it gets the messages of each listener type it implements (ChatListener,
     * NoticeListener, QuestionListener, RollAnnounceListener, MemberTotalListener, SignalListener,
     * DataListener, NetStateReceiver.NetStateCallback).
     */
    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
        // Each target gets the listener only if it implements that interface, otherwise null, so a
        // new screen also removes the previous screen's chat and question listeners.
        ChatMessageSender.getInstance().setChatListener(listener instanceof ChatListener ? (ChatListener) listener : null);
        PlaybackDataManage.getInstance().setQuestionListener(listener instanceof QuestionListener ? (QuestionListener) listener : null);
    }

    /**
     * Gets the SDK's error codes (ValidateFailListener.CODE_*).
     */
    public void setValidateFailListener(ValidateFailListener listener) {
        ErrorReporter.setListener(listener);
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setProgressListener(PlaybackController.ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setVideoModeListener(VideoModeListener listener) {
        this.videoModeListener = listener;
        // Kept so that start can hand it to the next room's player; applied at once as well if a
        // player already exists.
        if (playerController != null) {
            playerController.setVideoListener(listener);
        }
    }

    public void setVideoStatusListener(VideoStatusListener listener) {
        this.videoStatusListener = listener;
        if (playerController != null) {
            playerController.setStatusListener(listener);
        }
    }

    // ---------------------------------------------------------------- 进入教室

    /**
     * Enters a live room: gets the access token for accessAuth, then loads the room page into
     * pptContainer; the camera plays in cameraContainer and the shared desktop in desktopContainer.
     */
    public void startLive(Context activity, String accessAuth, ViewGroup pptContainer, ViewGroup cameraContainer, ViewGroup desktopContainer) {
        // start must come first: fetchToken captures the WebViewController that start creates and
        // drops the answer if it has been replaced.
        start(activity, SdkConfig.MODE_LIVE, ConfigAccess.TYPE_LIVE, pptContainer, cameraContainer, desktopContainer);
        fetchToken(accessAuth, false);
    }

    /**
     * Enters a playback. A playback that the cache has downloaded completely (playbackId, see
     * getCacheManager) is played from the cache, through the local server; otherwise the access
     * token for accessAuth is fetched and the playback is played online.
     */
    public void startPlayback(Context activity, String accessAuth, String playbackId, ViewGroup pptContainer, ViewGroup cameraContainer, ViewGroup desktopContainer) {
        // Cleared before start so that durations, sections, chat and questions of an earlier
        // playback are not replayed in this one.
        PlaybackSession.getInstance().reset();
        PlaybackDataManage.getInstance().clear();
        start(activity, SdkConfig.MODE_PLAYBACK, ConfigAccess.TYPE_PLAYBACK, pptContainer, cameraContainer, desktopContainer);
        // An empty playbackId skips the cache lookup and goes straight to the online path.
        RoomConfig cached = TextUtils.isEmpty(playbackId) ? null : getCacheManager().getPlayback(playbackId);
        // Offline play needs both a finished download and a stored token; a record that is still
        // downloading, or one without a token, falls through to fetchToken.
        if (cached != null && cached.status == DownloadManager.STATE_FINISHED && !TextUtils.isEmpty(cached.userName)) {
            offline = true;
            // The namespace and flags point the cache at this playback's files, and the local
            // server is started before the page loads so that its requests can be answered.
            CacheConfig.setCacheNamespace(playbackId);
            SdkConfig.cacheEnabled = true;
            SdkConfig.debugMode = true;
            startLocalServer();
            accessToken = cached.userName;
            // The page the download stored, under the address it stored it by (its first url):
            // offline it comes from the cache, not from a server.
            pageUrl = cached.tags.get(0);
            webViewController.loadPage(pageUrl);
            return;
        }
        // Online path: the page URL is known only once the token arrives.
        fetchToken(accessAuth, true);
    }

    private void start(Context activity, int mode, int index, ViewGroup pptContainer, ViewGroup cameraContainer, ViewGroup desktopContainer) {
        // Tears down the previous room first, so start can be called again without leaking a
        // receiver, player or page.
        release();
        context = activity.getApplicationContext();
        SdkConfig config = SdkConfig.getInstance();
        config.mode = mode;
        config.index = index;
        config.running = true;
        LiveState.isLive = false;

        webContainer = pptContainer;
        this.cameraContainer = cameraContainer;
        exchanged = false;
        webViewController = new WebViewController(activity);
        webViewController.createWebView();
        webViewController.attachTo(pptContainer);
        // The page's messages come back to this object, through the MtEventListener methods
        // further down.
        webViewController.setEventListener(this);

        if (mode == SdkConfig.MODE_PLAYBACK) {
            PlaybackController playbackController = new PlaybackController(activity);
            playbackController.setProgressListener(new PlaybackController.ProgressListener() {
                @Override
                public void onProgress(int currentPosition) {
                    if (webViewController != null) {
                        webViewController.setPlayDuration(currentPosition);
                    }
                    if (progressListener != null) {
                        progressListener.onProgress(currentPosition);
                    }
                }
            });
            playerController = playbackController;
            // The sync timer runs only in playback mode; release stops it.
            PlaybackSyncTimer.InstanceHolder.getInstance().start();
        } else {
            playerController = new PlayerController(activity);
            playerController.createCameraVideo();
        }
        playerController.attachToContainer(cameraContainer);
        playerController.setDesktopContainer(desktopContainer);
        // Listeners set before this room started are applied here; a null listener is passed on as
        // it is.
        playerController.setVideoListener(videoModeListener);
        playerController.setStatusListener(videoStatusListener);
        ChatMessageSender.getInstance().setPlayerController(playerController);

        netStateReceiver = new NetStateReceiver(this);
        // Registered on the application context; release unregisters it with the same context.
        context.registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void fetchToken(String accessAuth, final boolean playback) {
        // The controller of this room is captured so the callbacks can tell whether start or
        // release has replaced webViewController since the request was sent.
        final WebViewController controller = webViewController;
        AccessTokenClient.fetchAccessToken(accessAuth, new AuthListener() {
            @Override
            public void onSuccess(String token) {
                // The room may have been left while the token was on its way.
                if (controller != webViewController) {
                    return;
                }
                accessToken = token;
                SdkConfig config = SdkConfig.getInstance();
                // The token is stored before the page loads, and the playback flag chosen at the
                // call decides between the playback and the live URL.
                loadPage(playback ? config.getPlaybackUrl(token) : config.getLiveUrl(token));
            }

            @Override
            public void onFailure(String msg) {
                if (controller != webViewController) {
                    return;
                }
                roomError(msg);
            }
        });
    }

    private void loadPage(String url) {
        // The resolved URL is kept, so reconnect reloads exactly the page that was shown.
        pageUrl = SdkConfig.resolveUrl(url);
        webViewController.loadPage(pageUrl);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public RoomDetail getRoomDetail() {
        return roomDetail;
    }

    /**
     * 重新连接: loads the room page again.
     */
    public void reconnect() {
        // Does nothing before a page URL is known (the token has not arrived yet) or after
        // release.
        if (webViewController != null && pageUrl != null) {
            webViewController.loadPage(pageUrl);
        }
    }

    /**
     * 屏幕方向或尺寸变化后刷新视频与页面
     */
    public void refreshViews() {
        if (playerController != null) {
            playerController.refresh();
        }
        if (webViewController != null) {
            webViewController.refreshFocus();
        }
    }

    /**
     * Sends a message (e.g. ApiConstants.CHAT_SEND with the chat text) to the room; the callback
     * gets the room's answer. Refused while no room is open or, with a callback, while the class
     * has not started.
     */
    public void sendMessage(String cmd, String msg, Callback callback) {
        // With no room open the callback, if there is one, fails at once with a fixed text and
        // nothing is sent.
        if (webViewController == null) {
            if (callback != null) {
                callback.failed("还没进入教室");
            }
            return;
        }
        webViewController.invokeScript(cmd, msg, callback);
    }

    /**
     * Handler for a room broadcast (e.g. ApiConstants.VOTE_NEW); it gets the whole broadcast object.
     */
    public void registerHandler(String cmd, ResultListener listener) {
        if (webViewController != null) {
            webViewController.registerEventHandler(cmd, listener);
        }
    }

    public void postVote(String vid, String options, Callback callback) {
        if (webViewController != null) {
            webViewController.postVote(vid, options, callback);
        }
    }

    /**
     * Swaps the room page and the camera video between their two containers.
     */
    public void exchange() {
        // Does nothing when no room is open.
        if (webViewController == null || playerController == null) {
            return;
        }
        // Both views are detached before either is attached again, because an Android view cannot
        // be added to a new parent while it still has one. The first call puts the page into
        // cameraContainer and the video into webContainer; the second call puts them back.
        exchanged = !exchanged;
        webViewController.detach();
        playerController.detachCamera();
        webViewController.attachTo(exchanged ? cameraContainer : webContainer);
        playerController.attachToContainer(exchanged ? webContainer : cameraContainer);
    }

    /**
     * Plays the camera from the other pull line (ApiConstants.LIVE_PULL or LIVE_PULL_2); the
     * callback gets the line's addresses, or the failure.
     */
    public void switchLine(String line, final Callback callback) {
        // Needs the token from fetchToken or the cache, and the stream name from onAudioStreams.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(streamName)) {
            callback.failed("no stream");
            return;
        }
        PlaylistFetcher.fetchSource(accessToken, line, streamName, new PlaylistFetcher.SourceCallback() {
            @Override
            public void onFailure() {
                callback.failed("line failed");
            }

            @Override
            public void onSuccess(List<String> urls) {
                // An empty address list is reported through the same failure path as a failed
                // request.
                if (urls.isEmpty()) {
                    onFailure();
                    return;
                }
                if (playerController != null) {
                    // The first address is played from position 0; the callback still gets the
                    // whole list.
                    playerController.playVideo(urls.get(0), 0);
                }
                callback.success(urls);
            }
        });
    }

    // ---------------------------------------------------------------- 回放控制

    /**
     * Starts or resumes the playback (needs the duration the page sends).
     */
    public void play() {
        // In live mode playerController is a plain PlayerController, so play and pause do nothing
        // there and the playing flag stays false.
        if (playerController instanceof PlaybackController) {
            playerController.pauseCamera();
            webViewController.resume();
            playing = true;
        }
    }

    public void pause() {
        if (playerController instanceof PlaybackController) {
            playerController.pauseAndGetPosition();
            webViewController.pause();
            playing = false;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * @param millis position on the lesson timeline
     */
    public void seekTo(int millis) {
        seek(millis, false);
    }

    /**
     * fromPage is true when the page itself asked for the seek (onSeek), so its own time is not
     * sent back to it. PlaybackDataManage.seek resets its hand-out, so the next timer tick
     * delivers chat and questions again up to the new time.
     */
    private void seek(int millis, boolean fromPage) {
        if (!(playerController instanceof PlaybackController)) {
            return;
        }
        PlaybackDataManage.getInstance().seek();
        playerController.seekTo(millis);
        if (!fromPage) {
            // The page counts in seconds.
            webViewController.setPlayTime(millis / 1000);
        }
    }

    public void setSpeed(float speed) {
        if (playerController instanceof PlaybackController) {
            ((PlaybackController) playerController).setSpeed(speed);
        }
    }

    /**
     * Playback length in ms, 0 until the page has sent it.
     */
    public int getDuration() {
        // The session keeps seconds from LIVE_INFO; the cast applies before the multiplication, so
        // 90 s gives 90000 ms.
        return (int) PlaybackSession.getInstance().getDuration() * 1000;
    }

    public int getCurrentPosition() {
        // 0 when no room is open.
        return playerController == null ? 0 : playerController.getCurrentPosition();
    }

    // ---------------------------------------------------------------- 回放缓存

    /**
     * The playback download cache (created on first use; it reads the download records).
     */
    public CacheManager2 getCacheManager() {
        // Created once with the context stored by start and kept across rooms; release does not
        // clear it.
        if (cacheManager == null) {
            cacheManager = new CacheManager2(context);
        }
        return cacheManager;
    }

    /**
     * Starts the local server (CacheConfig.host:port) that serves cached files.
     */
    public void startLocalServer() {
        // Only one server runs at a time; after a failed start localServer is null again, so a
        // later call retries.
        if (localServer != null) {
            return;
        }
        localServer = new LocalHttpServer(CacheConfig.host, CacheConfig.port, context);
        try {
            localServer.start();
        } catch (IOException e) {
            Logger.error(TAG, "local server:" + e.getMessage());
            localServer = null;
        }
    }

    public void stopLocalServer() {
        if (localServer != null) {
            localServer.stop();
            localServer = null;
        }
    }

    // ---------------------------------------------------------------- 离开教室

    /**
     * Leaves the room: players, page, timers, receiver and local server are released.
     */
    public void release() {
        // Every step checks for what it releases, so with no room open the steps are skipped and
        // only the flags and fields are reset.
        if (netStateReceiver != null) {
            context.unregisterReceiver(netStateReceiver);
            netStateReceiver = null;
        }
        stopLocalServer();
        PlaybackSyncTimer.InstanceHolder.getInstance().stop();
        if (playerController != null) {
            playerController.release();
            playerController = null;
            // The stats reporter is stopped only when a player existed.
            StatsReporter.getInstance().stop();
        }
        if (webViewController != null) {
            webViewController.release();
            webViewController = null;
        }
        ChatMessageSender.getInstance().setPlayerController(null);
        // The offline settings are undone only when this room turned them on, so an online room
        // leaves them as they are.
        if (offline) {
            offline = false;
            SdkConfig.debugMode = false;
            CacheConfig.setCacheNamespace("");
        }
        SdkConfig.getInstance().running = false;
        LiveState.isLive = false;
        // Clearing these makes reconnect and switchLine do nothing until the next room supplies
        // new values.
        accessToken = null;
        pageUrl = null;
        roomDetail = null;
        streamName = null;
        playing = false;
        networkLost = false;
    }

    // ---------------------------------------------------------------- 网络变化

    /**
     * When the network comes back after it was lost the room page is loaded again.
     */
    @Override
    public void onNetStateChanged() {
        // Lost: the flag is set. Back after a loss: the flag is cleared and the page is reloaded
        // once. Available with no earlier loss: nothing is reloaded. The screen is told in every
        // case, if it implements the callback.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            networkLost = true;
        } else if (networkLost) {
            networkLost = false;
            reconnect();
        }
        if (eventListener instanceof NetStateReceiver.NetStateCallback) {
            ((NetStateReceiver.NetStateCallback) eventListener).onNetStateChanged();
        }
    }

    // ---------------------------------------------------------------- 房间页面的消息

    private void roomError(String msg) {
        if (eventListener instanceof SignalListener) {
            ((SignalListener) eventListener).onRoomError(msg);
        }
    }

    @Override
    public void onMessage(JSONObject object) {
        // optString gives "" when cmd is missing, which falls to default; args is null when absent
        // or not an object, and each case that needs it checks for null. Two commands read "args"
        // as an array instead.
        String cmd = object.optString("cmd");
        JSONObject args = object.optJSONObject("args");
        switch (cmd) {
            case ApiConstants.CHAT_SEND:
                if (args != null) {
                    // Live chat goes to ChatMessageSender, the same path that PlaybackDataManage
                    // uses for recorded chat.
                    ChatMessageSender.getInstance().send(ChatEntity.parse(args));
                }
                break;
            case ApiConstants.QUESTION_ASK:
            case ApiConstants.QUESTION_REPLY:
                if (args != null && eventListener instanceof QuestionListener) {
                    ((QuestionListener) eventListener).receiveQuestion(QuestionEntity.parse(args));
                }
                break;
            case ApiConstants.ANNOUNCE_NOTICE:
                if (args != null) {
                    // Missing content or time keys give empty strings, and the notice is still
                    // delivered.
                    NoticeEntity notice = new NoticeEntity();
                    notice.setContent(args.optString("content"));
                    notice.setTime(args.optString("time"));
                    deliverNotice(notice);
                }
                break;
            case ApiConstants.ANNOUNCE_ROLL:
                if (args != null) {
                    RollEntity roll = new RollEntity();
                    roll.setContent(args.optString("content"));
                    roll.setTime(args.optString("time"));
                    roll.setLink(args.optString("link"));
                    deliverRoll(roll);
                }
                break;
            case ApiConstants.MEMBER_TOTAL:
                if (args != null && eventListener instanceof MemberTotalListener) {
                    ((MemberTotalListener) eventListener).updateMemberTotal(args.optInt("total"));
                }
                break;
            case ApiConstants.LIVE_START:
                if (eventListener instanceof SignalListener) {
                    ((SignalListener) eventListener).onLiveStart();
                }
                break;
            case ApiConstants.LIVE_STOP:
                if (eventListener instanceof SignalListener) {
                    ((SignalListener) eventListener).onLiveStop();
                }
                break;
            case ApiConstants.LIVE_MESSAGE_APPEND: {
                // Recorded chat is not shown here: PlaybackDataManage stores it in time order and
                // hands it out as the play time reaches each entry.
                JSONArray array = object.optJSONArray("args");
                if (array != null) {
                    List<ChatEntity> chats = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) chats.add(ChatEntity.parse(item));
                    }
                    PlaybackDataManage.getInstance().addChats(chats);
                }
                break;
            }
            case ApiConstants.LIVE_QUESTIONS_APPEND:
            case ApiConstants.QUESTION_LIST: {
                // These commands carry their entries under args.list; a missing list is ignored.
                JSONArray array = args == null ? null : args.optJSONArray("list");
                if (array != null) {
                    List<QuestionEntity> questions = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) questions.add(QuestionEntity.parse(item));
                    }
                    PlaybackDataManage.getInstance().addQuestions(questions);
                }
                break;
            }
            case ApiConstants.LIVE_CHAPTER_LIST: {
                JSONArray array = object.optJSONArray("args");
                // The chapters are parsed only when the screen implements DataListener.
                if (array != null && eventListener instanceof DataListener) {
                    List<ChapterEntity> chapters = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) chapters.add(ChapterEntity.parse(item));
                    }
                    ((DataListener) eventListener).onChapterList(chapters);
                }
                break;
            }
            case ApiConstants.LIVE_INFO:
                // A LIVE_INFO without a duration is ignored. A duration of 0 is still stored, so
                // getDuration returns 0, and it reaches the playback listener as a failure.
                if (args != null && args.has("duration")) {
                    int duration = args.optInt("duration");
                    PlaybackSession.getInstance().setDuration((long) duration);
                    if (playbackListener != null) {
                        if (duration > 0) {
                            playbackListener.getPlaybackMsgSuccess(duration);
                        } else {
                            playbackListener.getPlaybackMsgFail("duration is 0");
                        }
                    }
                }
                break;
            default:
                // Commands not handled here are only logged.
                Logger.info(TAG, "message:" + cmd);
                break;
        }
    }

    private void deliverNotice(NoticeEntity notice) {
        if (eventListener instanceof NoticeListener) {
            ((NoticeListener) eventListener).receiveNotice(notice);
        }
    }

    private void deliverRoll(RollEntity roll) {
        if (eventListener instanceof RollAnnounceListener) {
            ((RollAnnounceListener) eventListener).receiveRollAnnounce(roll);
        }
    }

    @Override
    public void onRoomInit(JSONObject object) {
        // The detail is stored for getRoomDetail, and a notice or roll text it carries is
        // delivered by the same path as later broadcasts.
        RoomDetail detail = new RoomDetail();
        detail.parseRoomInfo(object);
        roomDetail = detail;
        if (eventListener instanceof DataListener) {
            ((DataListener) eventListener).onRoomInfo(detail);
        }
        if (detail.getNotice() != null) {
            deliverNotice(detail.getNotice());
        }
        if (detail.getRoll() != null) {
            deliverRoll(detail.getRoll());
        }
    }

    @Override
    public void onError(String msg) {
        roomError(msg);
    }

    /**
     * The page's user and room ids are what the stats reporter sends (xid, uid, rid, pid, cid), and
     * its heartbeat is the report period.
     */
    @Override
    public void onConfig(int videoWidth, int videoHeight, int cameraWidth, int cameraHeight, int cameraLeft, int cameraTop,
                         String action, String xid, String uid, String rid, String pid, String cid, int heartbeatInterval) {
        // The config keeps its own user, role, client, platform, device and source types; only the
        // room fields and the heartbeat from the page replace the stored ones.
        SdkConfig config = SdkConfig.getInstance();
        config.setRoomInfo(config.userType, config.roleType, config.clientType, config.platformType, config.deviceType,
                config.sourceType, action, xid, uid, rid, pid, cid, heartbeatInterval);
    }

    @Override
    public void onFullScreen() {
        Logger.info(TAG, "fullScreen");
    }

    @Override
    public void onExitFullScreen() {
        Logger.info(TAG, "exitFullScreen");
    }

    @Override
    public void onGoBack() {
        Logger.info(TAG, "goback");
    }

    @Override
    public void onMediaStop() {
        if (playerController != null) {
            playerController.stop();
        }
    }

    @Override
    public void onAudioStart(String url) {
        if (playerController != null) {
            playerController.playCamera(url);
        }
    }

    @Override
    public void onAudioStreams(String url, ArrayList<StreamUrl> streams) {
        if (playerController == null) {
            return;
        }
        // The first stream's path is kept for switchLine, and auto switching is turned on over the
        // whole list.
        streamName = streams.get(0).path;
        playerController.playCamera(url);
        playerController.setStreamList(streams);
        playerController.setAutoSwitch(true);
    }

    @Override
    public void onAudioStop() {
        if (playerController != null) {
            playerController.stopCamera();
        }
    }

    @Override
    public void onCameraStart() {
        if (playerController != null) {
            playerController.showCamera();
        }
    }

    @Override
    public void onCameraStop() {
        if (playerController != null) {
            playerController.hideCamera();
        }
    }

    @Override
    public void onCameraShow() {
        // Show and hide from the page are handled like start and stop.
        onCameraStart();
    }

    @Override
    public void onCameraHide() {
        onCameraStop();
    }

    @Override
    public void onDesktopStart(String url) {
        // An empty desktop URL is ignored.
        if (playerController != null && !TextUtils.isEmpty(url)) {
            playerController.playDesktop(url);
        }
    }

    @Override
    public void onDesktopStop() {
        if (playerController != null) {
            playerController.stopDesktop();
        }
    }

    @Override
    public void onSeek(int millis) {
        // Passes fromPage as true, so the page's own seek is not sent back to it.
        seek(millis, true);
    }

    @Override
    public void onPause() {
        // Play and pause from the page go through the same methods as the app's own calls, so the
        // playing flag stays in step.
        pause();
    }

    @Override
    public void onPlay() {
        play();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCommand(String command, Object result) {
        // The result's type depends on the command: both section commands carry lists, which
        // PlaybackSession stores as page items and as camera timeline.
        switch (command) {
            case "live:video:sections":
                PlaybackSession.getInstance().setItems((List<PageInfo>) result);
                break;
            case "live:camera:sections":
                PlaybackSession.getInstance().setTimeline((List<TimelineEvent>) result);
                break;
            case "room:error":
                roomError(command);
                break;
            default:
                Logger.info(TAG, "command:" + command);
                break;
        }
    }
}
