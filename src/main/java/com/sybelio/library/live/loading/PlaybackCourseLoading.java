/*
 * Loads everything a recorded course needs before playback can start. One HTTP request fetches
 * line, vote, image and chat metadata into the shared LiveCourseGlobalConfig.PAYBACK_INFO. Chat
 * files are then fetched one after another and saved through the chat data helper. Progress
 * reaches the base class handler as MSG_LOADING_FINISHED or MSG_LOADING_ERROR, posted after
 * MSG_TIME_DELAY in every case except the timeout. startCourseLoading must run first;
 * endCourseLoading clears isLoading and the listener so pending chat callbacks stop chaining and
 * stop posting, and it cancels image loading.
 */
package com.sybelio.library.live.loading;

import android.app.Activity;
import android.os.Message;

import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.beans.course.playback.PlaybackVoteInfo;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.datahelper.ChatInfoDataHelper;
import com.sybelio.library.live.datahelper.ChatInfoDataManager;
import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.library.live.http.HttpService;
import com.sybelio.library.live.http.PlaybackImageLoading;
import com.sybelio.library.live.http.net.HttpCallback;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaybackCourseLoading extends BaseCourseLoading {


    /**
     * Handle of the extend-info request, kept so endCourseLoading can cancel it; it is set to null
     * only after such a cancel.
     */
    protected Call playBackCall;

    /**
     * Taken from ChatInfoDataManager at construction; if it is null, chat files are skipped and
     * loading finishes straight after the metadata.
     */
    private ChatInfoDataHelper chatInfoDataHelper;

    /**
     * Per instance, so ending a loader stops only its own chat chain.
     */
    private boolean isLoading;

    public PlaybackCourseLoading(Activity activity, CourseLoadingListener loadingListener, LoginCourseData loginCourseData) {
        super(activity, loadingListener, loginCourseData);

        chatInfoDataHelper = ChatInfoDataManager.getDataHelper();
    }

    /**
     * Called when loading runs out of time: the live socket is disconnected and an error is posted
     * at once, without the usual delay, carrying an Exception for the error handler.
     */
    @Override
    public void loadingTimeout() {
        LiveSocketManager.INSTANCE.disconnect();
        Message message_ = handler.obtainMessage();
        message_.obj = new Exception("无法进行回看！");
        message_.what = MSG_LOADING_ERROR;
        handler.sendMessage(message_);
    }

    @Override
    public synchronized void startCourseLoading() {
        // The base class runs first, and isLoading is set before the request is issued so the chat
        // chain started from its callback sees it true.
        super.startCourseLoading();
        isLoading = true;
        // All four parameters come from loginCourseData and identify the course, group and user
        // for the extend-info request.
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", loginCourseData.getLiveId());
        params.put("group_id", loginCourseData.getGroupId());
        params.put("uid", loginCourseData.getUserId());
        params.put("token", loginCourseData.getToken());
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
            LiveLog.d("start loading playback course data!!");
        }
        // The returned Call is kept for cancellation; results arrive in the callback below, which
        // only fills PAYBACK_INFO and posts messages to the handler.
        playBackCall = HttpService.getCommonRecvJSONObject(LiveCourseGlobalConfig.HTTP_CONFIG.sGetExtendInfoUrl, params, new HttpCallback<JSONObject>() {

            @Override
            public void onFailure(Exception e) {
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                    LiveLog.d("loading playback course error!!");
                }
                // A failed request is reported as MSG_LOADING_ERROR with the exception attached,
                // after MSG_TIME_DELAY.
                Message message_ = handler.obtainMessage();
                message_.obj = e;
                message_.what = MSG_LOADING_ERROR;
                handler.sendMessageDelayed(message_, MSG_TIME_DELAY);
            }

            @Override
            public void onSuccess(JSONObject jsonObj) {
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                    LiveLog.d("loading playback course data success!!!");
                }
                try {

                    // The line list is rebuilt from cdn_info only when playback line switching is
                    // enabled; otherwise the previous list and CDN stay untouched.
                    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlaybackSwitchLine()) {

                        JSONArray cdnArray = jsonObj.optJSONArray("cdn_info");
                        // Cleared before filling so lines from an earlier course never remain; if
                        // cdn_info is missing the list stays empty.
                        LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.clear();

                        if (cdnArray != null) {
                            for (int i = 0; i < cdnArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) cdnArray.opt(i);
                                String itemCdn = jsonObject.optString("cdn");
                                String itemName = jsonObject.optString("name");
                                StreamItem streamItem = new StreamItem(itemName, null, null, itemCdn, true, false);
                                LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.add(streamItem);
                            }
                        }
                        // After the list is checked, the first remaining entry's line_type becomes
                        // the active CDN; with an empty list CDN keeps its old value.
                        LiveCourseGlobalConfig.PAYBACK_INFO.onCheckPlaybackLineInfoList();
                        if (LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.size() != 0) {
                            LiveCourseGlobalConfig.PAYBACK_INFO.CDN = LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.get(0).line_type;
                        }
                    }

                    JSONObject dataObject = jsonObj.optJSONObject("data");

                    // Without a data object the load fails; this error message carries no
                    // exception in obj.
                    if (dataObject == null) {
                        Message message_ = handler.obtainMessage();
                        message_.what = MSG_LOADING_ERROR;
                        handler.sendMessageDelayed(message_, MSG_TIME_DELAY);
                        return;
                    }


                    // Vote entries replace any from a previous course; entries for which
                    // fromJSONObject returns null are skipped.
                    LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList.clear();

                    JSONArray voteArray = dataObject.optJSONArray("vote_info");

                    if (voteArray != null) {
                        for (int i = 0; i < voteArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) voteArray.opt(i);
                            PlaybackVoteInfo playbackVoteInfo = PlaybackVoteInfo.fromJSONObject(jsonObject);
                            if (playbackVoteInfo != null) {
                                LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList.add(playbackVoteInfo);
                            }
                        }
                    }


                    JSONObject imageInfo = dataObject.optJSONObject("image_info");
                    if (imageInfo != null) {
                        // Image info is read into the existing playbackImageInfo object, which is
                        // the same object later handed to PlaybackImageLoading.
                        LiveCourseGlobalConfig.PAYBACK_INFO.playbackImageInfo.fromJSONObject(imageInfo);
                    }

                    JSONObject chatInfo = dataObject.optJSONObject("chat-info");
                    if (chatInfoDataHelper != null && chatInfo != null) {
                        // If "chat-info" is absent the no-chat branch below posts 15003 and
                        // starts image loading.
                        String host = chatInfo.optString("host");
                        JSONArray paths = chatInfo.optJSONArray("path");
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                            LiveLog.d("load chat data size==>:" + paths.length());
                        }
                        // Chat files are fetched starting at index 0; getChatInfo posts the
                        // finished message itself.
                        getChatInfo(host, paths, 0);
                    } else {
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                            LiveLog.d("no chat data!!!!!");
                        }
                        // With no chat to load, playback is released and images start loading
                        // right away.
                        handler.sendEmptyMessageDelayed(MSG_LOADING_FINISHED, MSG_TIME_DELAY);
                        PlaybackImageLoading.startLoading(LiveCourseGlobalConfig.PAYBACK_INFO.playbackImageInfo);
                    }


                } catch (Exception e) {
                    // An exception while parsing still reports MSG_LOADING_FINISHED rather than an
                    // error, so playback can start with whatever was parsed before it.
                    handler.sendEmptyMessageDelayed(MSG_LOADING_FINISHED, MSG_TIME_DELAY);
                }


            }
        });
    }

    /**
     * Fetches chat file number index from host plus paths[index] and saves every entry. On success
     * it calls itself with index + 1, so files load strictly one at a time. Playback is released
     * when index reaches 1, that is once the first file has been handled, or at once when paths is
     * empty. Later files keep loading in the background until the last index is passed or
     * isLoading turns false. Example: three paths load indices 0, 1 and 2, release playback at the
     * call with index 1 and stop at index 3.
     */
    private void getChatInfo(final String host, final JSONArray paths, final int index) {
        if (index == 1 || paths.length() == 0) {
            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                LiveLog.d("load chat data contine, playback start");
            }
            handler.sendEmptyMessageDelayed(MSG_LOADING_FINISHED, MSG_TIME_DELAY);
            PlaybackImageLoading.startLoading(LiveCourseGlobalConfig.PAYBACK_INFO.playbackImageInfo);
        }
        // Once endCourseLoading has run, no further chat file is requested.
        if (!isLoading) return;
        if (paths.length() == index) {
            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                LiveLog.d("load chat data finished");
            }
            return;
        }
        // The URL is host followed directly by the path entry, with no separator added.
        final String url = host + paths.optString(index);
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
            LiveLog.d("load chat data==>:" + index + " path:" + url);
        }
        HttpService.getCommonRecvJSONArray(url, null, new HttpCallback<JSONArray>() {

            @Override
            public void onFailure(Exception e) {
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                    LiveLog.d("load chat data error path==>:" + url);
                }
                // A failed file ends the chain, since no later file is requested; playback is
                // released only while a listener is still set, and endCourseLoading clears it.
                if (loadingListener != null) {
                    handler.sendEmptyMessageDelayed(MSG_LOADING_FINISHED, MSG_TIME_DELAY);
                    PlaybackImageLoading.startLoading(LiveCourseGlobalConfig.PAYBACK_INFO.playbackImageInfo);
                }
            }

            @Override
            public void onSuccess(JSONArray jsArr) {
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                    LiveLog.d("load chat data success path==>:" + url);
                }
                try {
                    JSONObject json;
                    String liveId;
                    String userId;
                    String avatarrl;
                    String nickname;
                    String content;
                    int roomId;
                    int userType;
                    int offsetTime;
                    ChatInfo chatInfo;
                    // Each array element becomes one ChatInfo saved through the helper; missing
                    // fields become empty strings or 0 through the opt methods.
                    for (int i = 0; i < jsArr.length(); i++) {
                        json = (JSONObject) jsArr.opt(i);
                        liveId = json.optString("live_id");
                        userId = json.optString("user_id");
                        avatarrl = json.optString("avatar_url");
                        nickname = json.optString("nickname");
                        content = json.optString("content");
                        roomId = json.optInt("room_index");
                        userType = json.optInt("user_type");
                        offsetTime = json.optInt("offset_time");
                        chatInfo = new ChatInfo();
                        chatInfo.setLiveId(liveId);
                        chatInfo.setUserId(userId);
                        chatInfo.setAvatarrl(avatarrl);
                        chatInfo.setNickname(nickname);
                        chatInfo.setContent(content);
                        chatInfo.setRoomIndex(roomId);
                        chatInfo.setUserType(userType);
                        chatInfo.setOffsetTime(offsetTime);
                        chatInfoDataHelper.save(chatInfo);
                    }

                    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                        LiveLog.d(" chatInfoDao.count():" + chatInfoDataHelper.count());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                        LiveLog.d("load chat data json error==>:" + url);
                    }
                    // A parse error releases playback here, guarded by the listener as in
                    // onFailure.
                    if (loadingListener != null) {
                        handler.sendEmptyMessageDelayed(MSG_LOADING_FINISHED, MSG_TIME_DELAY);
                        PlaybackImageLoading.startLoading(LiveCourseGlobalConfig.PAYBACK_INFO.playbackImageInfo);
                    }
                }
                // Reached after both success and a parse error, because the catch does not return,
                // so the chain moves on to the next file either way.
                getChatInfo(host, paths, index + 1);
            }
        });
    }


    @Override
    public synchronized void endCourseLoading() {
        // Runs under the same lock as startCourseLoading, so a start cannot interleave with this
        // teardown.
        super.endCourseLoading();
        // Clearing isLoading stops the chat chain at its next step, and nulling the listener
        // silences later failure and parse-error callbacks.
        isLoading = false;
        if (loadingListener != null) {
            loadingListener = null;
        }
        PlaybackImageLoading.cancelLoading();
        // Only a call that is neither cancelled nor executed is cancelled here; otherwise the
        // field is left as it is.
        if (playBackCall != null && !playBackCall.isCanceled() && !playBackCall.isExecuted()) {
            playBackCall.cancel();
            playBackCall = null;
        }
    }
}
