/*
 * Routes URL-shaped messages to a single static listener and to registered handlers. dispatch
 * decodes the URL and drops it unless it is a web URL and a listener is set. It then picks a
 * branch by host, parses the JSON payload through UrlUtils and calls the matching listener method.
 * Some hosts become Command objects instead, and EventForwarder relays their results to the same
 * listener. Callers share the listener, broadcast handlers keyed by "cmd" and ack callbacks keyed
 * by integer id, which must be registered before their reply is dispatched. buildUrl turns a
 * StreamUrl into an rtmp address for audio streams and desktop sharing.
 */
package com.zalrerex.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrerex.sdk.command.ClearCommand;
import com.zalrerex.sdk.command.CameraSectionCommand;
import com.zalrerex.sdk.command.Command;
import com.zalrerex.sdk.command.DetailCommand;
import com.zalrerex.sdk.command.LiveStartCommand;
import com.zalrerex.sdk.command.LiveStopCommand;
import com.zalrerex.sdk.command.NoopCommand;
import com.zalrerex.sdk.command.ObjectCommand;
import com.zalrerex.sdk.command.ResetCommand;
import com.zalrerex.sdk.command.VideoListCommand;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.MtEventListener;
import com.zalrerex.sdk.event.ResultListener;
import com.zalrerex.sdk.http.UrlUtils;
import com.zalrerex.sdk.module.StreamUrl;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class MessageRouter {
    /**
     * The only receiver of player events; while it is null, dispatch returns true without acting
     * on any message.
     */
    public static MtEventListener eventListener;
    /**
     * Handlers for broadcast messages, looked up by the payload's "cmd" value after the listener
     * has already seen the message.
     */
    public static Map<String, ResultListener> commandHandlers = new HashMap<>();
    /**
     * Pending replies keyed by the "acks" number of a callback message; an entry that is not
     * present when its reply is dispatched means the reply reaches no one.
     */
    public static Map<Integer, Callback> ackCallbacks = new HashMap<>();
    /**
     * Scheme prefix that buildUrl puts in front of every address it builds.
     */
    private static String rtmpPrefix = "rtmp://";
    private static String httpPrefix = "http://";
    private static final String TAG = "com.zalrerex.sdk.f.c";
    private static int sequence;
    /**
     * Stream most recently announced by live:desktop:start outside playback mode; each such
     * message replaces it.
     */
    protected static StreamUrl currentStream;

    /**
     * 构建url地址
     *
     * @param identifier 标识符
     * @param url        视频地址
     */
    public static String buildUrl(String identifier, StreamUrl url) {
        if (url == null) {
            return null;
        }
        String prefix = rtmpPrefix;

        String address = url.hosts.primary;
        String domain = url.domain;
        String app = url.app;
        // Concatenating with an empty string turns a null path into the text "null" instead of
        // failing.
        String path = url.path + "";
        String query = url.query;

        // A null or empty identifier is left out together with its slash, and an empty query is
        // left out together with its "?".
        if (!TextUtils.isEmpty(identifier)) {
            return prefix + identifier + "/" + address + domain + "/" + app + "/" + path + (TextUtils.isEmpty(query) ? "" : "?" + query);
        } else {
            return prefix + address + domain + "/" + app + "/" + path + (TextUtils.isEmpty(query) ? "" : "?" + query);
        }
    }

    public static void reset() {
    }

    /**
     * 消息分发
     * 分为对外消息和 sdk 内部消息处理两部分
     *
     * @param url 消息地址
     */
    public static boolean dispatch(String url, Context context) {
        try {
            // Decoding happens before any host test, so every check and parser below sees the
            // decoded text.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Anything that is not a web URL is reported as handled without further work.
        if (!UrlUtils.isWebUrl(url)) {
            return true;
        }

        //外部传入参数不能为null
        if (eventListener == null) {
            // Past this point, the host tests run in order and only the first matching branch
            // runs.
            return true;
        }

        //内部
        if (UrlUtils.isHtsdkUrl(url)) {
            //广播消息
            if (UrlUtils.hasHost(url, "broadcast")) {
                // For a broadcast, the listener receives the full payload first. Then the handler
                // registered for its "cmd" runs, if one exists and is not null; an empty "cmd"
                // skips the handler lookup.
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    String action = object.optString("cmd");
                    if (eventListener != null) {
                        eventListener.onMessage(object);
                    }
                    if (!TextUtils.isEmpty(action) && commandHandlers.containsKey(action) && commandHandlers.get(action) != null) {
                        commandHandlers.get(action).onMessage(object);
                    }
                    return true;
                } catch (JSONException e) {
                    // A payload that fails to parse falls through to the final return true, so it
                    // still counts as handled.
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "flower:total")) {
                // The three flower messages write their own host as "cmd" into the parsed object
                // itself, whereas member:total and the hosts after it wrap the payload under
                // "args".
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    object.put("cmd", "flower:total");
                    if (eventListener != null) {
                        eventListener.onMessage(object);
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "flower:get:init")) {
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    object.put("cmd", "flower:get:init");
                    if (eventListener != null) {
                        eventListener.onMessage(object);
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "flower:time:left")) {
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    object.put("cmd", "flower:time:left");
                    if (eventListener != null) {
                        eventListener.onMessage(object);
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //回调ack消息
            else if (UrlUtils.hasHost(url, "callback")) {
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    try {
                        // A missing or non-integer "acks" throws into the inner catch, which still
                        // returns true without calling any callback.
                        int acks = object.getInt("acks");
                        boolean status = false;
                        JSONObject responseObject = object.optJSONObject("response");
                        if (responseObject != null) {
                            // optInt gives 0 for a missing "code", so a response object with no
                            // code counts as success.
                            status = responseObject.optInt("code") == 0;
                            if (ackCallbacks.containsKey(acks)) {
                                if (status) {
                                    // On success the callback gets the "data" object when there is
                                    // one, and otherwise the whole response; a "data" that is not
                                    // an object counts as absent.
                                    JSONObject dataObject = responseObject.optJSONObject("data");
                                    if (dataObject != null) {
                                        ackCallbacks.get(acks).success(dataObject);
                                    } else {
                                        ackCallbacks.get(acks).success(responseObject);
                                    }
                                } else {
                                    // A missing "msg" reads as empty.
                                    String msg = responseObject.optString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        // The message is decoded a second time, after the decode
                                        // of the whole URL; if it does not decode, it stays as it
                                        // stood after the first.
                                        msg = UrlUtils.decode(msg);
                                    }
                                    ackCallbacks.get(acks).failed(msg);
                                }
                                // The entry is removed after either outcome, so a repeated reply
                                // with the same id finds no callback.
                                ackCallbacks.remove(acks);
                            }
                            return true;
                        }

                        // Reached only when "response" is not an object. A JSON array is passed to
                        // success as it stands, and in this case the entry stays in the map.
                        JSONArray array = object.optJSONArray("response");
                        if (array != null) {
                            if (ackCallbacks.containsKey(acks)) {
                                ackCallbacks.get(acks).success(array);
                            }
                            return true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A callback message with neither response form is still reported as handled.
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //处理需要跟业务有关系的消息
            else if (UrlUtils.hasHost(url, "live:start")
                    || UrlUtils.hasHost(url, "live:stop")
                    || UrlUtils.hasHost(url, "goback")
                    || UrlUtils.hasHost(url, "live:video:sections")
                    || UrlUtils.hasHost(url, "live:camera:sections")
                    || UrlUtils.hasHost(url, "live:mode:change")
                    || UrlUtils.hasHost(url, "room:error")
                    ) {
                // These hosts become Command objects, and each command executes with a new
                // EventForwarder, which routes its result by action to the listener.
                Command command = null;
                // The switch uses the address read back from the URL rather than the host test
                // above; an address that matches no case leaves command null, so dispatch returns
                // false.
                String hostname = UrlUtils.getAddress(url);
                switch (hostname) {
                    case "live:start": {
                        command = new LiveStartCommand(hostname, url);
                        break;
                    }
                    case "live:stop": {
                        command = new LiveStopCommand(hostname, url);
                        break;
                    }
                    case "goback": {
                        command = new NoopCommand(hostname, url);
                        break;
                    }
                    case "fullScreen": {
                        command = new ObjectCommand(hostname, url);
                        break;
                    }
                    case "mediaStop":
                        command = new ClearCommand(hostname, url);
                        break;
                    case "live:video:sections":
                        // Only the video sections command receives the Context passed to dispatch.
                        command = new VideoListCommand(hostname, url, context);
                        break;
                    case "live:camera:sections":
                        command = new CameraSectionCommand(hostname, url);
                        break;
                    case "live:mode:change":
                        command = new DetailCommand(hostname, url);
                        break;

                    case "room:error":
                        command = new ResetCommand(hostname, url);
                        break;
                }

                if (command == null) {
                    return false;
                }

                command.execute(new EventForwarder());
                return true;
            }
            //全屏事件
            else if (UrlUtils.hasHost(url, "fullScreen")) {
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    // Here a missing "on" throws and skips both callbacks, whereas EventForwarder
                    // treats a missing value as 0.
                    boolean isFullScreen = object.getInt("on") == 1;

                    if (eventListener != null) {
                        if (isFullScreen) {
                            eventListener.onFullScreen();
                        } else {
                            eventListener.onExitFullScreen();
                        }
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //退出直播间
            else if (UrlUtils.hasHost(url, "goback")) {
                if (eventListener != null) {
                    eventListener.onGoBack();
                }
                return true;
            }
            //退出直播间停止音视频
            else if (UrlUtils.hasHost(url, "mediaStop")) {
                if (eventListener != null) {
                    eventListener.onMediaStop();
                }
                return true;
            }
            //音频开始
            else if (UrlUtils.hasHost(url, "audioStart")) {
                if (eventListener == null) {
                    return true;
                }
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    String audioUrl;
                    // In mode 2 the "server" and "path" values are concatenated as text, so a
                    // missing one yields an empty string.
                    if (SdkConfig.getInstance().mode == SdkConfig.MODE_PLAYBACK) {
                        audioUrl = object.optString("server") + File.separator + object.optString("path");
                        eventListener.onAudioStart(audioUrl);
                        return true;
                    }
                    // Outside playback mode, a payload without a "command" object must carry
                    // "server" and "path", since getString throws if either is missing.
                    JSONObject command = object.optJSONObject("command");
                    if (command == null) {
                        audioUrl = object.getString("server") + File.separator + object.getString("path");
                        eventListener.onAudioStart(audioUrl);
                        return true;
                    }

                    // With a "streams" array, Gson maps it onto a list of StreamUrl through
                    // ModuleListType. The first stream becomes an rtmp URL without an identifier
                    // and is passed along with the whole list; an empty list calls nothing but
                    // still returns true.
                    JSONArray jsonArray = command.optJSONArray("streams");
                    if (jsonArray != null) {
                        String jsonStr = jsonArray.toString();
                        Gson gson = new Gson();
                        ArrayList<StreamUrl> list = gson.fromJson(jsonStr, new ModuleListType().getType());
                        if (list != null && !list.isEmpty()) {
                            eventListener.onAudioStreams(buildUrl(null, list.get(0)), list);
                        }
                        return true;
                    }
                    // A "command" object without "streams" falls back to joining "server" and
                    // "path" with the file separator.
                    audioUrl = object.getString("server") + File.separator + object.getString("path");
                    eventListener.onAudioStart(audioUrl);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return true;
                }
            }
            //音频结束
            else if (UrlUtils.hasHost(url, "audioStop")) {
                if (eventListener != null) {
                    eventListener.onAudioStop();
                }
                return true;
            }
            //摄像头开始
            else if (UrlUtils.hasHost(url, "cameraStart")) {
                if (eventListener == null) {
                    return true;
                }
                try {
                    // The payload is parsed only to check it: a parse failure skips onCameraStart
                    // and falls through to the final return true.
                    UrlUtils.parseJsonObject(url);
                    eventListener.onCameraStart();
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //摄像头结束
            else if (UrlUtils.hasHost(url, "cameraStop")) {
                if (eventListener != null) {
                    eventListener.onCameraStop();
                }
                return true;
            } else if (UrlUtils.hasHost(url, "seek")) {
                if (eventListener == null) {
                    return true;
                }
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    // The "duration" value is multiplied by 1000 before it is passed on, so 5
                    // becomes 5000; a missing duration throws and skips onSeek.
                    eventListener.onSeek(object.getInt("duration") * 1000);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "pause")) {
                if (eventListener != null) {
                    eventListener.onPause();
                }
                return true;
            } else if (UrlUtils.hasHost(url, "play")) {
                if (eventListener != null) {
                    eventListener.onPlay();
                }
                return true;
            } else if (UrlUtils.hasHost(url, "config")) {
                if (eventListener == null) {
                    return true;
                }
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    // videoWidth and videoHeight are required and throw if missing. Camera size
                    // defaults to 200 by 150 and camera position to 0, the id strings default to
                    // empty, and heartbeatInterval defaults to 60, which times 1000 gives 60000.
                    eventListener.onConfig(object.getInt("videoWidth"), object.getInt("videoHeight"), object.optInt("cameraWidth", 200), object.optInt("cameraHeight", 150), object.optInt("cameraLeft"), object.optInt("cameraTop"), object.optString("action"), object.optString("xid"), object.optString("uid"), object.optString("rid"), object.optString("pid"), object.optString("cid"), 1000 * object.optInt("heartbeatInterval", 60));
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //摄像头放开显示
            else if (UrlUtils.hasHost(url, "cameraShow")) {
                if (eventListener != null) {
                    eventListener.onCameraShow();
                }
                return true;
            }
            //摄像头关闭
            else if (UrlUtils.hasHost(url, "cameraHide")) {
                if (eventListener != null) {
                    eventListener.onCameraHide();
                }
                return true;
            }
            //房间初始化成功
            else if (UrlUtils.hasHost(url, "room:init")) {
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    if (eventListener != null) {
                        eventListener.onRoomInit(object);
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is reported through onError with the exception text, or with
                    // "init fail" when that text is null or empty.
                    if (eventListener != null) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            eventListener.onError(e.getMessage());
                        } else {
                            eventListener.onError("init fail");
                        }
                    }
                    return true;
                }
            }
            //房间初始化失败
            else if (UrlUtils.hasHost(url, "system:error")) {
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    // A missing "msg" reaches onError as an empty string.
                    String msg = object.optString("msg");
                    if (eventListener != null) {
                        eventListener.onError(msg);
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "member:total")) {
                try {
                    // This host and the ones after it wrap the parsed payload as an object with
                    // "cmd" set to the host and "args" set to the payload before handing it to
                    // onMessage.
                    JSONObject msgJsonObject = new JSONObject();
                    JSONObject dataJsonObject = UrlUtils.parseJsonObject(url);
                    msgJsonObject.put("cmd", "member:total");
                    msgJsonObject.put("args", dataJsonObject);
                    if (eventListener != null) {
                        eventListener.onMessage(msgJsonObject);
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "question:list")) {
                try {
                    JSONObject msgJsonObject = new JSONObject();
                    JSONObject dataJsonObject = UrlUtils.parseJsonObject(url);
                    msgJsonObject.put("cmd", "question:list");
                    msgJsonObject.put("args", dataJsonObject);
                    if (eventListener != null) {
                        eventListener.onMessage(msgJsonObject);
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "live:questions:append")) {
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    JSONObject msgJsonObject = new JSONObject();
                    msgJsonObject.put("cmd", "live:questions:append");
                    msgJsonObject.put("args", object);
                    if (eventListener != null) {
                        eventListener.onMessage(msgJsonObject);
                    }
                    return true;
                } catch (JSONException e) {
                    // These branches also return true after the catch, so a payload that does not
                    // parse still counts as handled and reaches no listener.
                    e.getMessage();
                }
                return true;
            } else if (UrlUtils.hasHost(url, "live:message:append")) {
                try {
                    // Message appends and the chapter list carry a JSON array payload rather than
                    // an object.
                    JSONArray array = UrlUtils.parseJsonArray(url);
                    JSONObject msgJsonObject = new JSONObject();
                    msgJsonObject.put("cmd", "live:message:append");
                    msgJsonObject.put("args", array);
                    if (eventListener != null) {
                        eventListener.onMessage(msgJsonObject);
                    }
                    return true;
                } catch (JSONException e) {
                    e.getMessage();
                }
                return true;
            } else if (UrlUtils.hasHost(url, "live:chapter:list")) {
                try {
                    JSONArray array = UrlUtils.parseJsonArray(url);
                    JSONObject msgJsonObject = new JSONObject();
                    msgJsonObject.put("cmd", "live:chapter:list");
                    msgJsonObject.put("args", array);
                    if (eventListener != null) {
                        eventListener.onMessage(msgJsonObject);
                    }
                    return true;
                } catch (JSONException e) {
                    e.getMessage();
                }
                return true;
            } else if (UrlUtils.hasHost(url, "live:info")) {
                try {
                    JSONObject object = UrlUtils.parseJsonObject(url);
                    JSONObject msgJsonObject = new JSONObject();
                    msgJsonObject.put("cmd", "live:info");
                    msgJsonObject.put("args", object);
                    if (eventListener != null) {
                        eventListener.onMessage(msgJsonObject);
                    }
                    return true;
                } catch (JSONException e) {
                    e.getMessage();
                }
                return true;
            } else if (UrlUtils.hasHost(url, "errorPop")) {
                try {
                    // The payload is parsed and turned into text but passed to no listener.
                    JSONObject jsonObject = UrlUtils.parseJsonObject(url);
                    jsonObject.toString();
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "live:desktop:start")) {
                try {
                    JSONObject jsonObject = UrlUtils.parseJsonObject(url);
                    String url1;
                    if (SdkConfig.getInstance().mode == SdkConfig.MODE_PLAYBACK) {
                        // In playback mode the address is the payload's "videoUrl", which is empty
                        // when missing.
                        url1 = jsonObject.optString("videoUrl");
                    } else {
                        // Outside playback mode the stream description sits at command.stream. It
                        // is stored in currentStream and then built into an rtmp address without
                        // an identifier.
                        JSONObject commandObject = jsonObject.optJSONObject("command");
                        JSONObject streamObject = commandObject.optJSONObject("stream");
                        Gson gson = new Gson();
                        currentStream = gson.fromJson((streamObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(streamObject) : streamObject.toString()), StreamUrl.class);
                        url1 = buildUrl(null, currentStream);
                    }
                    (new Handler()).postDelayed(new DelayedCommand(url1), 1000);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (UrlUtils.hasHost(url, "live:desktop:stop")) {
                if (eventListener != null) {
                    eventListener.onDesktopStop();
                }
                return true;
            }
        } else if (UrlUtils.isSdkHostUrl(url)) {
            // A URL that fails isHtsdkUrl but passes isSdkHostUrl returns false here; any other
            // URL without the inner scheme falls through to the final true.
            return false;
        }
        return true;
    }
}
